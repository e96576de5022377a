/*
 * Holds one fair brand row as a mutable Serializable bean, filled either by the nine-argument
 * constructor or by setters on an empty instance. Every field is private and passes through its
 * getter and setter unchanged.
 */
package com.lorvovel.cutter.db.entity;

import java.io.Serializable;

/**
 * 展会品牌列表
 */
public class FairBrandEntity implements Serializable {

    /**
     * Fixed serialization version; altering it stops previously serialized instances from being
     * read back.
     */
    private static final long serialVersionUID = 11L;
    //自增id
    private Long id;
    //品牌id
    private Long brand_id;
    //品牌是否生效
    private int is_enable;
    //品牌名称
    private String brand_name;
    //日文品牌名称
    private String name_jp;
    //品牌logo
    private String brand_logo;
    //品牌排序
    private long sort_order;
    //展会id
    private long fair_id;
    //品牌首字母
    private String fpinyin;
    //品牌全拼音
    private String spellingall;

    /**
     * Covers every field except is_enable, which therefore stays 0 until setIs_enable is called.
     * brand_id is a boxed Long here, so it may be null, while BrandEntity holds its brand_id as a
     * primitive long.
     */
    public FairBrandEntity(Long id, Long brand_id, String brand_name, String name_jp, String brand_logo,
                           long sort_order, long fair_id, String fpinyin, String spellingall) {
        this.id = id;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
        this.name_jp = name_jp;
        this.brand_logo = brand_logo;
        this.sort_order = sort_order;
        this.fair_id = fair_id;
        this.fpinyin = fpinyin;
        this.spellingall = spellingall;
    }

    /**
     * Leaves id and brand_id null, is_enable, sort_order and fair_id at 0, and every string null.
     */
    public FairBrandEntity() {
        super();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(Long brand_id) {
        this.brand_id = brand_id;
    }

    public int getIs_enable() {
        return is_enable;
    }

    /**
     * The int is stored unchecked; no code in this class reads it as a flag or limits it to
     * particular values.
     */
    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getName_jp() {
        return name_jp;
    }

    public void setName_jp(String name_jp) {
        this.name_jp = name_jp;
    }

    public String getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(String brand_logo) {
        this.brand_logo = brand_logo;
    }

    public long getSort_order() {
        return sort_order;
    }

    public void setSort_order(long sort_order) {
        this.sort_order = sort_order;
    }

    public String getFpinyin() {
        return fpinyin;
    }

    public void setFpinyin(String fpinyin) {
        this.fpinyin = fpinyin;
    }

    public String getSpellingall() {
        return spellingall;
    }

    public void setSpellingall(String spellingall) {
        this.spellingall = spellingall;
    }

    public long getFair_id() {
        return fair_id;
    }

    public void setFair_id(long fair_id) {
        this.fair_id = fair_id;
    }
}
