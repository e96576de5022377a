/*
 * Holds one rebate record as a mutable bean. It links a commission id, a user and a cut order with
 * amounts, a timestamp, an order number and several int status codes. Every accessor is a direct
 * pass-through with no checks.
 */
package com.lorvovel.cutter.udp.entity;

/**
 * 返点记录
 */

public class RebateEntity {
    private long commision_id;
    private long user_id;
    private long cut_order_id;
    /**
     * sub_amount and commision are Strings, not numbers. Sums or comparisons must parse them
     * first, and a null or non-numeric value fails at that parse rather than here.
     */
    private String sub_amount;
    /**
     * create_time is a long whose unit is not fixed by this class.
     */
    private long create_time;
    private String commision;
    /**
     * state, is_direct, refund_status and way are int codes that this class does not constrain.
     * Each reads 0 until set.
     */
    private int state;
    /**
     * order_num is a long, separate from the cut_order_id it is stored with.
     */
    private long order_num;
    private int is_direct;
    private int refund_status;
    private int way;

    public long getCommision_id() {
        return commision_id;
    }

    public void setCommision_id(long commision_id) {
        this.commision_id = commision_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getCut_order_id() {
        return cut_order_id;
    }

    public void setCut_order_id(long cut_order_id) {
        this.cut_order_id = cut_order_id;
    }

    public String getSub_amount() {
        return sub_amount;
    }

    public void setSub_amount(String sub_amount) {
        this.sub_amount = sub_amount;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getCommision() {
        return commision;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getOrder_num() {
        return order_num;
    }

    public void setOrder_num(long order_num) {
        this.order_num = order_num;
    }

    public int getIs_direct() {
        return is_direct;
    }

    public void setIs_direct(int is_direct) {
        this.is_direct = is_direct;
    }

    public int getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(int refund_status) {
        this.refund_status = refund_status;
    }

    public int getWay() {
        return way;
    }

    public void setWay(int way) {
        this.way = way;
    }
}
