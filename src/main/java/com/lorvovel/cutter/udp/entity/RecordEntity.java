package com.lorvovel.cutter.udp.entity;

import com.lorvovel.cutter.db.entity.BrandEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Serializable seller record: a seller id and name, the seller's brands as BrandEntity, and its
 * stores. The two lists are returned as stored and may be null.
 */
public class RecordEntity implements Serializable {
    private long seller_id;
    private String seller_name;
    private List<BrandEntity> brand_data;
    private List<StoreEntity> store_list;

    public long getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public List<BrandEntity> getBrand_data() {
        return brand_data;
    }

    public List<StoreEntity> getStore_list() {
        return store_list;
    }
}
