package com.lorvovel.cutter.udp.entity;

import java.util.List;

/**
 * Home recommendation block with an int type, a title, a link, and two lists: info entries and
 * videos.
 */
public class HomeRecommendEntity {
    private int type;
    private String title;
    private LinkEntity link_data;
    private List<HomeRecommendInfoEntity> list;
    private List<VideoEntity> video_list;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public LinkEntity getLink_data() {
        return link_data;
    }

    public List<HomeRecommendInfoEntity> getList() {
        return list;
    }

    /**
     * Either list can be null if it was never filled.
     */
    public List<VideoEntity> getVideo_list() {
        return video_list;
    }
}
