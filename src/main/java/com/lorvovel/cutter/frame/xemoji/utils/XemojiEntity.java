/*
 * Plain data holder with one field per emoji attribute. Set name, content and uri can be read
 * back; the other fields are only written through their setters.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

/**
 * 表情
 */
public class XemojiEntity {
    private long id;
    private long uid;
    private String setname;
    private String content;
    private String uri;
    private int count;
    private int width;
    private int height;
    private String size;
    private String md5;

    public void setId(long id) {
        this.id = id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSetname() {
        return setname;
    }

    public void setSetname(String setname) {
        this.setname = setname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
