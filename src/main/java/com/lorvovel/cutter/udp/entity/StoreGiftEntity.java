/*
 * Holds a store gift's description, image and link as three Strings behind pass-through accessors.
 * It is not Serializable, unlike several sibling entities, and every field is null until set.
 */
package com.lorvovel.cutter.udp.entity;

public class StoreGiftEntity {
    private String gift_desc;
    private String gift_img;
    private String store_gift_url;

    public String getStore_gift_url() {
        return store_gift_url;
    }

    public void setStore_gift_url(String store_gift_url) {
        this.store_gift_url = store_gift_url;
    }

    public String getGift_desc() {
        return gift_desc;
    }

    public void setGift_desc(String gift_desc) {
        this.gift_desc = gift_desc;
    }

    public String getGift_img() {
        return gift_img;
    }

    public void setGift_img(String gift_img) {
        this.gift_img = gift_img;
    }
}
