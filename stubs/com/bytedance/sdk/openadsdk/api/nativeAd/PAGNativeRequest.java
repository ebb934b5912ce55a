// Stand-in for Pangle's PAGNativeRequest (com.bytedance.sdk.openadsdk.api.nativeAd): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** What native ad to load. The stand-in needs no settings. */
public class PAGNativeRequest {

    public PAGNativeRequest() {
    }
}
