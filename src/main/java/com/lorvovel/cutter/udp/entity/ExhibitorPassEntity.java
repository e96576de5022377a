/*
 * Holds display data for one pass: a numeric status with its title, names, a photo and background,
 * a pass code, and a second group of seller fields. Every value except status is a plain string.
 * The class applies no validation or formatting, so each getter returns exactly what was last set.
 */
package com.lorvovel.cutter.udp.entity;

//展商凭证信息
public class ExhibitorPassEntity {

    /**
     * status and status_title are stored separately, so setting one never updates the other. An
     * unset status reads 0, while an unset status_title reads null.
     */
    private int status;
    private String status_title;
    private String name;
    private String fair_name;
    private String photo;
    /**
     * pass_code and seller_pass_code are separate fields. Nothing here checks that they differ or
     * that either is non-empty.
     */
    private String pass_code;
    private String background;
    /**
     * getSeller_log and setSeller_log mirror this field's spelling. A rename must change the field
     * and both methods together to keep the property name consistent.
     */
    private String seller_log;
    private String seller_pass_code;
    private String seller_name;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFair_name() {
        return fair_name;
    }

    public void setFair_name(String fair_name) {
        this.fair_name = fair_name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPass_code() {
        return pass_code;
    }

    public void setPass_code(String pass_code) {
        this.pass_code = pass_code;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSeller_log() {
        return seller_log;
    }

    public void setSeller_log(String seller_log) {
        this.seller_log = seller_log;
    }

    public String getSeller_pass_code() {
        return seller_pass_code;
    }

    public void setSeller_pass_code(String seller_pass_code) {
        this.seller_pass_code = seller_pass_code;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }
}
