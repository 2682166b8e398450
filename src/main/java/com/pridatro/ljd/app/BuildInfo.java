/*
 * Holds build metadata as mutable static fields: version code and name, identifiers, debug flag,
 * platform.
 */
package com.pridatro.ljd.app;

public class BuildInfo {
    public static int VERSION_CODE = 19082318;
    public static String VERSION_NAME = "19.08.23.18.53";
    public static String TINKER_ID = "f69eaab";
    public static boolean DEBUG = false;

    public static String PLATFORM = "all";
}
