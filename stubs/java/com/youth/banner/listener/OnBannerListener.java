/* Stand-in for Banner 1.4.x's OnBannerListener, which no registry serves. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index into the images given to setImages. */
    void OnBannerClick(int position);
}
