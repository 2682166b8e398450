/* Stand-in for UMeng share's SHARE_MEDIA (com.umeng.socialize), which no registry serves: the
   platforms the app shares to or signs in with. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA,
    ALIPAY
}
