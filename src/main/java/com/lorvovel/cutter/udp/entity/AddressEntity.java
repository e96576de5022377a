/*
 * Serializable delivery address record with an id, contact name, phone, address, zip code and
 * label. is_default is an int flag, not a boolean. Every field has a getter and none has a setter.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    private int address_id;
    private String name;
    private String phone;
    private String address;
    private String zip_code;
    private String label;
    private int is_default;

    public int getAddress_id() {
        return address_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getZip_code() {
        return zip_code;
    }

    public String getLabel() {
        return label;
    }

    public int getIs_default() {
        return is_default;
    }
}
