/*
 * Plain row object for one brand search history entry, read and written column by column by
 * BrandSearchEntityDao: a row id, the brand id and the brand name.
 */
package com.lorvovel.cutter.db.entity;

/**
 * 品牌搜索历史
 */
public class BrandSearchEntity {

    private Long id;
    private long brand_id;
    private String brand_name;

    /**
     * The argument order matches the DAO's column order, which its readEntity relies on.
     */
    public BrandSearchEntity(Long id, long brand_id, String brand_name) {
        this.id = id;
        this.brand_id = brand_id;
        this.brand_name = brand_name;
    }

    public BrandSearchEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
