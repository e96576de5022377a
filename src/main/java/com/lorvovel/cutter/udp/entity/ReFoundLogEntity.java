package com.lorvovel.cutter.udp.entity;

/**
 * Refund log step with public fields: title, remark, creation time and an int step.
 */
public class ReFoundLogEntity {
    public String title;
    public String remark;
    public long create_time;
    public int step;
}
