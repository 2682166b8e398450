/*
 * Holds the app's custom permission names as string constants, grouped in the nested permission
 * class so code can refer to them by field.
 */
package com.pridatro.ljd;

public final class Manifest {
    /**
     * Permission constants
     */
    public static final class permission {
        public static final String ljd = "getui.permission.GetuiService.com.pridatro.ljd";
        public static final String MIPUSH_RECEIVE = "com.pridatro.ljd.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.pridatro.ljd.push.permission.MESSAGE";
    }
}
