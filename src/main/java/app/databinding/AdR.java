package app.databinding;

import com.evtetor.weather.R;

/**
 * The NativeAdView styleable read by NativeBannerView (attributes adUnit, isBanner, isBigCard),
 * as in R.styleable.
 */
public final class AdR {
    public static final int[] NativeAdView = R.styleable.NativeAdView;
    public static final int NativeAdView_adUnit = R.styleable.NativeAdView_adUnit;
    public static final int NativeAdView_isBanner = R.styleable.NativeAdView_isBanner;
    public static final int NativeAdView_isBigCard = R.styleable.NativeAdView_isBigCard;
}
