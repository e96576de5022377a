package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of stores together with the sub-category list shown beside them. Both lists
 * may be null.
 */
public class StorePageEntity implements Serializable {
    private List<StoreEntity> storeList;
    private List<CateEntity> subCateList;

    public List<StoreEntity> getStoreList() {
        return storeList;
    }

    public List<CateEntity> getSubCateList() {
        return subCateList;
    }
}
