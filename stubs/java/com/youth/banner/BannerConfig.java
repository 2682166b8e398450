/* Stand-in for Banner 1.4.x's BannerConfig, which no registry serves: the indicator styles and
 * gravities Banner understands. */
package com.youth.banner;

public class BannerConfig {
    /** setBannerStyle values. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    /** setIndicatorGravity values. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
