package com.lorvovel.cutter.udp.entity;

/**
 * Cash record with amount, payment state, remark and creation time. The amount is kept as a
 * String, not a number.
 */
public class CashEntity {
    private String amount;
    private int pay_state;
    private String remark;
    private long create_time;

    public String getAmount() {
        return amount;
    }

    public int getPay_state() {
        return pay_state;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreate_time() {
        return create_time;
    }
}
