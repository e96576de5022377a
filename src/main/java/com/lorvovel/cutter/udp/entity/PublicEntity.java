/*
 * Holds one user's bargain and discount record as plain mutable state. It carries a user and
 * phone, a progress label with its id, several discount figures, gifts in both list and text form,
 * two int flags and two red packets. Each private field has a matching getter and setter that
 * store and return values exactly as given, with no validation, defaulting or copying. Unset
 * primitives read 0 and unset objects read null.
 */
package com.lorvovel.cutter.udp.entity;

import java.util.List;

public class PublicEntity {
    private long user_id;//用户ID
    private String phone;//手机号码
    private long create_time;//保存时间
    /**
     * The setter accepts any string or null, so code that branches on progress must match the
     * listed labels exactly, character for character.
     */
    private String progress;//= '纯拼团', '砍价中', '已核销', '已失效', '满减';
    /**
     * progress_id is stored apart from progress, so setting one leaves the other unchanged.
     */
    private String progress_id;
    private String start_date;//领取商品的时间
    /**
     * discount, vip_discount, min_discount and normal_discount are independent doubles. None is
     * derived from another here, and each reads 0.0 until set.
     */
    private double discount;//砍价折数（砍价后）
    private double vip_discount;//VIP砍价折数
    /**
     * gift and gift_info are stored separately, so updating the list does not refresh the text.
     * getGift returns the stored list itself, so changes made through it show up in this entity.
     */
    private List<GiftEntity> gift;//商品赠品
    private String gift_info;//商品赠品
    /**
     * As an int, indirect_state accepts any value, and only 0 and 1 carry the noted meaning. An
     * entity that was never set reads 0.
     */
    private int indirect_state;//0关闭  1开启
    private double min_discount;//砍价最低折数
    /**
     * Unlike the other discounts, fair_discount is text, so it must be parsed before any
     * arithmetic, and a null value fails at that parse.
     */
    private String fair_discount;//折扣
    private double normal_discount;//普通砍价折数

    /**
     * deposit_short defaults to 0, which is the no-SMS case, until a setter runs.
     */
    private int deposit_short;//0:没有短信  1:有短信
    /**
     * The seller and system red packets are held in two separate fields. Both are null until set,
     * so reading through either needs a null check first.
     */
    private RedPacketEntity seller_red_packet;//红包
    private RedPacketEntity sys_red_packet;

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getProgress_id() {
        return progress_id;
    }

    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }

    public double getVip_discount() {
        return vip_discount;
    }

    public void setVip_discount(double vip_discount) {
        this.vip_discount = vip_discount;
    }

    public List<GiftEntity> getGift() {
        return gift;
    }

    public void setGift(List<GiftEntity> gift) {
        this.gift = gift;
    }

    public String getGift_info() {
        return gift_info;
    }

    public void setGift_info(String gift_info) {
        this.gift_info = gift_info;
    }

    public int getIndirect_state() {
        return indirect_state;
    }

    public void setIndirect_state(int indirect_state) {
        this.indirect_state = indirect_state;
    }

    public double getMin_discount() {
        return min_discount;
    }

    public void setMin_discount(double min_discount) {
        this.min_discount = min_discount;
    }

    public String getFair_discount() {
        return fair_discount;
    }

    public void setFair_discount(String fair_discount) {
        this.fair_discount = fair_discount;
    }

    public double getNormal_discount() {
        return normal_discount;
    }

    public void setNormal_discount(double normal_discount) {
        this.normal_discount = normal_discount;
    }

    public int getDeposit_short() {
        return deposit_short;
    }

    public void setDeposit_short(int deposit_short) {
        this.deposit_short = deposit_short;
    }

    public RedPacketEntity getSeller_red_packet() {
        return seller_red_packet;
    }

    public void setSeller_red_packet(RedPacketEntity seller_red_packet) {
        this.seller_red_packet = seller_red_packet;
    }

    public RedPacketEntity getSys_red_packet() {
        return sys_red_packet;
    }

    public void setSys_red_packet(RedPacketEntity sys_red_packet) {
        this.sys_red_packet = sys_red_packet;
    }
}
