/*
 * Holds a gift's title, info, picture string and add time, with plain accessors only.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * Every field is a String or a long, so instances serialize without other types. No
 * serialVersionUID is declared, so changing the field set changes the computed id, and older
 * serialized data no longer reads back.
 */
public class Gift2Entity implements Serializable{

    private String gift_title;
    private String gift_info;
    private String gift_pic;
    private long add_time;

    public String getGift_title() {
        return gift_title;
    }

    public void setGift_title(String gift_title) {
        this.gift_title = gift_title;
    }

    public String getGift_info() {
        return gift_info;
    }

    public void setGift_info(String gift_info) {
        this.gift_info = gift_info;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
