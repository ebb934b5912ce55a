// Stand-in for Pangle's PAGConfig (com.bytedance.sdk.openadsdk.api.init): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.init;

/** Settings for {@link PAGSdk#init}. The stand-in needs none of them, so it keeps none. */
public class PAGConfig {

    PAGConfig() {
    }

    /** Collects the settings. */
    public static class Builder {

        public Builder() {
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder setPackageName(String packageName) {
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig();
        }
    }
}
