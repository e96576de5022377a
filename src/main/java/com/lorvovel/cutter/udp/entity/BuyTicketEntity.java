/*
 * Holds a type code, a ticket price, three text fields, a share_offer amount and a nested
 * ShareEntity, exposed only through accessors.
 */
package com.lorvovel.cutter.udp.entity;

public class BuyTicketEntity {

    private int active_type;
    /**
     * ticket_price and share_offer are binary doubles, so a value such as 0.1 is stored as its
     * nearest approximation. For example, 0.1 + 0.2 gives 0.30000000000000004, which makes exact
     * equality checks after arithmetic unreliable.
     */
    private double ticket_price;
    private String title;
    private String s_title;
    private String info;
    private double share_offer;
    /**
     * Null until setParams is called, so check it before reading any nested value.
     */
    private ShareEntity params;

    public int getActive_type() {
        return active_type;
    }

    public void setActive_type(int active_type) {
        this.active_type = active_type;
    }

    public double getTicket_price() {
        return ticket_price;
    }

    public void setTicket_price(double ticket_price) {
        this.ticket_price = ticket_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getS_title() {
        return s_title;
    }

    public void setS_title(String s_title) {
        this.s_title = s_title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public double getShare_offer() {
        return share_offer;
    }

    public void setShare_offer(double share_offer) {
        this.share_offer = share_offer;
    }

    public ShareEntity getParams() {
        return params;
    }

    public void setParams(ShareEntity params) {
        this.params = params;
    }


}
