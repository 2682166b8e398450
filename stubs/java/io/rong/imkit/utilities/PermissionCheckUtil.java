/* Stand-in for RongCloud IMKit 2.x's PermissionCheckUtil, which no registry serves: checks
 * runtime permissions and words the ones that were refused. */
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionCheckUtil {

    /** True when every permission in the list is granted. */
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** "需要以下权限：" followed by the short names of the refused permissions. */
    public static String getNotGrantedPermissionMsg(Context context, String[] permissions, int[] grantResults) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            boolean granted = grantResults != null && i < grantResults.length
                    && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) continue;
            if (names.length() > 0) names.append("、");
            String permission = permissions[i];
            // Keeps only the text after the last dot, so android.permission.CAMERA gives CAMERA;
            // the kit shows localized permission group labels instead.
            names.append(permission.substring(permission.lastIndexOf('.') + 1));
        }
        return "需要以下权限：" + names;
    }
}
