/*
 * One emoji group: an id, a name, a uri and its emojis. XemojiPage sizes its grid from the length
 * of the emoji list.
 */
package com.lorvovel.cutter.frame.xemoji.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情分组
 */
public class XemojiSetEntity {
    private String id;
    private String setname;
    private String uri;
    /**
     * Public and mutable. It starts empty rather than null, so size checks work until someone
     * reassigns the list.
     */
    public List<XemojiEntity> xemojis = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getSetname() {
        return setname;
    }

    public void setSetname(String setname) {
        this.setname = setname;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
