/*
 * Holds the items for several placements: two lists of FunctionEntity and three single
 * FunctionEntity slots. Each is read and replaced only through its getter and setter pair, and the
 * class has no other logic.
 */
package com.lorvovel.cutter.udp.entity;

import java.util.ArrayList;
import java.util.List;

//广告入口

public class AdEntranceEntity {

    /**
     * These fields have no access modifier, so any class in this package can read or assign them
     * directly, bypassing the setters. banner and entrance start as empty lists, while startup,
     * popups and up_banner stay null until set.
     */
    List<FunctionEntity> banner = new ArrayList<FunctionEntity>();
    FunctionEntity startup;
    FunctionEntity popups;
    FunctionEntity up_banner;

    List<FunctionEntity> entrance = new ArrayList<FunctionEntity>();

    /**
     * Returns the stored list itself, so adding to it changes this entity.
     */
    public List<FunctionEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<FunctionEntity> banner) {
        this.banner = banner;
    }

    public FunctionEntity getStartup() {
        return startup;
    }

    public void setStartup(FunctionEntity startup) {
        this.startup = startup;
    }

    public FunctionEntity getPopups() {
        return popups;
    }

    public void setPopups(FunctionEntity popups) {
        this.popups = popups;
    }

    public FunctionEntity getUp_banner() {
        return up_banner;
    }

    public void setUp_banner(FunctionEntity up_banner) {
        this.up_banner = up_banner;
    }

    public List<FunctionEntity> getEntrance() {
        return entrance;
    }

    public void setEntrance(List<FunctionEntity> entrance) {
        this.entrance = entrance;
    }
}
