/*
 * Holds one month's settlement statistics for a user in a Serializable bean, with value fields and
 * sum fields stored side by side; fields are only set and read.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Changing its
 * fields or non-private members changes that value, and instances serialized earlier then fail to
 * deserialize with InvalidClassException.
 */
public class WaitSettleStatisticEntity implements Serializable {
    private long month;
    private String estimate_amount;
    private long order_total;
    private long user_id;
    private long month_settle_id;
    private String real_amount;
    /**
     * real_amount_sum and order_total_sum are set independently of real_amount and order_total;
     * nothing here adds them up or checks that they agree.
     */
    private String real_amount_sum;
    private long order_total_sum;

    public long getMonth() {
        return month;
    }

    public void setMonth(long month) {
        this.month = month;
    }

    public String getEstimate_amount() {
        return estimate_amount;
    }

    public void setEstimate_amount(String estimate_amount) {
        this.estimate_amount = estimate_amount;
    }

    public long getOrder_total() {
        return order_total;
    }

    public void setOrder_total(long order_total) {
        this.order_total = order_total;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getMonth_settle_id() {
        return month_settle_id;
    }

    public void setMonth_settle_id(long month_settle_id) {
        this.month_settle_id = month_settle_id;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(String real_amount) {
        this.real_amount = real_amount;
    }

    public String getReal_amount_sum() {
        return real_amount_sum;
    }

    public void setReal_amount_sum(String real_amount_sum) {
        this.real_amount_sum = real_amount_sum;
    }

    public long getOrder_total_sum() {
        return order_total_sum;
    }

    public void setOrder_total_sum(long order_total_sum) {
        this.order_total_sum = order_total_sum;
    }
}
