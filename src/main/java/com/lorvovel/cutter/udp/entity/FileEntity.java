package com.lorvovel.cutter.udp.entity;

/**
 * File transfer record: a long guid, a local path, a network path and an int progress.
 */
public class FileEntity {
    private long guid;
    private String localpath;
    private String netpath;
    private int progress;

    public long getGuid() {
        return guid;
    }

    public void setGuid(long guid) {
        this.guid = guid;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getNetpath() {
        return netpath;
    }

    public void setNetpath(String netpath) {
        this.netpath = netpath;
    }

    /**
     * progress can be written but has no getter in this class.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
