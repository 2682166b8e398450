/* Stand-in for RongCloud Push 2.x's RongPushClient, which no registry serves: keeps the push
 * configuration; there is no push service behind it. */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig;

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }
}
