package app.ads.interstitial;

/**
 * 插屏广告事件回调.
 */
public interface InterstitialEventListener {
}
