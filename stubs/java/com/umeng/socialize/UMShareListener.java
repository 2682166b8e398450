/* Stand-in for UMeng share's UMShareListener, which no registry serves. With this stand-in,
   ShareAction.share() always ends in onError (sharing is not rebuilt). */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
