package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * Serializable general text record with ids, text, title, content, url, label and color. Only id
 * and text have setters, so only they can be changed through this class.
 */
public class TextEntity implements Serializable {
    private long id;
    private String text;
    private long type_id;
    private String title;
    private String content;
    private String url;
    private String label_title;
    private String color;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getType_id() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel_title() {
        return label_title;
    }

    public String getColor() {
        return color;
    }
}
