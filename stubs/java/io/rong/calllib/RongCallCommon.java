/* Stand-in for RongCloud CallLib 2.x's RongCallCommon, which no registry serves: the call media
 * types. */
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {
        AUDIO, VIDEO
    }
}
