/*
 * Carries display and contact settings as a plain bean: a share count, a size string, two phone
 * strings, flags held in long or int fields, and three video URLs. Accessors pass values straight
 * through without checks.
 */
package com.lorvovel.cutter.udp.entity;

/**
 * 转发策略
 */

public class PublicInfoEntity {

    /**
     * share_num is a long count and reads 0 until set.
     */
    private long share_num;
    private String size;
    /**
     * Phone numbers are Strings, so leading zeros and symbols survive as given.
     */
    private String company_service_telephone;
    private String boss_phone;
    /**
     * is_show_boss and is_buy_return are flags held in long fields, while close_pay is an int.
     * Callers must use the matching type with each accessor.
     */
    private long is_show_boss;
    private long is_buy_return;
    private int close_pay;
    /**
     * The three video URL fields are independent strings, and any of them is null if never set.
     */
    private String video_url;
    private String m_video_url;
    private String w_video_url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getM_video_url() {
        return m_video_url;
    }

    public void setM_video_url(String m_video_url) {
        this.m_video_url = m_video_url;
    }

    public String getW_video_url() {
        return w_video_url;
    }

    public void setW_video_url(String w_video_url) {
        this.w_video_url = w_video_url;
    }

    public String getCompany_service_telephone() {
        return company_service_telephone;
    }

    public void setCompany_service_telephone(String company_service_telephone) {
        this.company_service_telephone = company_service_telephone;
    }

    public long getShare_num() {
        return share_num;
    }

    public void setShare_num(long share_num) {
        this.share_num = share_num;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getBoss_phone() {
        return boss_phone;
    }

    public void setBoss_phone(String boss_phone) {
        this.boss_phone = boss_phone;
    }

    public long getIs_show_boss() {
        return is_show_boss;
    }

    public void setIs_show_boss(long is_show_boss) {
        this.is_show_boss = is_show_boss;
    }

    public long getIs_buy_return() {
        return is_buy_return;
    }

    public void setIs_buy_return(long is_buy_return) {
        this.is_buy_return = is_buy_return;
    }

    public int getClose_pay() {
        return close_pay;
    }

    public void setClose_pay(int close_pay) {
        this.close_pay = close_pay;
    }
}
