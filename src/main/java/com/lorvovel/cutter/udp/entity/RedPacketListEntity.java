/*
 * Groups a list of red packets with a total amount. total_money is set separately and is not
 * computed from red_list, so the two can disagree unless the caller keeps them in step.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 红包列表
 */

public class RedPacketListEntity implements Serializable {

    private double total_money;
    private List<RedPacketEntity> red_list;

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public List<RedPacketEntity> getRed_list() {
        return red_list;
    }

    public void setRed_list(List<RedPacketEntity> red_list) {
        this.red_list = red_list;
    }
}
