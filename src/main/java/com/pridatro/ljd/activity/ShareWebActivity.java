package com.pridatro.ljd.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pridatro.ljd.R;
import com.pridatro.ljd.app.LJApp;
import com.pridatro.ljd.widget.ShareDialog;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows the page at the "url" extra under a top bar titled by the "title" extra, with a "分享"
 * button that shares the page link through the app's ShareDialog.
 */
public class ShareWebActivity extends BaseActivity {
    public static final String TITLE = "title";
    public static final String URL = "url";

    QMUITopBar mHeadView;
    WebView mWebView;

    private String url;
    private String title;

    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, ShareWebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getResId() {
        return R.layout.activity_share_web;
    }

    @Override
    public void initView() {
        mHeadView.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeadView.addRightTextButton("分享", R.id.right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Links open inside this view.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra(URL);
        title = intent.getStringExtra(TITLE);
        mHeadView.setTitle(title == null ? "" : title);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private void share() {
        // The page currently shown is shared, which may differ from the first url after navigation.
        String link = mWebView.getUrl();
        if (TextUtils.isEmpty(link)) link = url;
        if (TextUtils.isEmpty(link)) {
            LJApp.showToast("分享失败");
            return;
        }
        UMWeb web = new UMWeb(link);
        String pageTitle = mWebView.getTitle();
        web.setTitle(!TextUtils.isEmpty(title) ? title : (pageTitle == null ? "" : pageTitle));
        ShareDialog.of(this).attach(web).show(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // BaseActivity's unbind clears mWebView, so the view is released before that.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) parent.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
