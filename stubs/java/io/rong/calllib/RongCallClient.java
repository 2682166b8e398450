/* Stand-in for RongCloud CallLib 2.x's RongCallClient, which no registry serves: audio/video
 * calls are not available, so there is never a current call session. */
package io.rong.calllib;

public class RongCallClient {
    private static final RongCallClient INSTANCE = new RongCallClient();

    public static RongCallClient getInstance() {
        return INSTANCE;
    }

    /** Always null: no call is in progress. */
    public RongCallSession getCallSession() {
        return null;
    }
}
