// Stand-in for Unity Ads' BannerErrorInfo (com.unity3d.services.banners): not the real SDK; see README "Stand-ins".
package com.unity3d.services.banners;

/** Why a banner load failed. */
public class BannerErrorInfo {
    public String errorMessage;
    public BannerErrorCode errorCode;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
