/* Stand-in for RongCloud IMLib 2.x's NativeClient, which no registry serves: only reports the
 * local directory where received media files are kept. */
package io.rong.imlib;

import java.io.File;

public class NativeClient {

    private static final NativeClient INSTANCE = new NativeClient();

    public static NativeClient getInstance() {
        return INSTANCE;
    }

    /** The media directory under the app's files dir (created on demand), or null before init. */
    public String obtainMediaFileSavedUri() {
        if (RongIMClient.getInstance().getContext() == null) return null;
        File dir = new File(RongIMClient.getInstance().getContext().getFilesDir(), "rong_media");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
