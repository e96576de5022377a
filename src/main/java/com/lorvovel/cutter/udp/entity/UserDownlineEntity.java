/*
 * Holds one row of a user's downline data as a mutable bean: private fields read and written only
 * through matching get and set methods, with no validation, derived values or links between
 * fields.
 */
package com.lorvovel.cutter.udp.entity;

/**
 * No constructor is declared, so a new instance starts with every long and int at 0 and every
 * String at null until a setter runs, and the getters return those defaults unchanged.
 */
public class UserDownlineEntity {
    private long user_id;
    private String phone;
    /**
     * Kept as a single String; this class never splits or parses it.
     */
    private String up_id_all;
    private long create_time;
    private long car_use_num;
    /**
     * pull_num, indirect_num, sub_cut_num, sub_shopping_num and pull_indirect_num share names and
     * the long type with fields of UserStatisticsEntity, but nothing here copies between the two
     * classes, so each must be filled on its own.
     */
    private long pull_num;
    private long indirect_num;
    private long sub_cut_num;
    private long sub_shopping_num;
    private String progress_id;
    private String progress;
    /**
     * start_date is text while create_time is a long; this class never converts between them.
     */
    private String start_date;
    /**
     * setIndirect_state accepts any int; no set of allowed values is enforced.
     */
    private int indirect_state;
    private long pull_indirect_num;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUp_id_all() {
        return up_id_all;
    }

    public void setUp_id_all(String up_id_all) {
        this.up_id_all = up_id_all;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getCar_use_num() {
        return car_use_num;
    }

    public void setCar_use_num(long car_use_num) {
        this.car_use_num = car_use_num;
    }

    public long getPull_num() {
        return pull_num;
    }

    public void setPull_num(long pull_num) {
        this.pull_num = pull_num;
    }

    public long getIndirect_num() {
        return indirect_num;
    }

    public void setIndirect_num(long indirect_num) {
        this.indirect_num = indirect_num;
    }

    public long getSub_cut_num() {
        return sub_cut_num;
    }

    public void setSub_cut_num(long sub_cut_num) {
        this.sub_cut_num = sub_cut_num;
    }

    public long getSub_shopping_num() {
        return sub_shopping_num;
    }

    public void setSub_shopping_num(long sub_shopping_num) {
        this.sub_shopping_num = sub_shopping_num;
    }

    public String getProgress_id() {
        return progress_id;
    }

    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public int getIndirect_state() {
        return indirect_state;
    }

    public void setIndirect_state(int indirect_state) {
        this.indirect_state = indirect_state;
    }

    public long getPull_indirect_num() {
        return pull_indirect_num;
    }

    public void setPull_indirect_num(long pull_indirect_num) {
        this.pull_indirect_num = pull_indirect_num;
    }
}
