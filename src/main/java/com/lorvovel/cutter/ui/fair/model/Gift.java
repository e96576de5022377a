package com.lorvovel.cutter.ui.fair.model;

import com.lorvovel.cutter.udp.entity.AddressEntity;

/**
 * A gift of the user (getMyGiftsList). status: 0 claimable, 1 claimed, 2 needs a ship address.
 */
public class Gift {
    public String prizes_id;
    public String gifts_img;
    public String gifts_name;
    public String source_title;
    public String status_name;
    public String start_time;
    public String end_time;
    public String address;
    public int status;
    public int gifts_num;
    public AddressEntity ship_address;
}
