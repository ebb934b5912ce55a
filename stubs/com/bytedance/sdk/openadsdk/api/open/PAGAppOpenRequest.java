// Stand-in for Pangle's PAGAppOpenRequest (com.bytedance.sdk.openadsdk.api.open): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.open;

/** What app open ad to load. The stand-in needs no settings. */
public class PAGAppOpenRequest {

    public PAGAppOpenRequest() {
    }
}
