package com.lorvovel.cutter.udp.entity;

/**
 * Page of OrderEntity rows, fixing PageEntity's type parameter.
 */
public class OrderPageEntity extends PageEntity<OrderEntity> {
}
