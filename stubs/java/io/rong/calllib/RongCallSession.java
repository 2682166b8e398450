/* Stand-in for RongCloud CallLib 2.x's RongCallSession, which no registry serves: describes a
 * call in progress. No call is ever in progress here. */
package io.rong.calllib;

public class RongCallSession {
    private long startTime;
    private RongCallCommon.CallMediaType mediaType = RongCallCommon.CallMediaType.AUDIO;

    public long getStartTime() {
        // startTime is never set in this stub, so this always gives 0.
        return startTime;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }
}
