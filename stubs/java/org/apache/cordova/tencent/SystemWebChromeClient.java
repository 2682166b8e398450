/* Stand-in for the Cordova X5 engine's org.apache.cordova.tencent.SystemWebChromeClient, which no
   registry serves: the X5 WebChromeClient that SystemWebViewEngine installs. It answers cordova.js's
   prompt() calls (bridge set-up and the prompt fallback) through the engine's CordovaBridge, so a
   subclass that replaces the chrome client (WebActivity's progress client) keeps the JS bridge
   working. onProgressChanged(WebView, int) is left to subclasses. */
package org.apache.cordova.tencent;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Unlike Cordova's stock SystemWebChromeClient, which shows its own alert, confirm and prompt
 * dialogs, this one overrides only prompts and leaves everything else to X5's defaults.
 */
public class SystemWebChromeClient extends WebChromeClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebChromeClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsPrompt(WebView view, String origin, String message, String defaultValue, JsPromptResult result) {
        if (parentEngine.getBridge() != null) {
            String handled = parentEngine.getBridge().promptOnJsPrompt(origin, message, defaultValue);
            if (handled != null) {
                result.confirm(handled);
                return true;
            }
        }
        return super.onJsPrompt(view, origin, message, defaultValue, result);
    }
}
