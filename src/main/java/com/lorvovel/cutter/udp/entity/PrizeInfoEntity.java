/*
 * Prize info with a title, an info string and a url.
 */
package com.lorvovel.cutter.udp.entity;

public class PrizeInfoEntity {
    private String title;
    private String info;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }
}
