/* Stand-in for RongCloud IMKit 2.x's IPluginRequestPermissionResultCallback, which no registry
 * serves: a plugin that asked for permissions through RongExtension gets the answer here. */
package io.rong.imkit.plugin;

import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginRequestPermissionResultCallback {
    boolean onRequestPermissionResult(Fragment fragment, RongExtension extension, int requestCode, String[] permissions, int[] grantResults);
}
