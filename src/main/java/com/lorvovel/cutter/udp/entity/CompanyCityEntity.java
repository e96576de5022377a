/*
 * Holds two lists of CompanyEntity, open and hot. Both are null until set, and the class does not
 * check for overlap or duplicates between them.
 */
package com.lorvovel.cutter.udp.entity;

import com.lorvovel.cutter.db.entity.CompanyEntity;

import java.util.List;

public class CompanyCityEntity {

    private List<CompanyEntity> open;
    private List<CompanyEntity> hot;

    public List<CompanyEntity> getOpen() {
        return open;
    }

    public void setOpen(List<CompanyEntity> open) {
        this.open = open;
    }

    public List<CompanyEntity> getHot() {
        return hot;
    }

    public void setHot(List<CompanyEntity> hot) {
        this.hot = hot;
    }
}
