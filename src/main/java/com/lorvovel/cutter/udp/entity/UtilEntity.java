/*
 * Wraps a list of TextEntity objects in a Serializable bean; the setter stores the caller's list
 * reference, not a copy.
 */
package com.lorvovel.cutter.udp.entity;

import java.io.Serializable;
import java.util.List;

public class UtilEntity implements Serializable {
    private List<TextEntity> textEntities;

    public List<TextEntity> getTextEntities() {
        return textEntities;
    }

    public void setTextEntities(List<TextEntity> textEntities) {
        this.textEntities = textEntities;
    }
}
