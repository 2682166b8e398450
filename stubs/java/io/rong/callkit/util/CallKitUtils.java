/* Stand-in for RongCloud CallKit 2.x's CallKitUtils, which no registry serves: the permissions a
 * call needs. */
package io.rong.callkit.util;

import android.Manifest;

public class CallKitUtils {
    public static String[] getCallpermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    }
}
