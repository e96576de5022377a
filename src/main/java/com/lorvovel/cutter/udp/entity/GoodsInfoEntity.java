package com.lorvovel.cutter.udp.entity;

/**
 * Read-only goods record with title, image and item urls, an id kept as a string, content, a user
 * type, prices, maximum commission and sales volume.
 */
public class GoodsInfoEntity {
    private String title;
    private String pic_url;
    private String item_url;
    private String url;
    private String num_iid;
    private String content;
    private int user_type;
    /**
     * Prices are doubles, while the id is a String.
     */
    private double price;
    private double coupon_price;
    private double max_commission_price;
    private long volume;

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getUrl() {
        return url;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getContent() {
        return content;
    }

    public int getUser_type() {
        return user_type;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon_price() {
        return coupon_price;
    }

    public double getMax_commission_price() {
        return max_commission_price;
    }

    public long getVolume() {
        return volume;
    }
}
