/*
 * Carries a user's aggregated statistics as a mutable bean, with amounts as text, counts as longs
 * and two totals as doubles, each behind a plain get/set pair. Nothing is derived here. Every
 * figure is whatever the last setter stored, with null for unset Strings and 0 for unset numbers.
 */
package com.lorvovel.cutter.udp.entity;

public class UserStatisticsEntity {
    /**
     * The String amounts keep the exact text passed to their setters; this class does no rounding
     * or parsing.
     */
    private String overage;
    private String sub_cut_rebate;
    /**
     * cut_already_settlement and cut_wait_settlement are stored separately, and no method checks
     * them against sub_cut_rebate or any other amount.
     */
    private String cut_already_settlement;
    private String cut_wait_settlement;
    private String shop_accum_rebate;
    private String shopping_give;
    private String shopping_not_give;
    /**
     * These counters share names and the long type with fields of UserDownlineEntity, but the two
     * classes hold separate values that nothing here links.
     */
    private long sub_cut_num;
    private long sub_shopping_num;
    private long pull_indirect_num;
    private long pull_num;
    private long indirect_num;
    /**
     * my_save_total and my_rebate_total are doubles, unlike the String amounts above, so
     * arithmetic on them is binary floating point. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, and exact decimal sums need BigDecimal.
     */
    private double my_save_total;
    private double my_rebate_total;
    /**
     * sharing_users_total and purchase_total are longs, and their setters accept any value,
     * including negatives, without a check.
     */
    private long sharing_users_total;
    private long purchase_total;

    public String getOverage() {
        return overage;
    }

    public void setOverage(String overage) {
        this.overage = overage;
    }

    public String getSub_cut_rebate() {
        return sub_cut_rebate;
    }

    public void setSub_cut_rebate(String sub_cut_rebate) {
        this.sub_cut_rebate = sub_cut_rebate;
    }

    public String getCut_already_settlement() {
        return cut_already_settlement;
    }

    public void setCut_already_settlement(String cut_already_settlement) {
        this.cut_already_settlement = cut_already_settlement;
    }

    public String getCut_wait_settlement() {
        return cut_wait_settlement;
    }

    public void setCut_wait_settlement(String cut_wait_settlement) {
        this.cut_wait_settlement = cut_wait_settlement;
    }

    public String getShop_accum_rebate() {
        return shop_accum_rebate;
    }

    public void setShop_accum_rebate(String shop_accum_rebate) {
        this.shop_accum_rebate = shop_accum_rebate;
    }

    public String getShopping_give() {
        return shopping_give;
    }

    public void setShopping_give(String shopping_give) {
        this.shopping_give = shopping_give;
    }

    public String getShopping_not_give() {
        return shopping_not_give;
    }

    public void setShopping_not_give(String shopping_not_give) {
        this.shopping_not_give = shopping_not_give;
    }

    public long getSub_cut_num() {
        return sub_cut_num;
    }

    public void setSub_cut_num(long sub_cut_num) {
        this.sub_cut_num = sub_cut_num;
    }

    public long getSub_shopping_num() {
        return sub_shopping_num;
    }

    public void setSub_shopping_num(long sub_shopping_num) {
        this.sub_shopping_num = sub_shopping_num;
    }

    public long getPull_indirect_num() {
        return pull_indirect_num;
    }

    public void setPull_indirect_num(long pull_indirect_num) {
        this.pull_indirect_num = pull_indirect_num;
    }

    public long getPull_num() {
        return pull_num;
    }

    public void setPull_num(long pull_num) {
        this.pull_num = pull_num;
    }

    public long getIndirect_num() {
        return indirect_num;
    }

    public void setIndirect_num(long indirect_num) {
        this.indirect_num = indirect_num;
    }

    public double getMy_save_total() {
        return my_save_total;
    }

    public void setMy_save_total(double my_save_total) {
        this.my_save_total = my_save_total;
    }

    public double getMy_rebate_total() {
        return my_rebate_total;
    }

    public void setMy_rebate_total(double my_rebate_total) {
        this.my_rebate_total = my_rebate_total;
    }

    public long getSharing_users_total() {
        return sharing_users_total;
    }

    public void setSharing_users_total(long sharing_users_total) {
        this.sharing_users_total = sharing_users_total;
    }

    public long getPurchase_total() {
        return purchase_total;
    }

    public void setPurchase_total(long purchase_total) {
        this.purchase_total = purchase_total;
    }
}
