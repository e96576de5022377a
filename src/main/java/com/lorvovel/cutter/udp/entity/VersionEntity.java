package com.lorvovel.cutter.udp.entity;

/**
 * Version record with a version string, a remark, a download string and an int force_up flag.
 */
public class VersionEntity {
    private String version;
    private String remark;
    private String download;
    private int force_up;

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownload() {
        return download;
    }

    public int getForce_up() {
        return force_up;
    }
}
