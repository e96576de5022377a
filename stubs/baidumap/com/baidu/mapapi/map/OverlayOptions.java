// Stand-in for the Baidu map SDK (not served): base of the options of things added to the map (markers only here).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
