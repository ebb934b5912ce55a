package app.databinding;

import com.evtetor.weather.R;

/**
 * Layouts of the native ad views (NativeBannerView), as in R.layout.
 */
public final class AdLayoutIds {
    public static final int layout_native_ad_banner = R.layout.layout_native_ad_banner;
    public static final int layout_native_ad_big_card = R.layout.layout_native_ad_big_card;
    public static final int layout_native_ad_card = R.layout.layout_native_ad_card;
    public static final int layout_native_ad_native_banner = R.layout.layout_native_ad_native_banner;
}
