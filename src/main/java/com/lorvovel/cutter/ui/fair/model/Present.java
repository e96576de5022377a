/*
 * Serializable holder for one gift of a share activity: its ids, name, image URL and count.
 */
package com.lorvovel.cutter.ui.fair.model;

import java.io.Serializable;

/**
 * A gift offered for sharing (ShareGift.gitfs_list).
 */
public class Present implements Serializable {
    public String list_id;
    public String activities_id;
    public String gifts_id;
    public String gifts_name;
    public String gifts_img;
    public int gifts_nums;
}
