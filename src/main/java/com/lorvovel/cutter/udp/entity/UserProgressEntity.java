package com.lorvovel.cutter.udp.entity;

/**
 * Selectable named item. Unlike the read-only entities, it has getters and setters for id, name
 * and the select flag, so a list can toggle selection in place.
 */
public class UserProgressEntity {
    private long id;
    private String name;
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
