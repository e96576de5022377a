package com.lorvovel.cutter.udp.entity;

import com.lorvovel.cutter.db.entity.BrandEntity;

/**
 * Page of BrandEntity rows, fixing PageEntity's type parameter.
 */
public class BrandPageEntity extends PageEntity<BrandEntity> {
}
