package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * Serializable navigation target: a page string, a TextEntity title, a url, and store, cut order
 * and refund ids. page is the only field with a setter, so only the target page can be changed
 * after the object is filled.
 */
public class LinkEntity implements Serializable {
    private String page;
    private TextEntity link_title;
    private String url;
    private long store_id;
    private long cut_order_id;
    private long refund_id;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public TextEntity getLink_title() {
        return link_title;
    }

    public String getUrl() {
        return url;
    }

    public long getStore_id() {
        return store_id;
    }

    public long getCut_order_id() {
        return cut_order_id;
    }

    public long getRefund_id() {
        return refund_id;
    }
}
