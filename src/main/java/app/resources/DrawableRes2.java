/*
 * Copies drawable ids from R.drawable into static fields of the same names. The values are read
 * from R when the class initializes, so a changed resource needs no edit here, but a removed or
 * renamed drawable stops compilation. Fields are in alphabetical order by name, and any new field
 * should keep that order.
 */
package app.resources;

import com.evtetor.weather.R;

/**
 * Icon ids by name: each field is the drawable of the same name in R.drawable.
 */
public final class DrawableRes2 {
    /**
     * The plain icons keep the numbers in their names unchanged. Nothing in this class maps a
     * number to an icon, so callers must pick a field by its full name.
     */
    public static final int ic_clear_night_33 = R.drawable.ic_clear_night_33;
    public static final int ic_cloudy_day_8 = R.drawable.ic_cloudy_day_8;
    /**
     * ic_cloudy_night_35_36 and ic_cloudy_night_38 share a base name and differ only in their
     * suffix. The same holds for the two ic_shower_with_moon fields below.
     */
    public static final int ic_cloudy_night_35_36 = R.drawable.ic_cloudy_night_35_36;
    public static final int ic_cloudy_night_38 = R.drawable.ic_cloudy_night_38;
    public static final int ic_cloudy_snowy_23 = R.drawable.ic_cloudy_snowy_23;
    public static final int ic_cloudy_snowy_44 = R.drawable.ic_cloudy_snowy_44;
    public static final int ic_cold_31 = R.drawable.ic_cold_31;
    public static final int ic_foggy_day_11 = R.drawable.ic_foggy_day_11;
    public static final int ic_freezing_rain_26 = R.drawable.ic_freezing_rain_26;
    public static final int ic_frozen_24 = R.drawable.ic_frozen_24;
    public static final int ic_hazy_night_37 = R.drawable.ic_hazy_night_37;
    public static final int ic_hot_30 = R.drawable.ic_hot_30;
    public static final int ic_mostly_clear_night_34 = R.drawable.ic_mostly_clear_night_34;
    /**
     * From here through ic_notify_wind_night_big, each condition has a day field and a night
     * field, nine pairs in all. Adding a condition means adding both members of its pair.
     */
    public static final int ic_notify_cloudy_and_rain_day_big = R.drawable.ic_notify_cloudy_and_rain_day_big;
    public static final int ic_notify_cloudy_and_rain_night_big = R.drawable.ic_notify_cloudy_and_rain_night_big;
    public static final int ic_notify_cloudy_day_big = R.drawable.ic_notify_cloudy_day_big;
    public static final int ic_notify_cloudy_night_big = R.drawable.ic_notify_cloudy_night_big;
    public static final int ic_notify_fog_day_big = R.drawable.ic_notify_fog_day_big;
    public static final int ic_notify_fog_night_big = R.drawable.ic_notify_fog_night_big;
    public static final int ic_notify_ice_day_big = R.drawable.ic_notify_ice_day_big;
    public static final int ic_notify_ice_night_big = R.drawable.ic_notify_ice_night_big;
    public static final int ic_notify_rain_and_snow_day_big = R.drawable.ic_notify_rain_and_snow_day_big;
    public static final int ic_notify_rain_and_snow_night_big = R.drawable.ic_notify_rain_and_snow_night_big;
    public static final int ic_notify_rain_day_big = R.drawable.ic_notify_rain_day_big;
    public static final int ic_notify_rain_night_big = R.drawable.ic_notify_rain_night_big;
    public static final int ic_notify_snow_day_big = R.drawable.ic_notify_snow_day_big;
    public static final int ic_notify_snow_night_big = R.drawable.ic_notify_snow_night_big;
    public static final int ic_notify_sun_day_big = R.drawable.ic_notify_sun_day_big;
    public static final int ic_notify_sun_night_big = R.drawable.ic_notify_sun_night_big;
    public static final int ic_notify_wind_day_big = R.drawable.ic_notify_wind_day_big;
    public static final int ic_notify_wind_night_big = R.drawable.ic_notify_wind_night_big;
    /**
     * The plain icons resume here after the notification pairs and continue in the same
     * alphabetical order.
     */
    public static final int ic_partly_cloudy_6 = R.drawable.ic_partly_cloudy_6;
    public static final int ic_partly_cloudy_7 = R.drawable.ic_partly_cloudy_7;
    public static final int ic_rain_18 = R.drawable.ic_rain_18;
    public static final int ic_rain_snow_29 = R.drawable.ic_rain_snow_29;
    public static final int ic_shower_12 = R.drawable.ic_shower_12;
    public static final int ic_shower_with_moon_39_40 = R.drawable.ic_shower_with_moon_39_40;
    public static final int ic_shower_with_moon_41_42 = R.drawable.ic_shower_with_moon_41_42;
    public static final int ic_showers_with_sun_13_14 = R.drawable.ic_showers_with_sun_13_14;
    public static final int ic_sleet_25 = R.drawable.ic_sleet_25;
    public static final int ic_snow_22 = R.drawable.ic_snow_22;
    public static final int ic_snow_shower_with_moon_43 = R.drawable.ic_snow_shower_with_moon_43;
    public static final int ic_snow_showers_19 = R.drawable.ic_snow_showers_19;
    public static final int ic_snow_showers_sun_20_21 = R.drawable.ic_snow_showers_sun_20_21;
    public static final int ic_sunny_1_2 = R.drawable.ic_sunny_1_2;
    public static final int ic_sunny_3_4 = R.drawable.ic_sunny_3_4;
    public static final int ic_sunny_5 = R.drawable.ic_sunny_5;
    public static final int ic_thunderstor_15 = R.drawable.ic_thunderstor_15;
    public static final int ic_thunderstorm_16_17 = R.drawable.ic_thunderstorm_16_17;
    public static final int ic_wind_32 = R.drawable.ic_wind_32;
}
