package com.lorvovel.cutter.udp.entity;

/**
 * Channel descriptor pairing an int source type with a channel name.
 */
public class ChannelInfoEntity {
    private int source_type;
    private String channel_name;

    public int getSource_type() {
        return source_type;
    }

    public String getChannel_name() {
        return channel_name;
    }
}
