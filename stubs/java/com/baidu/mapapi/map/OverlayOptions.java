/* Stand-in for the Baidu map SDK's OverlayOptions, which no registry serves: the description of
   something to add to a BaiduMap. */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create(BaiduMap map);
}
