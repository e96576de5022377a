/*
 * Holds three order ids, a payment type, a paid marker, a view_url string and two payload fields,
 * the orderStr string and a WxPayEntity. It has plain accessors and no logic that links these
 * values.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the runtime computes one from the class
 * shape. Adding, removing or retyping a field stops earlier serialized instances from reading
 * back. Writing an instance also needs the WxPayEntity in wx_params to be serializable, unless
 * that field is null.
 */
public class AlipayEntity implements Serializable{

    private long order_id;
    private long cut_order_id;
    private long order_sub_id;
    private long pay_type;
    private String view_url;
    /**
     * This is the one camelCase field among the snake_case ones. Its accessors are getOrderStr and
     * setOrderStr, so a bean-based mapper sees the property as orderStr.
     */
    private String orderStr;
    private WxPayEntity wx_params;
    /**
     * An int rather than a boolean, so any value can be stored. A fresh instance reads 0.
     */
    private int is_pay;

    public long getOrder_id() {
        return order_id;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public long getPay_type() {
        return pay_type;
    }

    public void setPay_type(long pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public long getCut_order_id() {
        return cut_order_id;
    }

    public void setCut_order_id(long cut_order_id) {
        this.cut_order_id = cut_order_id;
    }

    public long getOrder_sub_id() {
        return order_sub_id;
    }

    public void setOrder_sub_id(long order_sub_id) {
        this.order_sub_id = order_sub_id;
    }

    public WxPayEntity getWx_params() {
        return wx_params;
    }

    public void setWx_params(WxPayEntity wx_params) {
        this.wx_params = wx_params;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getView_url() {
        return view_url;
    }

    public void setView_url(String view_url) {
        this.view_url = view_url;
    }
}
