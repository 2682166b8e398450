/* Stand-in for the Cordova X5 engine org.apache.cordova.tencent.SystemWebViewEngine (a Tencent X5
   port of Cordova's SystemWebViewEngine), which no registry serves: a CordovaWebViewEngine whose view
   is an X5 com.tencent.smtt.sdk.WebView. It hands loading, history, settings and cookies on to that
   WebView, reports page events to Cordova's engine client, and wires the JS bridge (the
   "_cordovaNative" interface object plus the prompt channel in SystemWebChromeClient).

   Hook: if the CordovaWebView passed to init() declares onCreateEngineClient() (as the app's
   WebActivity.LJCordovaWebViewImpl does; stock Cordova 10.1.1 has no such hook) and Cordova handed in
   its stock EngineClient, the client returned by that method is used instead, so the subclass's page
   callbacks run. */
package org.apache.cordova.tencent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.cordova.CordovaBridge;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaResourceApi;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewEngine;
import org.apache.cordova.ExposedJsApi;
import org.apache.cordova.ICordovaCookieManager;
import org.apache.cordova.NativeToJsMessageQueue;
import org.apache.cordova.PluginManager;
import org.json.JSONException;

import java.lang.reflect.Method;

public class SystemWebViewEngine implements CordovaWebViewEngine {
    protected final EngineWebView webView;
    protected final CordovaPreferences preferences;
    protected CordovaBridge bridge;
    protected CordovaWebViewEngine.Client client;
    protected CordovaWebView parentWebView;
    protected CordovaInterface cordova;
    protected PluginManager pluginManager;
    protected CordovaResourceApi resourceApi;
    protected NativeToJsMessageQueue nativeToJsMessageQueue;
    private ICordovaCookieManager cookieManager;

    public SystemWebViewEngine(Context context, CordovaPreferences preferences) {
        this.preferences = preferences;
        this.webView = new EngineWebView(context);
    }

    @Override
    public void init(CordovaWebView parentWebView, CordovaInterface cordova, CordovaWebViewEngine.Client client,
                     CordovaResourceApi resourceApi, PluginManager pluginManager,
                     NativeToJsMessageQueue nativeToJsMessageQueue) {
        if (this.cordova != null) {
            throw new IllegalStateException("SystemWebViewEngine.init() called twice");
        }
        this.parentWebView = parentWebView;
        this.cordova = cordova;
        this.client = hookedClient(parentWebView, client);
        this.resourceApi = resourceApi;
        this.pluginManager = pluginManager;
        this.nativeToJsMessageQueue = nativeToJsMessageQueue;

        initSettings();
        // Clients the host set earlier (WebActivity sets its progress chrome client while Cordova
        // creates the views, before this init) are kept.
        if (!webView.hasWebViewClient) webView.setWebViewClient(new EngineWebViewClient());
        if (!webView.hasWebChromeClient) webView.setWebChromeClient(new SystemWebChromeClient(this));

        // The order gives the mode numbers cordova.js uses: 0 polling, 1 load-url, 2 online events, 3 eval.
        nativeToJsMessageQueue.addBridgeMode(new NativeToJsMessageQueue.NoOpBridgeMode());
        nativeToJsMessageQueue.addBridgeMode(new NativeToJsMessageQueue.LoadUrlBridgeMode(this, cordova));
        nativeToJsMessageQueue.addBridgeMode(new NativeToJsMessageQueue.OnlineEventsBridgeMode(
                new NativeToJsMessageQueue.OnlineEventsBridgeMode.OnlineEventsBridgeModeDelegate() {
                    @Override
                    public void setNetworkAvailable(boolean value) {
                        webView.setNetworkAvailable(value);
                    }

                    @Override
                    public void runOnUiThread(Runnable r) {
                        SystemWebViewEngine.this.cordova.getActivity().runOnUiThread(r);
                    }
                }));
        nativeToJsMessageQueue.addBridgeMode(new NativeToJsMessageQueue.EvalBridgeMode(this, cordova));
        bridge = new CordovaBridge(pluginManager, nativeToJsMessageQueue);
        exposeJsInterface(webView, bridge);
    }

    /** See the note at the top of the file. */
    private static CordovaWebViewEngine.Client hookedClient(CordovaWebView parent, CordovaWebViewEngine.Client client) {
        // CordovaWebViewImpl.EngineClient is protected, so it is compared by name.
        if (client == null || !"org.apache.cordova.CordovaWebViewImpl$EngineClient".equals(client.getClass().getName())) {
            return client;
        }
        for (Class<?> c = parent.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onCreateEngineClient");
                if (!CordovaWebViewEngine.Client.class.isAssignableFrom(m.getReturnType())) return client;
                m.setAccessible(true);
                Object hooked = m.invoke(parent);
                return hooked != null ? (CordovaWebViewEngine.Client) hooked : client;
            } catch (NoSuchMethodException e) {
                // look further up
            } catch (Exception e) {
                return client;
            }
        }
        return client;
    }

    /**
     * Stock Cordova's settings set-up does more, such as enabling remote debugging for debuggable
     * apps and setting a database path; here only these fixed settings and the two user-agent
     * preferences apply.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        String override = preferences.getString("OverrideUserAgent", null);
        if (override != null) {
            settings.setUserAgentString(override);
        } else {
            String append = preferences.getString("AppendUserAgent", null);
            if (append != null) {
                settings.setUserAgentString(settings.getUserAgentString() + " " + append);
            }
        }
    }

    /** Makes the bridge reachable from cordova.js as window._cordovaNative. */
    @SuppressLint({"AddJavascriptInterface", "JavascriptInterface"})
    private static void exposeJsInterface(WebView webView, CordovaBridge bridge) {
        webView.addJavascriptInterface(new X5ExposedJsApi(bridge), "_cordovaNative");
    }

    CordovaBridge getBridge() {
        return bridge;
    }

    @Override
    public CordovaWebView getCordovaWebView() {
        return parentWebView;
    }

    @Override
    public ICordovaCookieManager getCookieManager() {
        if (cookieManager == null) {
            cookieManager = new X5CookieManager();
        }
        return cookieManager;
    }

    @Override
    public View getView() {
        return webView;
    }

    @Override
    public void loadUrl(String url, boolean clearNavigationStack) {
        // CordovaWebViewImpl clears the history itself when asked to.
        webView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void clearCache() {
        webView.clearCache(true);
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void setPaused(boolean value) {
        if (value) {
            webView.onPause();
            webView.pauseTimers();
        } else {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public void evaluateJavascript(String js, final ValueCallback<String> callback) {
        webView.evaluateJavascript(js, callback == null ? null
                : new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        callback.onReceiveValue(value);
                    }
                });
    }

    /** The X5 view; as Cordova expects, it is an EngineView and gives key events to the client first. */
    public class EngineWebView extends WebView implements CordovaWebViewEngine.EngineView {
        boolean hasWebViewClient;
        boolean hasWebChromeClient;

        EngineWebView(Context context) {
            super(context);
        }

        @Override
        public void setWebViewClient(WebViewClient client) {
            hasWebViewClient = client != null;
            super.setWebViewClient(client);
        }

        @Override
        public void setWebChromeClient(WebChromeClient client) {
            hasWebChromeClient = client != null;
            super.setWebChromeClient(client);
        }

        @Override
        public CordovaWebView getCordovaWebView() {
            return parentWebView;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (client != null) {
                Boolean ret = client.onDispatchKeyEvent(event);
                if (ret != null) {
                    return ret;
                }
            }
            return super.dispatchKeyEvent(event);
        }
    }

    /** Page events go to Cordova's engine client. */
    protected class EngineWebViewClient extends WebViewClient {
        /**
         * Unlike Cordova's stock SystemWebViewClient, shouldInterceptRequest is not overridden, so
         * requests are neither remapped by plugins nor checked against the allow-list, and HTTP
         * auth and SSL errors are left to X5's defaults.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.onNavigationAttempt(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page starts a new bridge session.
            bridge.reset();
            client.onPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finish is passed on; the stock client drops finish events that arrive while no
            // load is in progress, except for about: URLs.
            client.onPageFinishedLoading(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(errorCode, description, failingUrl);
        }
    }

    /** The object cordova.js calls as _cordovaNative; each call is checked by CordovaBridge. */
    static class X5ExposedJsApi implements ExposedJsApi {
        private final CordovaBridge bridge;

        X5ExposedJsApi(CordovaBridge bridge) {
            this.bridge = bridge;
        }

        @Override
        @JavascriptInterface
        public String exec(int bridgeSecret, String service, String action, String callbackId, String arguments)
                throws JSONException, IllegalAccessException {
            return bridge.jsExec(bridgeSecret, service, action, callbackId, arguments);
        }

        @Override
        @JavascriptInterface
        public void setNativeToJsBridgeMode(int bridgeSecret, int value) throws IllegalAccessException {
            bridge.jsSetNativeToJsBridgeMode(bridgeSecret, value);
        }

        @Override
        @JavascriptInterface
        public String retrieveJsMessages(int bridgeSecret, boolean fromOnlineEvent) throws IllegalAccessException {
            return bridge.jsRetrieveJsMessages(bridgeSecret, fromOnlineEvent);
        }
    }

    /** Cordova's cookie interface on the X5 CookieManager. */
    static class X5CookieManager implements ICordovaCookieManager {
        /**
         * Stock SystemCookieManager also accepts file-scheme cookies and, from Lollipop on,
         * third-party cookies for its WebView; this one sets neither.
         */
        private final CookieManager cookieManager = CookieManager.getInstance();

        @Override
        public void setCookiesEnabled(boolean accept) {
            cookieManager.setAcceptCookie(accept);
        }

        @Override
        public void setCookie(String url, String value) {
            cookieManager.setCookie(url, value);
        }

        @Override
        public String getCookie(String url) {
            return cookieManager.getCookie(url);
        }

        @Override
        public void clearCookies() {
            cookieManager.removeAllCookies(null);
        }

        @Override
        public void flush() {
            cookieManager.flush();
        }
    }
}
