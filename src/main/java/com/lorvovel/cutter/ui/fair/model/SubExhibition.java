package com.lorvovel.cutter.ui.fair.model;

/**
 * A place inside a hall; pointzb is its "x,y" position as fractions of the map.
 */
public class SubExhibition {
    public String name;
    public String sort;
    public String pointzb;
    public boolean isSelected;
}
