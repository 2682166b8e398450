/* Stand-in for XBanner's Transformer, which no registry serves: the page transition styles.
 * Default is the plain ViewPager slide. */
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    /**
     * Only Default exists here, while XBanner's enum also lists other transition styles.
     */
    Default
}
