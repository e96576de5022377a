/*
 * Bundles flags, a nested FairInfoEntity, a PrizeEntity and a StoreGiftEntity, several URL
 * strings, and gift and prize counters with their add times. Fair details are reached through
 * getFair_info, which returns null until setFair_info is called. Chained calls such as
 * getFair_info().getFair_name() therefore need a null check first. The class keeps no logic
 * linking its fields, so each counter and flag is set and read on its own.
 */
package com.lorvovel.cutter.udp.entity;

public class FairUserInfoEntity {

    /**
     * is_ticket, fair_open and index_show are ints, not booleans, so any value can be stored. An
     * unset field reads 0.
     */
    private int is_ticket;
    private int fair_open;
    /**
     * The URL fields are plain strings held as given. None is checked for format or emptiness
     * here, and each is null until set.
     */
    private String buy_ticket_url;
    private FairInfoEntity fair_info;
    /**
     * prize and store_gift are nested objects that stay null until assigned.
     */
    private PrizeEntity prize;
    private String exchange_url;
    private String lottery_url;
    private String notice_url;
    private String service_url;
    private String share_url;
    /**
     * gift_num and prize_num are set from outside and are not recomputed from store_gift or prize.
     * Each reads 0 on a fresh instance.
     */
    private long gift_num;
    private long prize_num;
    private int index_show;
    private StoreGiftEntity store_gift;
    /**
     * prize_add_time and gift_add_time are stored apart from the counts, so updating a count does
     * not refresh its time.
     */
    private long prize_add_time;
    private long gift_add_time;

    public int getIs_ticket() {
        return is_ticket;
    }

    public void setIs_ticket(int is_ticket) {
        this.is_ticket = is_ticket;
    }

    public int getFair_open() {
        return fair_open;
    }

    public void setFair_open(int fair_open) {
        this.fair_open = fair_open;
    }

    public String getBuy_ticket_url() {
        return buy_ticket_url;
    }

    public void setBuy_ticket_url(String buy_ticket_url) {
        this.buy_ticket_url = buy_ticket_url;
    }

    public FairInfoEntity getFair_info() {
        return fair_info;
    }

    public void setFair_info(FairInfoEntity fair_info) {
        this.fair_info = fair_info;
    }

    public PrizeEntity getPrize() {
        return prize;
    }

    public void setPrize(PrizeEntity prize) {
        this.prize = prize;
    }

    public String getExchange_url() {
        return exchange_url;
    }

    public void setExchange_url(String exchange_url) {
        this.exchange_url = exchange_url;
    }

    public String getLottery_url() {
        return lottery_url;
    }

    public void setLottery_url(String lottery_url) {
        this.lottery_url = lottery_url;
    }

    public String getNotice_url() {
        return notice_url;
    }

    public void setNotice_url(String notice_url) {
        this.notice_url = notice_url;
    }

    public String getService_url() {
        return service_url;
    }

    public void setService_url(String service_url) {
        this.service_url = service_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public long getGift_num() {
        return gift_num;
    }

    public void setGift_num(long gift_num) {
        this.gift_num = gift_num;
    }

    public long getPrize_num() {
        return prize_num;
    }

    public void setPrize_num(long prize_num) {
        this.prize_num = prize_num;
    }

    public int getIndex_show() {
        return index_show;
    }

    public void setIndex_show(int index_show) {
        this.index_show = index_show;
    }

    public StoreGiftEntity getStore_gift() {
        return store_gift;
    }

    public void setStore_gift(StoreGiftEntity store_gift) {
        this.store_gift = store_gift;
    }

    public long getPrize_add_time() {
        return prize_add_time;
    }

    public void setPrize_add_time(long prize_add_time) {
        this.prize_add_time = prize_add_time;
    }

    public long getGift_add_time() {
        return gift_add_time;
    }

    public void setGift_add_time(long gift_add_time) {
        this.gift_add_time = gift_add_time;
    }
}
