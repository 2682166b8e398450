/* Stand-in for PictureSelector 2.2.x's permissions.Permission (com.luck.picture.lib), which no
   registry serves at 2.2.x: the outcome for one runtime permission. */
package com.luck.picture.lib.permissions;

public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, and the system would still show the request dialog again ("never ask again" not ticked). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
