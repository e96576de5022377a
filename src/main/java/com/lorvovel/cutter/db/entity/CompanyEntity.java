/*
 * Holds one plan row as a mutable Serializable bean whose six private fields are read and written
 * only through plain getters and setters, with no checks on the values.
 */
package com.lorvovel.cutter.db.entity;

import java.io.Serializable;

/**
 * 计划表
 */
public class CompanyEntity implements Serializable {

    /**
     * Uses the same fixed version as the other entities here; changing it breaks deserialization
     * of instances written before the change.
     */
    private static final long serialVersionUID = 11L;
    //自增ID
    private Long id;
    //计划ID
    private long company_id;
    //计划名称
    private String company_name;
    //邀请码
    private String code;
    //百度城市
    private String baidu_city;
    //计划类型
    private int type;

    public CompanyEntity() {
        super();
    }

    /**
     * Sets every field in declaration order. company_id is a primitive long here, unlike the boxed
     * Long in BrandEntity, so it cannot carry null.
     */
    public CompanyEntity(Long id, long company_id, String company_name, String code, String baidu_city, int type) {
        this.id = id;
        this.company_id = company_id;
        this.company_name = company_name;
        this.code = code;
        this.baidu_city = baidu_city;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBaidu_city() {
        return baidu_city;
    }

    public void setBaidu_city(String baidu_city) {
        this.baidu_city = baidu_city;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
