/* Stand-in for RongCloud Push 2.x's PushConfig, which no registry serves: holds the vendor push
 * settings given to its Builder. Nothing is sent anywhere. */
package io.rong.push.pushconfig;

public class PushConfig {
    private String miAppId, miAppKey, oppoAppKey, oppoAppSecret, meizuAppId, meizuAppKey;
    private boolean hwPush, vivoPush;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public Builder enableHWPush(boolean enable) {
            config.hwPush = enable;
            return this;
        }

        public Builder enableVivoPush(boolean enable) {
            config.vivoPush = enable;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            config.oppoAppKey = appKey;
            config.oppoAppSecret = appSecret;
            return this;
        }

        public Builder enableMeiZuPush(String appId, String appKey) {
            config.meizuAppId = appId;
            config.meizuAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
