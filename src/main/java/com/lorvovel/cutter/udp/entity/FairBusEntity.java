/*
 * Holds one record with ids tying it to a fair, a company and users. It also carries a pick name,
 * a contact person and phone, an address and custom_location, a count, an open flag, schedule
 * text, creation data and a distance. No accessor validates or converts its value, so every getter
 * returns what was last set or the Java default.
 */
package com.lorvovel.cutter.udp.entity;

public class FairBusEntity {

    private long id;
    /**
     * fair_id, company_id, uid and create_uid are longs, while FairInfoEntity stores fair_id as an
     * int. Copying this fair_id there needs a cast that keeps only the low 32 bits, so 4294967297
     * becomes 1.
     */
    private long fair_id;
    private long company_id;
    private String pick_name;
    private long uid;
    private String control_person;
    private String addr;
    /**
     * num and open are ints with no range check. A record never given them reads 0 for both, the
     * same as an explicit zero.
     */
    private int num;
    private int open;
    private String note;
    private long create_time;
    private long create_uid;
    private String phone;
    /**
     * A free-form string that this class neither parses nor checks.
     */
    private String custom_location;
    /**
     * timetable and ride_time are strings, while create_time is a long. Only create_time can be
     * compared numerically without parsing.
     */
    private String timetable;
    private String ride_time;
    /**
     * Defaults to 0.0, so a record whose distance was never set cannot be told apart from one at
     * zero distance. This class does not fix the unit.
     */
    private double distance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFair_id() {
        return fair_id;
    }

    public void setFair_id(long fair_id) {
        this.fair_id = fair_id;
    }

    public long getCompany_id() {
        return company_id;
    }

    public void setCompany_id(long company_id) {
        this.company_id = company_id;
    }

    public String getPick_name() {
        return pick_name;
    }

    public void setPick_name(String pick_name) {
        this.pick_name = pick_name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getControl_person() {
        return control_person;
    }

    public void setControl_person(String control_person) {
        this.control_person = control_person;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(long create_uid) {
        this.create_uid = create_uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCustom_location() {
        return custom_location;
    }

    public void setCustom_location(String custom_location) {
        this.custom_location = custom_location;
    }

    public String getTimetable() {
        return timetable;
    }

    public void setTimetable(String timetable) {
        this.timetable = timetable;
    }

    public String getRide_time() {
        return ride_time;
    }

    public void setRide_time(String ride_time) {
        this.ride_time = ride_time;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
