/*
 * Holds one pushed message in two forms: the template and link payloads as JSON strings, and as
 * TplEntity and LinkEntity objects. The constructor takes only the JSON strings, so tpl_data,
 * link_data and timeString stay null until their setters are called. Nothing here converts between
 * the string and object forms, and each member of a pair changes only when its own setter is
 * called.
 */
package com.lorvovel.cutter.db.entity;

import com.lorvovel.cutter.udp.entity.LinkEntity;
import com.lorvovel.cutter.udp.entity.TplEntity;

import java.io.Serializable;

/**
 * Udp推送消息的实体类
 */
public class MsgEntity implements Serializable {

    /**
     * Fixed serialization version; changing it makes messages serialized before the change
     * unreadable.
     */
    private static final long serialVersionUID = 11L;

    private Long id;
    //接收此条消息的用户ID
    private long user_id;
    //模板ID
    private int tpl_id;
    //模板的数据
    private TplEntity tpl_data;
    //存入数据库的模板数据(Json)
    private String tpl_data_json;
    //一般是链接和对应的文本
    private LinkEntity link_data;
    //存入数据库的链接数据(Json)
    private String link_data_json;
    //标题
    private String title;
    //消息类型
    private long msg_type;
    //发送时间
    private long time;
    //格式化后的时间
    private String timeString;
    //消息ID
    private long message_id;


    /**
     * Takes user_id, msg_type, time and message_id as four long parameters. Swapping any two of
     * them in a call still compiles, so the argument order must match this list.
     */
    public MsgEntity(Long id, long user_id, int tpl_id, String tpl_data_json,
                     String link_data_json, String title, long msg_type, long time, long message_id) {
        this.id = id;
        this.user_id = user_id;
        this.tpl_id = tpl_id;
        this.tpl_data_json = tpl_data_json;
        this.link_data_json = link_data_json;
        this.title = title;
        this.msg_type = msg_type;
        this.time = time;
        this.message_id = message_id;
    }

    public MsgEntity() {
        super();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getTpl_id() {
        return tpl_id;
    }

    public void setTpl_id(int tpl_id) {
        this.tpl_id = tpl_id;
    }

    public TplEntity getTpl_data() {
        return tpl_data;
    }

    /**
     * Serializing the message with tpl_data set requires TplEntity to be Serializable; otherwise
     * Java serialization throws NotSerializableException. The same holds for link_data and
     * LinkEntity.
     */
    public void setTpl_data(TplEntity tpl_data) {
        this.tpl_data = tpl_data;
    }

    public LinkEntity getLink_data() {
        return link_data;
    }

    public void setLink_data(LinkEntity link_data) {
        this.link_data = link_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(long msg_type) {
        this.msg_type = msg_type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTpl_data_json() {
        return tpl_data_json;
    }

    public void setTpl_data_json(String tpl_data_json) {
        this.tpl_data_json = tpl_data_json;
    }

    public String getLink_data_json() {
        return link_data_json;
    }

    public void setLink_data_json(String link_data_json) {
        this.link_data_json = link_data_json;
    }

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getTimeString() {
        return timeString;
    }

    /**
     * Stores the formatted text as given. It is not derived from time, so updating time leaves
     * this string unchanged.
     */
    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
