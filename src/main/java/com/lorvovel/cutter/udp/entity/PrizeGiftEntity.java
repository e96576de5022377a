/*
 * Describes one gift with its ids, quantity, VIP flag, name, prices, description, pictures, post
 * flag, spec, time and link, matching the keys listed in the class comment. It implements
 * Serializable but declares no serialVersionUID, so the JVM derives one from the class structure.
 * Adding, removing or retyping a field therefore changes that id, and instances serialized earlier
 * no longer load. All fields are Strings, primitives or an ArrayList of Strings, so every field
 * can be serialized.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 砍礼商品信息
 */

public class PrizeGiftEntity implements Serializable {

    /**
     * gift_id : 3100006
     * ratio_gift_id : 4811097629659455076
     * num : 2
     * is_vip : 1
     * gift_name : miss akey
     * current_price : 550.00000000
     * original_price : 3900.00000000
     * gift_info : 本期特惠
     * gift_pic : ["20161118/15793758453119.jpg","20161118/15793758453727.jpg","20161118/15793758458507.jpg"]
     * free_post : 0
     * gift_spec : 套装
     * create_time : 1479441088
     */

    private long gift_id;
    /**
     * The 19-digit sample value 4811097629659455076 fits in a long, whose maximum is
     * 9223372036854775807; any larger id could not be held here.
     */
    private long ratio_gift_id;
    private int num;
    private int is_vip;
    private String gift_name;
    /**
     * Prices are kept as text such as "550.00000000", so they must be parsed before comparing;
     * compared as Strings, "550.00000000" sorts before "9.00000000" because '5' comes before '9'.
     */
    private String current_price;
    private String original_price;
    private String gift_info;
    private int free_post;
    private String gift_spec;

    /**
     * gift_pic is a list of picture paths handed back by reference, so changes to the returned
     * list affect this gift, and it is null until set.
     */
    private ArrayList<String> gift_pic;
    private long create_time;
    /**
     * gift_url is not in the sample key list and stays null unless setGift_url is called.
     */
    private String gift_url;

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
