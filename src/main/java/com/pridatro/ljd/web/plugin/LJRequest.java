/*
 * Cordova plugin that forwards HTTP requests from the web page to CommonRepertory. execute passes
 * the action name through as the request method, takes the URL from the first argument and an
 * optional JSON object of string parameters from the second. request then runs the call on an IO
 * thread and answers the callback on the main thread with the raw response text or a fixed error
 * object.
 */
package com.pridatro.ljd.web.plugin;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pridatro.ljd.repertory.CommonRepertory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

public class LJRequest extends CordovaPlugin {
    private Activity mActivity;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mActivity = cordova.getActivity();
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        try {
            String url = args.getString(0);
            // Relative paths get a fixed base address prepended, so user/info becomes that base
            // followed by user/info; a URL that already contains an http or https scheme is kept
            // as it is.
            if(!url.contains("http://") && !url.contains("https://")){
                url = "https://api.app.example/"+url;
            }
            // A missing or null second argument leaves data null, which leads to a null parameter
            // map below.
            String data = !args.isNull(1) ? args.getString(1) : null;
            request(url, action, data, callbackContext);
        } catch (Exception ex) {
            callbackContext.error(ex.getMessage());
            return false;
        }

        return true;
    }

    public void request(String url, String action, String data, CallbackContext callbackContext) {
        try {
            // The JSON text must be a flat object with string values; null data gives a null map,
            // and malformed JSON throws and is reported through the catch below.
            Map<String, String> params = new Gson().fromJson(data, new TypeToken<Map<String, String>>() {
            }.getType());
            CommonRepertory.of().request(url, action, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            callbackContext.success(s);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Every upstream failure gets the same fixed JSON error with code 1,
                            // whatever the cause.
                            callbackContext.error(new JSONObject("{\"code\":1, \"msg\": \"服务器错误\", \"data\":{}}"));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            callbackContext.error(e.getMessage());
        }
    }
}
