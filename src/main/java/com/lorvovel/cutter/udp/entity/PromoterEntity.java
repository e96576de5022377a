/*
 * Holds one promoter record: channel and seller ids, three money figures and an install code kept
 * as text, two usage counters, title and note texts, two link strings, a reminder note and a
 * creation time. Field names follow the sample key list in the class comment, and seller_id is an
 * extra field outside that list. It has no logic, and each getter returns exactly what its setter
 * stored.
 */
package com.lorvovel.cutter.udp.entity;

public class PromoterEntity {

    /**
     * channel_id : 1
     * withdraw_deposit : 可提现金额
     * deposit : 保证金
     * wait_settlement : 待结算金额
     * install_code : 200011
     * pull_num : 0
     * use_num : 0
     * promoter_title : 您可以获得推广赚钱的机会
     * promoter_note : 您可以获得推广赚钱的机会
     * my_url : https://www.baidu.com/
     * my_small_routine : https://www.baidu.com/
     * note : 安装包提醒文案
     * create_time : 1480071067
     */

    private long channel_id;
    /**
     * withdraw_deposit, deposit and wait_settlement are Strings, so they display exactly as given
     * but must be parsed before arithmetic; Double.parseDouble throws on null or on text that is
     * not a number.
     */
    private String withdraw_deposit;
    private String deposit;
    private String wait_settlement;
    /**
     * Keeping install_code as a String preserves any leading zeros; a code such as "000123" stored
     * as an int would become 123.
     */
    private String install_code;
    /**
     * pull_num and use_num are plain ints that default to 0; the setters accept any value,
     * negatives included, and nothing ties one count to the other.
     */
    private int pull_num;
    private int use_num;
    private String promoter_title;
    private String promoter_note;
    /**
     * my_url and my_small_routine are stored as plain strings with no format check, so any text,
     * including null or an empty string, is kept as given.
     */
    private String my_url;
    private String my_small_routine;
    private String note;
    private long create_time;
    private long seller_id;

    public long getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(long channel_id) {
        this.channel_id = channel_id;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public String getWithdraw_deposit() {
        return withdraw_deposit;
    }

    public void setWithdraw_deposit(String withdraw_deposit) {
        this.withdraw_deposit = withdraw_deposit;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getWait_settlement() {
        return wait_settlement;
    }

    public void setWait_settlement(String wait_settlement) {
        this.wait_settlement = wait_settlement;
    }

    public int getPull_num() {
        return pull_num;
    }

    public void setPull_num(int pull_num) {
        this.pull_num = pull_num;
    }

    public int getUse_num() {
        return use_num;
    }

    public void setUse_num(int use_num) {
        this.use_num = use_num;
    }

    public String getMy_url() {
        return my_url;
    }

    public void setMy_url(String my_url) {
        this.my_url = my_url;
    }

    public String getMy_small_routine() {
        return my_small_routine;
    }

    public void setMy_small_routine(String my_small_routine) {
        this.my_small_routine = my_small_routine;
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

    public String getPromoter_title() {
        return promoter_title;
    }

    public void setPromoter_title(String promoter_title) {
        this.promoter_title = promoter_title;
    }

    public String getPromoter_note() {
        return promoter_note;
    }

    public void setPromoter_note(String promoter_note) {
        this.promoter_note = promoter_note;
    }

    public String getInstall_code() {
        return install_code;
    }

    public void setInstall_code(String install_code) {
        this.install_code = install_code;
    }
}
