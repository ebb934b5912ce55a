// Stand-in for Pangle's PAGBannerRequest (com.bytedance.sdk.openadsdk.api.banner): not the real SDK; see README "Stand-ins".
package com.bytedance.sdk.openadsdk.api.banner;

/** What banner to load: its size. */
public class PAGBannerRequest {
    final PAGBannerSize size;

    public PAGBannerRequest(PAGBannerSize size) {
        this.size = size;
    }
}
