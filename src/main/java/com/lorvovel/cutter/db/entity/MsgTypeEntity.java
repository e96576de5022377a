/*
 * Plain record of one message category: its numeric type, an icon URL and a display name, created
 * either empty or with all three values.
 */
package com.lorvovel.cutter.db.entity;

/**
 * 消息分类(以type为主键)
 */
public class MsgTypeEntity {

    //消息类型
    private long type;
    private String icon_url;
    private String type_name;

    /**
     * With the empty constructor, type defaults to 0 and both strings stay null until the setters
     * run.
     */
    public MsgTypeEntity(long type, String icon_url, String type_name) {
        this.type = type;
        this.icon_url = icon_url;
        this.type_name = type_name;
    }

    public MsgTypeEntity() {
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
