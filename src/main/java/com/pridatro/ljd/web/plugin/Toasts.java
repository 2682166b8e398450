/*
 * Cordova plugin that shows a short Android toast with the message given as the first argument. It
 * supports only the showShort action; any other action is answered with an error naming that
 * action, while execute still returns true.
 */
package com.pridatro.ljd.web.plugin;

import android.app.Activity;
import android.widget.Toast;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;

public class Toasts extends CordovaPlugin {
    private Activity mActivity;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mActivity = cordova.getActivity();
    }

    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        try {
            // The message is read before the action is checked, so a missing argument makes every
            // action fail through the catch.
            String msg = args.getString(0);
            switch (action) {
                case "showShort":
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                    // Replies with the toast duration constant as the success value.
                    callbackContext.success(Toast.LENGTH_SHORT);
                    break;
                default:
                    callbackContext.error("This method is not supported:" + action);
                    break;
            }

        } catch (Exception ex) {
            callbackContext.error(ex.getMessage());
            return false;
        }

        return true;
    }
}
