/*
 * Plain key-value row: a string key with both a numeric value and a string value, so one entry can
 * hold either or both kinds.
 */
package com.lorvovel.cutter.db.entity;

/**
 * 键值表
 */
public class ValueEntity {

    private Long id;
    private String key;
    private long num;
    private String value;

    /**
     * Sets all four fields; with the empty constructor num is 0 and the other three are null.
     */
    public ValueEntity(Long id, String key, long num, String value) {
        this.id = id;
        this.key = key;
        this.num = num;
        this.value = value;
    }

    public ValueEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
