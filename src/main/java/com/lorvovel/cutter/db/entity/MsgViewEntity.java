/*
 * Serializable summary row for one message type of one user: the latest message's id, title and
 * time, an unread count, and the type's icon and name. It also holds a formatted time string that
 * lives only in memory. Because it implements Serializable, instances can be written and read with
 * standard Java object serialization.
 */
package com.lorvovel.cutter.db.entity;

import java.io.Serializable;

/**
 * 消息分类列表(每类一条：最新消息和未读数)
 */
public class MsgViewEntity implements Serializable {

    /**
     * Java serialization compares this value on read, so changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 11L;

    /**
     * Boxed so it can be null, unlike the primitive fields, which default to 0 when the empty
     * constructor is used.
     */
    private Long id;
    private long user_id;
    //消息类型
    private long msg_type;
    //最新消息ID
    private long message_id;
    //最新消息标题
    private String title;
    private long time;
    //未读数
    private int unview;
    private String icon_url;
    private String type_name;
    //格式化后的时间(不存库)
    private String timeString;

    /**
     * Sets the nine stored fields; timeString stays null until setTimeString is called.
     */
    public MsgViewEntity(Long id, long user_id, long msg_type, long message_id, String title, long time,
                         int unview, String icon_url, String type_name) {
        this.id = id;
        this.user_id = user_id;
        this.msg_type = msg_type;
        this.message_id = message_id;
        this.title = title;
        this.time = time;
        this.unview = unview;
        this.icon_url = icon_url;
        this.type_name = type_name;
    }

    public MsgViewEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(long msg_type) {
        this.msg_type = msg_type;
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnview() {
        return unview;
    }

    public void setUnview(int unview) {
        this.unview = unview;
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

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
