package com.lorvovel.cutter.udp.entity;

import java.util.List;

/**
 * StoreEntity plus a list of red packets that the store share adds.
 */
public class StoreShareInfoEntity extends StoreEntity {
    private List<RedPacketEntity> redpacket;

    public List<RedPacketEntity> getRedpacket() {
        return redpacket;
    }
}
