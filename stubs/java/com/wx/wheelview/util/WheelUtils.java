/* Stand-in for WheelView's (com.wx.wheelview) WheelUtils, which no registry serves. */
package com.wx.wheelview.util;

import java.util.Collection;

public class WheelUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
