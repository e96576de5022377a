/*
 * Describes one red packet and, when tied to a user, that user's claim of it. It holds ids, share
 * text, amount and minimum spend, expiry, claim and use times, scene, category and brand
 * restrictions, and status codes. It implements Serializable with no explicit serialVersionUID, so
 * the JVM derives one from the class shape, and adding, removing or retyping a field changes that
 * id. Getters and setters hand values through unchanged, including the array fields, whose getters
 * return the stored array itself.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

public class RedPacketEntity implements Serializable {
    private long red_id;
    /**
     * red_id identifies the packet and user_red_id a claim record. Both are plain longs that read
     * 0 until set.
     */
    private long user_red_id;//领取红包记录id
    private long seller_id;
    private String packet_name;//红包名
    private String share_title;
    private String share_link;
    private String share_describe;
    /**
     * amount and min_money are doubles, so adding many packets can pick up binary rounding error;
     * for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount; //红包金额
    private double min_money;//最低使用金额
    private long fair_id;
    private String fair_name;
    /**
     * Although its note gives 0 and 1, info is a String. Checks must compare text, as in
     * "1".equals(info), which also tolerates a null info.
     */
    private String info;//0，不可以领取 1可领取
    /**
     * expired_time, use_time and get_time are longs whose unit this class does not fix.
     */
    private long expired_time;//红包失效时间
    /**
     * is_can and is_expired both default to 0, which by their notes reads as invalid and expired.
     * An entity built without setting them therefore looks unusable.
     */
    private int is_can;//0红包失效
    private int is_expired;//是否过期，0是
    private long use_time;//红包使用时间
    private long get_time;//红包领取时间
    /**
     * use_scene_pt and use_scene_jbh follow the same 0/1 scheme and are stored independently, so
     * both can be 1 at once.
     */
    private int use_scene_pt;//0 无限制 1 仅限拼团专区的商品可用
    private int use_scene_jbh;//同上
    /**
     * use_rule, use_info and the two cond arrays are kept by reference. The setter stores the
     * caller's array and the getter returns it, so editing it afterwards alters this packet. Any
     * of them may be null.
     */
    private String[] use_rule;
    private int is_use;//0全平台 1餐饮 2洗护 3不可用
    /**
     * By the notes, use_cate_cond applies when is_use_cate is 1 and use_brand_cond when
     * is_use_brand is 1. The two flags are long fields, set separately from their arrays.
     */
    private long[] use_cate_cond;//类别条件 吃用的的参数
    private long[] use_brand_cond;//品牌条件
    private long is_use_cate;//1仅限选择条件的类别产品
    private long is_use_brand;//1仅限选择品牌条件
    private String[] use_info;
    /**
     * The default of 0 matches none of the three listed types, so an unset red_type falls outside
     * every listed branch.
     */
    private int red_type;//红包类型，1是无门槛红包，2是商品类红包，3是满减的红包
    private String full_minus;//满减文案
    private String use_info_content;
    /**
     * click_type is an int code that this class does not constrain.
     */
    private int click_type;

    public long getUser_red_id() {
        return user_red_id;
    }

    public void setUser_red_id(long user_red_id) {
        this.user_red_id = user_red_id;
    }

    public long getRed_id() {
        return red_id;
    }

    public void setRed_id(long red_id) {
        this.red_id = red_id;
    }

    public int getRed_type() {
        return red_type;
    }

    public void setRed_type(int red_type) {
        this.red_type = red_type;
    }

    public String getPacket_name() {
        return packet_name;
    }

    public void setPacket_name(String packet_name) {
        this.packet_name = packet_name;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public int getIs_use() {
        return is_use;
    }

    public void setIs_use(int is_use) {
        this.is_use = is_use;
    }

    public int getUse_scene_pt() {
        return use_scene_pt;
    }

    public void setUse_scene_pt(int use_scene_pt) {
        this.use_scene_pt = use_scene_pt;
    }

    public int getUse_scene_jbh() {
        return use_scene_jbh;
    }

    public void setUse_scene_jbh(int use_scene_jbh) {
        this.use_scene_jbh = use_scene_jbh;
    }

    public long getFair_id() {
        return fair_id;
    }

    public void setFair_id(long fair_id) {
        this.fair_id = fair_id;
    }

    public String getFair_name() {
        return fair_name;
    }

    public void setFair_name(String fair_name) {
        this.fair_name = fair_name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getMin_money() {
        return min_money;
    }

    public void setMin_money(double min_money) {
        this.min_money = min_money;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(long expired_time) {
        this.expired_time = expired_time;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    public long getGet_time() {
        return get_time;
    }

    public void setGet_time(long get_time) {
        this.get_time = get_time;
    }

    public long[] getUse_cate_cond() {
        return use_cate_cond;
    }

    public void setUse_cate_cond(long[] use_cate_cond) {
        this.use_cate_cond = use_cate_cond;
    }

    public long[] getUse_brand_cond() {
        return use_brand_cond;
    }

    public void setUse_brand_cond(long[] use_brand_cond) {
        this.use_brand_cond = use_brand_cond;
    }

    public long getIs_use_cate() {
        return is_use_cate;
    }

    public void setIs_use_cate(long is_use_cate) {
        this.is_use_cate = is_use_cate;
    }

    public long getIs_use_brand() {
        return is_use_brand;
    }

    public void setIs_use_brand(long is_use_brand) {
        this.is_use_brand = is_use_brand;
    }

    public String getFull_minus() {
        return full_minus;
    }

    public void setFull_minus(String full_minus) {
        this.full_minus = full_minus;
    }

    public int getClick_type() {
        return click_type;
    }

    public void setClick_type(int click_type) {
        this.click_type = click_type;
    }

    public String[] getUse_info() {
        return use_info;
    }

    public void setUse_info(String[] use_info) {
        this.use_info = use_info;
    }

    public String getUse_info_content() {
        return use_info_content;
    }

    public void setUse_info_content(String use_info_content) {
        this.use_info_content = use_info_content;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIs_can() {
        return is_can;
    }

    public void setIs_can(int is_can) {
        this.is_can = is_can;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public String[] getUse_rule() {
        return use_rule;
    }

    public void setUse_rule(String[] use_rule) {
        this.use_rule = use_rule;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public void setShare_describe(String share_describe) {
        this.share_describe = share_describe;
    }
}
