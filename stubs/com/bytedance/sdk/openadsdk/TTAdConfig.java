/*
 * Stand-in for the Toutiao (Pangle) ad SDK, which is not served by a registry. It shows no ad:
 * init succeeds, a load with an empty code id fails through onError, otherwise one ad loads,
 * renders or caches, and a show reports onAdShow and then the close.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
