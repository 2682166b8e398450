/*
 * Cordova plugin that tells the web page whether a package is installed on the device. execute
 * handles only the checkAvailability action and takes the package name from the first argument.
 * checkAvailability asks appInstalled, which probes PackageManager, then answers the JavaScript
 * callback with success or with an error whose message is empty.
 */
package com.pridatro.ljd.web.plugin;

import android.content.pm.PackageManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AppAvailability extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        if (action.equals("checkAvailability")) {

            String appName = args.getString(0);
            this.checkAvailability(appName, callbackContext);

        } else {
            // Returning false lets Cordova report the action as unknown to the caller.
            return false;
        }

        return true;
    }

    public boolean appInstalled(String uri) {
        PackageManager pm = cordova.getActivity().getApplicationContext().getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private void checkAvailability(String name, CallbackContext callbackContext) {
        boolean isAvaible = appInstalled(name);

        if (isAvaible) {
            callbackContext.success();
        } else {
            callbackContext.error("");
        }
    }

}
