package com.lorvovel.cutter.udp.entity;

/**
 * Configurable function entry with a name, a material string, a LinkEntity target and two long
 * times.
 */
public class FunctionEntity {
    private String name;
    private String material;
    private LinkEntity link_data;
    private long end_time;
    private long run_time;

    public String getName() {
        return name;
    }

    public String getMaterial() {
        return material;
    }

    /**
     * The link's page and ids say where the entry leads.
     */
    public LinkEntity getLink_data() {
        return link_data;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getRun_time() {
        return run_time;
    }
}
