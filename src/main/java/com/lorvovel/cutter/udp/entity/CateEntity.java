/*
 * Serializable category with a long id and a name. Being Serializable, it can be passed as an
 * Intent extra.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

public class CateEntity implements Serializable {
    private long cate_id;
    private String cate_name;

    public long getCate_id() {
        return cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
