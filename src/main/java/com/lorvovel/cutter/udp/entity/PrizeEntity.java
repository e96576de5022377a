/*
 * Groups one featured prize, a list of further prize entries and a store gift object, following
 * the prize_info and prize_list keys of the sample in the class comment. It only stores and
 * returns these three references, so any part not set reads as null and callers must check before
 * using it.
 */
package com.lorvovel.cutter.udp.entity;

import java.util.List;

/**
 * 奖品信息entity
 */

public class PrizeEntity {

    /**
     * prize_info : {"prize_id":3,"prize_name":"苹果x128","prize_type":2,"cost_price":9999.99,"price":20,"prize_nums":9977,"prize_min_money":9.9,"prize_pic":"20161017/14764156219680.jpg","end_time":1477059600,"each_amount":1,"price_original":9999.99,"price_original_selledge":0}
     * prize_list : [{"prize_id":26,"prize_name":"c12 ","prize_type":1,"cost_price":1,"price":0,"prize_nums":42,"prize_min_money":0,"prize_pic":"20161010/14760816905641.jpg","end_time":1476072000,"each_amount":1,"price_original":0.00000000,"price_original_selledge":0},{"prize_id":25,"prize_name":"多点礼品","prize_type":1,"cost_price":1,"price":0,"prize_nums":74,"prize_min_money":0,"prize_pic":"20161009/14760118469893.jpg","end_time":1476846000,"each_amount":1,"price_original":0.00000000,"price_original_selledge":0}]
     */

    private PrizeInfoEntity prize_info;
    private StoreGiftEntity  store_gift;//拥有礼品分店map
    /**
     * prize_list is returned as the same List instance it was set with, so a caller that adds or
     * removes entries changes this object's contents.
     */
    private List<Gift2Entity> prize_list;

    public PrizeInfoEntity getPrize_info() {
        return prize_info;
    }

    public void setPrize_info(PrizeInfoEntity prize_info) {
        this.prize_info = prize_info;
    }

    public List<Gift2Entity> getPrize_list() {
        return prize_list;
    }

    public void setPrize_list(List<Gift2Entity> prize_list) {
        this.prize_list = prize_list;
    }

    public StoreGiftEntity getStore_gift() {
        return store_gift;
    }

    public void setStore_gift(StoreGiftEntity store_gift) {
        this.store_gift = store_gift;
    }
}
