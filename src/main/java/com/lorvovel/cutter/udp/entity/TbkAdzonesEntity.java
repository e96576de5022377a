package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * Serializable set of ad zone, site, pid and special ids, all kept as Strings.
 */
public class TbkAdzonesEntity implements Serializable {
    private String adzoneid;
    private String siteid;
    private String pid;
    private String special_id;

    public String getAdzoneid() {
        return adzoneid;
    }

    public String getSiteid() {
        return siteid;
    }

    public String getPid() {
        return pid;
    }

    public String getSpecial_id() {
        return special_id;
    }
}
