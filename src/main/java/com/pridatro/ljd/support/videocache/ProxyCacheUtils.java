/*
 * Wraps the MD5 utility so the video cache code can hash text through a single call.
 */
package com.pridatro.ljd.support.videocache;

import com.pridatro.ljd.utils.MD5;

public class ProxyCacheUtils {

    /** Lower-case hex MD5 of the text. */
    public static String computeMD5(String text) {
        return MD5.encrypt(text, true);
    }
}
