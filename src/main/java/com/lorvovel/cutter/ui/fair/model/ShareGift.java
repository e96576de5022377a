package com.lorvovel.cutter.ui.fair.model;

import java.io.Serializable;
import java.util.List;

/**
 * Share-to-win activity (getShareGiftsActivities); received 1 means a gift was already taken.
 */
public class ShareGift implements Serializable {
    public String title;
    public String describe;
    public String link;
    public String activities_img;
    public int received;
    public List<Present> gitfs_list;
}
