package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * Serializable share content: a title, an info text and a target url, all read-only.
 */
public class ShareEntity implements Serializable {
    private String share_title;
    private String share_info;
    private String target_url;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_info() {
        return share_info;
    }

    public String getTarget_url() {
        return target_url;
    }
}
