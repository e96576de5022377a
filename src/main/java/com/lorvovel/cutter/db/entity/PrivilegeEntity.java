/*
 * Holds one privilege definition as a mutable bean with six private fields behind plain getters
 * and setters. Unlike the other entities here it does not implement Serializable, so Java
 * serialization of an instance throws NotSerializableException.
 */
package com.lorvovel.cutter.db.entity;

/**
 * 定义一个特权的数据库表
 */

public class PrivilegeEntity {

    private Long id;
    //卡片类型
    private Long card_type;
    //标题
    private String title;
    //说明
    private String info;
    //图标链接
    private String icon_url;
    //跳转链接
    private String dump_url;

    /**
     * Sets all six fields. Every one is a reference type, so each may be null, including id and
     * card_type.
     */
    public PrivilegeEntity(Long id, Long card_type, String title, String info, String icon_url, String dump_url) {
        this.id = id;
        this.card_type = card_type;
        this.title = title;
        this.info = info;
        this.icon_url = icon_url;
        this.dump_url = dump_url;
    }

    /**
     * Leaves every field null.
     */
    public PrivilegeEntity() {
        super();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCard_type() {
        return card_type;
    }

    public void setCard_type(Long card_type) {
        this.card_type = card_type;
    }

    public String getDump_url() {
        return dump_url;
    }

    public void setDump_url(String dump_url) {
        this.dump_url = dump_url;
    }
}
