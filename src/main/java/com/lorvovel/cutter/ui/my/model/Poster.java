/*
 * Serializable poster record holding a selection flag, dimensions, remote URL and local path.
 */
package com.lorvovel.cutter.ui.my.model;

import java.io.Serializable;

public class Poster implements Serializable {
    public boolean isSelect;
    public int height;
    public int width;
    public String url;
    public String localPath;
}
