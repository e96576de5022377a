/*
 * Holds one brand row as a mutable bean: every field is private and reached only through a
 * matching getter and setter, with no validation, so any value, including null for the boxed
 * fields, is kept as given. Instances can be built empty and filled by setters, or built in one
 * call by the eleven-argument constructor; either way the object stays Serializable under a fixed
 * version number.
 */
package com.lorvovel.cutter.db.entity;

import java.io.Serializable;

/**
 * 品牌表
 */
public class BrandEntity implements Serializable {

    /**
     * Keep this value stable: changing it makes objects serialized before the change fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 11L;
    //自增ID
    private Long id;
    //分类ID
    private long cate_id;
    //3级分类ID
    private long last_cate_id;
    //品牌ID
    private long brand_id;
    //品牌名字
    private String brand_name;
    //品牌圆角图标
    private String brand_logo;
    //品牌方角图标
    private String brand_square_logo;
    //品牌位置
    private long sort_order;
    //品牌打折信息
    private String discount_info;
    //删除标记
    private int is_delete;
    //计划ID
    private Long company_id;
    //是否是预约买单的品牌
    private int is_cut_offer;

    /**
     * Leaves id and company_id null, the other numbers 0 and the strings null, so callers fill
     * fields through the setters.
     */
    public BrandEntity() {
    }

    /**
     * Takes company_id second, ahead of cate_id and unlike the field order, so positional calls
     * must follow this list. is_delete is not a parameter and stays at its default 0 until
     * setIs_delete is called.
     */
    public BrandEntity(Long id, Long company_id, long cate_id, long last_cate_id, long brand_id,
                       String brand_name, String brand_logo, String brand_square_logo,
                       long sort_order, String discount_info, int is_cut_offer) {
        this.id = id;
        this.company_id = company_id;
        this.cate_id = cate_id;
        this.last_cate_id = last_cate_id;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.brand_logo = brand_logo;
        this.brand_square_logo = brand_square_logo;
        this.sort_order = sort_order;
        this.discount_info = discount_info;
        this.is_cut_offer = is_cut_offer;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCate_id() {
        return cate_id;
    }

    public void setCate_id(long cate_id) {
        this.cate_id = cate_id;
    }

    public long getLast_cate_id() {
        return last_cate_id;
    }

    public void setLast_cate_id(long last_cate_id) {
        this.last_cate_id = last_cate_id;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getBrand_square_logo() {
        return brand_square_logo;
    }

    public void setBrand_square_logo(String brand_square_logo) {
        this.brand_square_logo = brand_square_logo;
    }

    public long getSort_order() {
        return sort_order;
    }

    public void setSort_order(long sort_order) {
        this.sort_order = sort_order;
    }

    public String getDiscount_info() {
        return discount_info;
    }

    public void setDiscount_info(String discount_info) {
        this.discount_info = discount_info;
    }

    public int getIs_delete() {
        return is_delete;
    }

    /**
     * The int is stored unchecked; nothing in this class reads it as a flag, and after
     * construction only this setter changes it.
     */
    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public Long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(Long company_id) {
        this.company_id = company_id;
    }

    public int getIs_cut_offer() {
        return is_cut_offer;
    }

    public void setIs_cut_offer(int is_cut_offer) {
        this.is_cut_offer = is_cut_offer;
    }
}
