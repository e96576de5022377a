package com.lorvovel.cutter.udp.entity;

/**
 * Text paired with a color, plus a second info text with its own color. Colors are kept as
 * strings.
 */
public class TextColorEntity {
    private String title;
    private String color;
    private String info;
    private String info_color;

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }

    public String getInfo() {
        return info;
    }

    public String getInfo_color() {
        return info_color;
    }
}
