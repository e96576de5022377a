/*
 * Carries one sub-order line: its title and amount, payment type, state and time, cost, several
 * discount and required-amount figures for regular and VIP buyers, the amount the buyer paid, and
 * appraisal and gift counts. Its field names follow the key list in the class comment, which
 * matches the sub_list entries in the order sample. Every accessor only stores or returns its
 * field, and all figures are doubles that read 0.0 until set.
 */
package com.lorvovel.cutter.udp.entity;

/**
 * order_sub_id : 1
 * order_title : 子弹库1010
 * sub_amount : 0.01
 * pay_type : 5
 * pay_state : 3
 * pay_time : 0
 * cost_amount : 0.01
 * sub_discount : 0
 * final_discount : 0
 * creat_time : 1482884879
 * buyer_pay_amount : 0.01
 * is_appraise : 0
 * gift_num : 0
 */

public class OrderSubEntity {
    private long order_sub_id;
    private String order_title;//标题
    private double sub_amount;//金额
    /**
     * Codes outside the listed 0 to 5 are stored unchanged; the setter does no range check.
     */
    private int pay_type;//支付方式 0未选择 1微信 2支付宝 3银联 4余额 5用友
    private int pay_state;
    private long pay_time;
    private double cost_amount;//成本金额

    private double sub_discount;//普通用户折扣
    /**
     * sub_channel_discount does not appear in the sample key list, so on an object where it is
     * never set it reads 0.0.
     */
    private double sub_channel_discount;

    private double final_discount;//vip用户折扣
    /**
     * The field keeps the spelling creat_time, the same as the key in the sample list above, so
     * the name and the key stay identical.
     */
    private long creat_time;//创建时间

    private double buyer_pay_amount;//买家付款金额
    private int is_appraise;//是否评价
    private int gift_num;
    private double red_packet_amount;//可抵用金额

    /**
     * last_discount_normal and last_discount_vip are set on their own; nothing here computes them
     * from sub_discount, final_discount or sub_amount.
     */
    private double last_discount_normal;//普通用户所需金额



    private double last_discount_vip;//vip用户所需金额


    public double getLast_discount_vip() {
        return last_discount_vip;
    }

    public void setLast_discount_vip(double last_discount_vip) {
        this.last_discount_vip = last_discount_vip;
    }

    public double getLast_discount_normal() {
        return last_discount_normal;
    }

    public void setLast_discount_normal(double last_discount_normal) {
        this.last_discount_normal = last_discount_normal;
    }

    /**
     * getThrift_money and setThrift_money use thrift_money, which is declared further down; a
     * field's position in the class does not matter to Java.
     */
    public double getThrift_money() {
        return thrift_money;
    }

    public void setThrift_money(double thrift_money) {
        this.thrift_money = thrift_money;
    }

    private double thrift_money;//为首页节省多少；

    public long getOrder_sub_id() {
        return order_sub_id;
    }

    public void setOrder_sub_id(long order_sub_id) {
        this.order_sub_id = order_sub_id;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public double getSub_amount() {
        return sub_amount;
    }

    public void setSub_amount(double sub_amount) {
        this.sub_amount = sub_amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_state() {
        return pay_state;
    }

    public void setPay_state(int pay_state) {
        this.pay_state = pay_state;
    }

    public long getPay_time() {
        return pay_time;
    }

    public void setPay_time(long pay_time) {
        this.pay_time = pay_time;
    }

    public double getCost_amount() {
        return cost_amount;
    }

    public void setCost_amount(double cost_amount) {
        this.cost_amount = cost_amount;
    }

    public double getSub_discount() {
        return sub_discount;
    }

    public void setSub_discount(double sub_discount) {
        this.sub_discount = sub_discount;
    }

    public double getSub_channel_discount() {
        return sub_channel_discount;
    }

    public void setSub_channel_discount(double sub_channel_discount) {
        this.sub_channel_discount = sub_channel_discount;
    }

    public double getFinal_discount() {
        return final_discount;
    }

    public void setFinal_discount(double final_discount) {
        this.final_discount = final_discount;
    }

    public long getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(long creat_time) {
        this.creat_time = creat_time;
    }

    public double getBuyer_pay_amount() {
        return buyer_pay_amount;
    }

    public void setBuyer_pay_amount(double buyer_pay_amount) {
        this.buyer_pay_amount = buyer_pay_amount;
    }

    public int getIs_appraise() {
        return is_appraise;
    }

    public void setIs_appraise(int is_appraise) {
        this.is_appraise = is_appraise;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public double getRed_packet_amount() {
        return red_packet_amount;
    }

    public void setRed_packet_amount(double red_packet_amount) {
        this.red_packet_amount = red_packet_amount;
    }
}
