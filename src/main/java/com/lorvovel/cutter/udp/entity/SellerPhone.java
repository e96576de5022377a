/*
 * Pairs a virtual number with a bind id as two Strings behind plain accessors. Unlike its sibling
 * entities, it uses camelCase field names.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * 商家下单获取的手机号
 */

public class SellerPhone implements Serializable {
    private String virtualNum;
    private String bindId;

    public String getVirtualNum() {
        return virtualNum;
    }

    public void setVirtualNum(String virtualNum) {
        this.virtualNum = virtualNum;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
