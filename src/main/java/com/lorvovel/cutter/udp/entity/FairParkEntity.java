package com.lorvovel.cutter.udp.entity;

/**
 * Place entry with a title, map coordinates kept as strings, and a distance.
 */
public class FairParkEntity {
    private String title;
    private String map_x;
    private String map_y;
    private double distance;

    public String getTitle() {
        return title;
    }

    public String getMap_x() {
        return map_x;
    }

    public String getMap_y() {
        return map_y;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * distance is the one field with a setter, so it can be filled or recomputed after the object
     * is created.
     */
    public void setDistance(double distance) {
        this.distance = distance;
    }
}
