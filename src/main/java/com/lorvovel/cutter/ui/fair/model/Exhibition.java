package com.lorvovel.cutter.ui.fair.model;

import java.util.List;

/**
 * One hall of the fair map, filled by hand from the getFairMapList reply.
 */
public class Exhibition {
    public String id;
    public String city_id;
    public String fair_id;
    public String title;
    public String sort;
    public String pic_url;
    public String content;
    public List<SubExhibition> subExhibitions;
    public boolean isSelected;
}
