/*
 * Holds two image URL strings, normal_url and selected_url, both null until set, with nothing
 * linking one to the other.
 */
package com.lorvovel.cutter.udp.entity;

public class CateIcoEntity {

    private String normal_url;
    private String selected_url;

    public String getNormal_url() {
        return normal_url;
    }

    public void setNormal_url(String normal_url) {
        this.normal_url = normal_url;
    }

    public String getSelected_url() {
        return selected_url;
    }

    public void setSelected_url(String selected_url) {
        this.selected_url = selected_url;
    }
}
