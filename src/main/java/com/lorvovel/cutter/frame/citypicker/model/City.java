/*
 * Immutable record of a city's display name, city code and company id, built from CompanyEntity
 * rows in CityPickerActivity and saved to preferences when chosen.
 */
package com.lorvovel.cutter.frame.citypicker.model;

/**
 * 城市（已开通的计划）
 */
public class City {
    private String name;
    /** 百度城市编码 */
    private String code;
    /**
     * The value CityPickerActivity.dismiss stores under "company_id".
     */
    private long company_id;

    public City(String name, String code, long company_id) {
        this.name = name;
        this.code = code;
        this.company_id = company_id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public long getCompany_id() {
        return company_id;
    }
}
