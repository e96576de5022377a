/*
 * Holds one fair: its id and name, start and end times, address, intro, custom_location, a nested
 * MaterialUserEntity, a date string, a remaining ticket count and rel_info text.
 * FairUserInfoEntity nests one of these in its fair_info field. Each value is set and read on its
 * own, with no computed fields.
 */
package com.lorvovel.cutter.udp.entity;

public class FairInfoEntity {

    /**
     * An int, while FairBusEntity keeps fair_id as a long, so values above 2147483647 cannot be
     * held here.
     */
    private int fair_id;
    private String fair_name;
    /**
     * start_time and end_time are longs with no ordering check, so end_time may be set earlier
     * than start_time. fair_date is a separate string, not derived from either.
     */
    private long start_time;
    private long end_time;
    private String address;
    private String intro;
    private String custom_location;
    /**
     * Null until set, so a chained call through getMaterial_user throws NullPointerException on a
     * fresh instance.
     */
    private MaterialUserEntity material_user;
    private String fair_date;
    /**
     * A plain long counter. Nothing here decrements it or keeps it from going negative.
     */
    private long last_tickets;
    private String rel_info;

    public int getFair_id() {
        return fair_id;
    }

    public void setFair_id(int fair_id) {
        this.fair_id = fair_id;
    }

    public String getFair_name() {
        return fair_name;
    }

    public void setFair_name(String fair_name) {
        this.fair_name = fair_name;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCustom_location() {
        return custom_location;
    }

    public void setCustom_location(String custom_location) {
        this.custom_location = custom_location;
    }

    public MaterialUserEntity getMaterial_user() {
        return material_user;
    }

    public void setMaterial_user(MaterialUserEntity material_user) {
        this.material_user = material_user;
    }

    public String getFair_date() {
        return fair_date;
    }

    public void setFair_date(String fair_date) {
        this.fair_date = fair_date;
    }

    public long getLast_tickets() {
        return last_tickets;
    }

    public void setLast_tickets(long last_tickets) {
        this.last_tickets = last_tickets;
    }

    public String getRel_info() {
        return rel_info;
    }

    public void setRel_info(String rel_info) {
        this.rel_info = rel_info;
    }
}
