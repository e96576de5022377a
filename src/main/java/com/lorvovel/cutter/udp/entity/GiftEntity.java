/*
 * Holds a gift's id, name, two prices, info and spec text, two int flags, a creation time, a URL,
 * a quantity, a list of picture strings and ratio_gift_id. It has accessors only, and no value is
 * derived from another.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * gift_pic is declared as ArrayList, a serializable type, and the other fields are primitives or
 * strings. No serialVersionUID is declared, so adding fields changes the computed one.
 */
public class GiftEntity implements Serializable{

    private long gift_id;
    private String gift_name;
    /**
     * Prices are strings, so they must be parsed before any numeric comparison. For example,
     * compared as strings, "9.9" sorts after "10".
     */
    private String current_price;
    private String original_price;
    private String gift_info;
    /**
     * free_post, is_vip and num are ints with no range check, and a fresh instance reads 0 for
     * each.
     */
    private int free_post;
    private long create_time;
    private String gift_url;
    private int is_vip;
    private int num;
    /**
     * Null until setGift_pic is called. The getter returns the stored list itself, so changes a
     * caller makes to it show up in this entity.
     */
    private ArrayList<String> gift_pic;
    private String gift_spec;
    /**
     * A separate long id. This class does not check that it differs from gift_id or points to an
     * existing gift.
     */
    private long ratio_gift_id;

    public long getRatio_gift_id() {
        return ratio_gift_id;
    }

    public void setRatio_gift_id(long ratio_gift_id) {
        this.ratio_gift_id = ratio_gift_id;
    }

    public long getGift_id() {
        return gift_id;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getGift_info() {
        return gift_info;
    }

    public void setGift_info(String gift_info) {
        this.gift_info = gift_info;
    }

    public ArrayList<String> getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(ArrayList<String> gift_pic) {
        this.gift_pic = gift_pic;
    }

    public int getFree_post() {
        return free_post;
    }

    public void setFree_post(int free_post) {
        this.free_post = free_post;
    }

    public String getGift_spec() {
        return gift_spec;
    }

    public void setGift_spec(String gift_spec) {
        this.gift_spec = gift_spec;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getGift_url() {
        return gift_url;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }
}
