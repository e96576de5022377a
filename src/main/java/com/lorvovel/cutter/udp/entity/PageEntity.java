package com.lorvovel.cutter.udp.entity;

import java.util.List;

/**
 * Generic page of results, with the item type fixed by subclasses such as BrandPageEntity and
 * OrderPageEntity. Besides the rows it carries paging values (current, total, last_id,
 * current_time) and extra summary data: an offer flag, an info url, user statistics and
 * wait-settle totals.
 */
public class PageEntity<T> {
    private long current;
    private List<T> rows;
    private long total;
    /**
     * last_id sits beside current and total as a second paging value.
     */
    private long last_id;
    private long current_time;
    private int is_cut_offer;
    private String info_url;
    private UserStatisticsEntity user_statistics;
    private WaitSettleStatisticEntity total_data;
    private List<WaitSettleStatisticEntity> wait_settle_statistic;

    public long getCurrent() {
        return current;
    }

    public List<T> getRows() {
        return rows;
    }

    /**
     * rows is the only field with a setter, so callers can replace the item list while keeping the
     * paging values.
     */
    public void setRows(List<T> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public long getLast_id() {
        return last_id;
    }

    public long getCurrent_time() {
        return current_time;
    }

    public int getIs_cut_offer() {
        return is_cut_offer;
    }

    public String getInfo_url() {
        return info_url;
    }

    public UserStatisticsEntity getUser_statistics() {
        return user_statistics;
    }

    public WaitSettleStatisticEntity getTotal_data() {
        return total_data;
    }

    public List<WaitSettleStatisticEntity> getWait_settle_statistic() {
        return wait_settle_statistic;
    }
}
