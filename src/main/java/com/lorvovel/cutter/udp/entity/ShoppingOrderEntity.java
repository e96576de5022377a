package com.lorvovel.cutter.udp.entity;

/**
 * Shopping order row. It holds order type, trade id, title, two image urls, pay amount and amount
 * (kept as strings), item count, a TextColorEntity status, and create, settle and add times.
 */
public class ShoppingOrderEntity {
    private int order_type;
    private String trade_id;
    private String title;
    private String thumb_pic_url;
    private String pict_url;
    private String pay_amount;
    private String amount;
    private long item_num;
    private TextColorEntity status_arr;
    private long create_time;
    private long settle_time;
    private long add_time;
    private String month;
    private WaitSettleStatisticEntity waitSettleStatisticEntity;

    public int getOrder_type() {
        return order_type;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb_pic_url() {
        return thumb_pic_url;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getAmount() {
        return amount;
    }

    public long getItem_num() {
        return item_num;
    }

    public TextColorEntity getStatus_arr() {
        return status_arr;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getSettle_time() {
        return settle_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getMonth() {
        return month;
    }

    /**
     * month has a setter and is not among the other timestamps, so it can be set on the row after
     * creation, e.g. to group rows by month.
     */
    public void setMonth(String month) {
        this.month = month;
    }

    public WaitSettleStatisticEntity getWaitSettleStatisticEntity() {
        return waitSettleStatisticEntity;
    }

    /**
     * The attached statistic can also be set afterwards, unlike the read-only order fields above.
     */
    public void setWaitSettleStatisticEntity(WaitSettleStatisticEntity waitSettleStatisticEntity) {
        this.waitSettleStatisticEntity = waitSettleStatisticEntity;
    }
}
