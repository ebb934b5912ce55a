// Stand-in for Unity Ads' BannerErrorCode (com.unity3d.services.banners): not the real SDK; see README "Stand-ins".
package com.unity3d.services.banners;

/** Kind of a banner load failure. */
public enum BannerErrorCode {
    NATIVE_ERROR
}
