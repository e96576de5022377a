/*
 * Plain row object for one brand category, mapped to a table by CategoryEntityDao, that can also
 * carry a list of that category's brands in memory.
 */
package com.lorvovel.cutter.db.entity;

import java.util.List;

/**
 * 品牌分类表
 */
public class CategoryEntity {

    /**
     * Boxed so it can stay null before insert; the DAO then stores the generated row id here.
     */
    private Long id;
    //分类ID
    private long cate_id;
    //分类名称
    private String cate_name;
    //排序
    private long sort_num;
    //该分类下的品牌(不存库)
    private List<BrandEntity> bradList;

    /**
     * Takes only the four stored columns in the DAO's order, so bradList starts null and must be
     * set separately.
     */
    public CategoryEntity(Long id, long cate_id, String cate_name, long sort_num) {
        this.id = id;
        this.cate_id = cate_id;
        this.cate_name = cate_name;
        this.sort_num = sort_num;
    }

    public CategoryEntity() {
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

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public long getSort_num() {
        return sort_num;
    }

    public void setSort_num(long sort_num) {
        this.sort_num = sort_num;
    }

    public List<BrandEntity> getBradList() {
        return bradList;
    }

    public void setBradList(List<BrandEntity> bradList) {
        this.bradList = bradList;
    }
}
