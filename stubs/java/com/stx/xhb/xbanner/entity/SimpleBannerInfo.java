/* Stand-in for XBanner's SimpleBannerInfo, which no registry serves: a page model that names the
 * image the page shows. */
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
