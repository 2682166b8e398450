package com.pridatro.ljd;

/**
 * Build settings of the app, which the Android build would generate.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pridatro.ljd";
    /** True on a developer's test device: crash reporting and hot fixes are skipped. */
    public static final boolean IS_DEVELOPMENT_DEVICE = false;
}
