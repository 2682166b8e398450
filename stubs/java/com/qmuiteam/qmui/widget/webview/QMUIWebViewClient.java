/* Stand-in for QMUI 1.x's QMUIWebViewClient, which no registry serves: a plain WebViewClient. QMUI's two flags control safe-area inset handling, which the app turns off, so they are ignored. */
package com.qmuiteam.qmui.widget.webview;

import android.webkit.WebViewClient;

public class QMUIWebViewClient extends WebViewClient {

    public QMUIWebViewClient(boolean needDispatchSafeAreaInset, boolean needDispatchSafeAreaInsetImmediately) {
    }
}
