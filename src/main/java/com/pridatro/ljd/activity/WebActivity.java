/*
 * Shows a web page inside a Cordova activity, taking the page URL and the top-bar title from
 * Intent extras, which launch builds. The activity supplies its own engine and web-view
 * implementation. When the base class sets the web view as the content, setContentView wraps it in
 * an inflated layout that holds a top bar and a progress bar. The engine client's page start,
 * finish and error events show or hide the bar, and the chrome client feeds it load progress. The
 * hardware back key steps back through web history before it leaves the activity.
 */
package com.pridatro.ljd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pridatro.ljd.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.tencent.SystemWebChromeClient;
import org.apache.cordova.tencent.SystemWebViewEngine;

public class WebActivity extends CordovaActivity {
    /**
     * Set only when setContentView receives a web view and null otherwise, which onKeyDown checks.
     */
    WebView mWebView;
    /**
     * Null until setContentView wraps a web view, so every client callback checks it before use.
     */
    ProgressBar mProgressBar;
    QMUITopBarLayout topbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // With cdvStartInBackground set to true, the task is sent to the back at once while the
        // page still loads.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }
        // Stored in the base class's launchUrl; if there is no url extra, nothing is loaded here.
        launchUrl = getIntent().getStringExtra("url");
        if (launchUrl != null) {
            loadUrl(launchUrl);
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also forwards the result to UMShareAPI, so share flows started from the page get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected CordovaWebView makeWebView() {

        // makeWebViewEngine runs first and stores the engine, which setContentView later hands to
        // the chrome client.
        return new LJCordovaWebViewImpl(makeWebViewEngine());
    }
    SystemWebViewEngine mSystemWebViewEngine;
    @Override
    protected CordovaWebViewEngine makeWebViewEngine() {
        mSystemWebViewEngine = new SystemWebViewEngine(this, preferences);
        return mSystemWebViewEngine;
    }
    @Override
    public void init() {
        super.init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the web view has history; on the first page the default
        // handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) { // key 返回键
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(View view) {
        // Views that are not web views pass through unchanged.
        if (view instanceof WebView) {
            mWebView = (WebView) view;
            // Relies on makeWebViewEngine having stored mSystemWebViewEngine before the web view
            // is attached.
            mWebView.setWebChromeClient(new LJSystemWebChromeClient(mSystemWebViewEngine));
            LinearLayout linearLayout    = (LinearLayout) getLayoutInflater().inflate(R.layout.ui_topbar_web,null,false);
            mProgressBar = linearLayout.findViewById(R.id.progress);
            // A maximum of 100 matches the 0 to 100 percentage that onProgressChanged passes in.
            mProgressBar.setMax(100);
            mProgressBar.setProgress(0);
            topbar = linearLayout.findViewById(R.id.topbar);
            topbar.addLeftBackImageButton();

//设置返回按钮监听
            topbar.findViewById(R.id.qmui_topbar_item_left_back).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The top-bar back button closes the activity outright, unlike the
                            // hardware back key, which first steps back through page history.
                            finish();
                        }
                    }
            );
            String title = getIntent().getStringExtra("title");
            topbar.setTitle(title);
            // Only for this exact title does a right-hand text button appear, opening
            // EarningpresentationActivity; the title extra may be null, so that is checked first.
            if(title!=null && title.equals("邀请有礼")){
                topbar.addRightTextButton("提现记录",R.id.right_btn).setTextColor(0xFF6769B6);
                topbar.findViewById(R.id.right_btn).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(WebActivity.this, EarningpresentationActivity.class);
                                startActivity(intent);
                            }
                        }
                );
            }
            // The web view fills the rest of the vertical layout below the top bar.
            linearLayout.addView(view,new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            // The wrapper replaces the argument, so the base class installs the whole layout.
            view = linearLayout;
        }
        super.setContentView(view);
    }


    /**
     * Supplies a custom engine client so that page lifecycle events also drive the progress bar.
     */
    class LJCordovaWebViewImpl extends CordovaWebViewImpl{
        public LJCordovaWebViewImpl(CordovaWebViewEngine engine) {
            super(engine);
        }

        protected EngineClient onCreateEngineClient() {

            return new LJEngineClient();
        }
        public class LJEngineClient extends EngineClient {
            @Override
            public void onPageFinishedLoading(String url) {
                super.onPageFinishedLoading(url);
                if(mProgressBar!=null){
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(String url) {
                super.onPageStarted(url);
                // Shown again at each page start, because the previous load hid it.
                if(mProgressBar!=null){
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
                super.onReceivedError(errorCode, description, failingUrl);
                // Hidden on errors as well, so a failed load does not leave the bar showing.
                if(mProgressBar!=null){
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Keeps the base chrome handling and copies load progress into the bar.
     */
    class LJSystemWebChromeClient extends SystemWebChromeClient{


        public LJSystemWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(mProgressBar!=null){
                mProgressBar.setProgress(newProgress);
            }
        }

    }
    /**
     * Puts in the title and url extras that setContentView and onCreate read; a null url means no
     * page is loaded.
     */
    public static void launch(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }
}
