/* Stand-in for Walle's WalleChannelReader (com.meituan.android.walle), which no registry serves.
   The real reader looks for a channel in the installed APK's signing block; this stand-in reads
   no APK, so there is never a channel and getChannel returns null (callers then fall back to
   their default channel). */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
