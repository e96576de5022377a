/*
 * Carries the data for one recommended goods entry: id and type numbers, title, link and picture
 * strings, several money figures held as doubles, a sales count and text, and a nested LinkEntity.
 * It has no logic or validation. Values go in only through the setters and come out unchanged
 * through the getters. Any field never set reads as 0 or null.
 */
package com.lorvovel.cutter.udp.entity;

public class HomeRecommendInfoEntity {
    /**
     * data_id and data_type accept any value without checks; on an object that was never filled,
     * both read 0, which looks the same as a real 0.
     */
    private long data_id;
    private int data_type;
    private String goods_title;
    private String goods_link;
    private String pic;
    private double coupon_amount;
    private double rebate_amount;
    private double price;
    /**
     * sales_num holds the count as a long and sales_str holds free text; nothing here keeps the
     * two in step, so setting one leaves the other as it was.
     */
    private long sales_num;
    private double sales_price;
    /**
     * link_data is kept by reference, so getLink_data returns the very LinkEntity the setter
     * received, and changes made through it show up here.
     */
    private LinkEntity link_data;
    private String sales_str;

    public long getData_id() {
        return data_id;
    }

    public void setData_id(long data_id) {
        this.data_id = data_id;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getGoods_link() {
        return goods_link;
    }

    public void setGoods_link(String goods_link) {
        this.goods_link = goods_link;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public double getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(double coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public double getRebate_amount() {
        return rebate_amount;
    }

    public void setRebate_amount(double rebate_amount) {
        this.rebate_amount = rebate_amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getSales_num() {
        return sales_num;
    }

    public void setSales_num(long sales_num) {
        this.sales_num = sales_num;
    }

    public double getSales_price() {
        return sales_price;
    }

    public void setSales_price(double sales_price) {
        this.sales_price = sales_price;
    }

    public LinkEntity getLink_data() {
        return link_data;
    }

    public void setLink_data(LinkEntity link_data) {
        this.link_data = link_data;
    }

    public String getSales_str() {
        return sales_str;
    }

    public void setSales_str(String sales_str) {
        this.sales_str = sales_str;
    }
}
