/*
 * Combines a page of PublicEntity rows with paging numbers and several pull, direct and indirect
 * counters. Every value is set from outside and read back unchanged, and the class computes none
 * of them from the others.
 */
package com.lorvovel.cutter.udp.entity;

import java.util.List;

public class ExtendPeoplePageEntity {

    /**
     * total, current and rowCount are independent longs, and each reads 0 until set. Nothing here
     * makes rows.size() match rowCount or keeps current inside the page range.
     */
    private long total;
    private long current;
    private long rowCount;
    /**
     * The use counters are not derived from their totals. For example, pull_use_total may exceed
     * pull_total if a caller sets it that way, and indirect_num plus direct_num need not equal
     * pull_total.
     */
    private long pull_total;
    private long pull_use_total;
    private long indirect_num;
    private long direct_num;
    private long indirect_use_num;
    private long direct_use_num;

    /**
     * Null until setRows is called, so iterating getRows on a fresh instance throws
     * NullPointerException.
     */
    private List<PublicEntity> rows;

    public List<PublicEntity> getRows() {
        return rows;
    }

    public void setRows(List<PublicEntity> rows) {
        this.rows = rows;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public long getRowCount() {
        return rowCount;
    }

    public void setRowCount(long rowCount) {
        this.rowCount = rowCount;
    }

    public long getPull_total() {
        return pull_total;
    }

    public void setPull_total(long pull_total) {
        this.pull_total = pull_total;
    }

    public long getPull_use_total() {
        return pull_use_total;
    }

    public void setPull_use_total(long pull_use_total) {
        this.pull_use_total = pull_use_total;
    }

    public long getIndirect_num() {
        return indirect_num;
    }

    public void setIndirect_num(long indirect_num) {
        this.indirect_num = indirect_num;
    }

    public long getDirect_num() {
        return direct_num;
    }

    public void setDirect_num(long direct_num) {
        this.direct_num = direct_num;
    }

    public long getIndirect_use_num() {
        return indirect_use_num;
    }

    public void setIndirect_use_num(long indirect_use_num) {
        this.indirect_use_num = indirect_use_num;
    }

    public long getDirect_use_num() {
        return direct_use_num;
    }

    public void setDirect_use_num(long direct_use_num) {
        this.direct_use_num = direct_use_num;
    }

}
