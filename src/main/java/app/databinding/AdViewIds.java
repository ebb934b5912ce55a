/*
 * Gives the view ids used inside the native ad layouts as constants of this class, each one equal
 * to its R.id value, so ad view code can find its title, icon, image, action button and choices
 * views here.
 */
package app.databinding;

import com.evtetor.weather.R;

/**
 * View ids inside the native ad layouts, as in R.id.
 */
public final class AdViewIds {
    public static final int ads_ad_choices = R.id.ads_ad_choices;
    public static final int ads_icon = R.id.ads_icon;
    public static final int ads_image = R.id.ads_image;
    public static final int ads_root_layout = R.id.ads_root_layout;
    public static final int ads_summary = R.id.ads_summary;
    public static final int ads_title = R.id.ads_title;
    public static final int call_to_action = R.id.call_to_action;
    public static final int ll_content = R.id.ll_content;
    public static final int logo = R.id.logo;
}
