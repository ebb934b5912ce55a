/*
 * Turns numeric weather condition codes into drawable resource ids for three uses: a full-size
 * icon, a small icon and a notification icon, plus a sunny test. iconFor and smallIconFor walk the
 * same if-else ladder of single codes and inclusive IntRange pairs, so for each known code both
 * return icons of the same name, and only their fallbacks differ. notifyIconFor does not use that
 * ladder. It first asks ForecastRepository whether sunInfo counts as night time, then tests
 * membership in the static code arrays to pick from one of two resource sets. No method keeps
 * state, so calls can come in any order through the shared INSTANCE.
 */
package app.weather;

import com.telvivo.weather.model.SunInfo;

import app.resources.DrawableRes;
import kotlin.collections.ArraysKt;

import kotlin.ranges.IntRange;

/**
 * Maps weather condition codes to drawable resources, with separate day and night
 * variants for notification icons.
 */
public final class WeatherIconMapper {

    /**
     * Single shared instance. The mapping methods are instance methods that read only static data,
     * so every caller can use this one object.
     */
    public static final WeatherIconMapper INSTANCE = new WeatherIconMapper();

    /**
     * These groups are tested by notifyIconFor, and SUNNY_DAY_CODES is also used by isSunny. No
     * code appears in two of the groups notifyIconFor tests, so the order of its checks does not
     * change the result. Codes 9, 10, 27, 28, 30 and 31 are in none of them and reach its
     * fallback.
     */
    public static final Integer[] SUNNY_DAY_CODES = { 1, 2, 3, 4 };
    public static final Integer[] CLOUDY_DAY_CODES = { 5, 6, 7, 8 };
    public static final Integer[] SHARED_CODES = { 12, 13, 14, 15, 16, 17, 18, 39, 40, 41, 42 };
    public static final Integer[] FOG_CODES = { 11 };
    public static final Integer[] RAIN_DAY_CODES = { 12, 15, 18 };
    public static final Integer[] CLOUDY_RAIN_DAY_CODES = { 13, 14, 16, 17 };
    public static final Integer[] SNOW_CODES = { 19, 22 };
    public static final Integer[] SNOW_SHOWER_CODES = { 20, 21, 23 };
    public static final Integer[] ICE_CODES = { 24 };
    public static final Integer[] RAIN_SNOW_CODES = { 25, 26, 29 };
    public static final Integer[] WIND_CODES = { 32 };
    public static final Integer[] CLEAR_NIGHT_CODES = { 33, 34, 35, 36 };
    public static final Integer[] CLOUDY_NIGHT_CODES = { 37, 38 };

    public static final Integer[] SHOWER_MOON_CODES = { 39, 40, 41, 42 };
    public static final Integer[] SNOW_SHOWER_MOON_CODES = { 43, 44 };

    /**
     * Returns the full-size drawable by testing codes in ascending order. The tested values never
     * overlap, so each code reaches at most one branch.
     */
    public int iconFor(Integer conditionCode) {
        // Unknown or missing codes fall back to the sunny icon
        if (conditionCode == null) {
            return DrawableRes.ic_sunny_1_2;
        }
        // IntRange bounds are inclusive on both ends. Example: code 4 fails 1..2, matches 3..4 and
        // returns ic_sunny_3_4.
        if (new IntRange(1, 2).contains(conditionCode)) {
            return DrawableRes.ic_sunny_1_2;
        } else if (new IntRange(3, 4).contains(conditionCode)) {
            return DrawableRes.ic_sunny_3_4;
        } else if (conditionCode == 5) {
            return DrawableRes.ic_sunny_5;
        } else if (conditionCode == 6) {
            return DrawableRes.ic_partly_cloudy_6;
        } else if (conditionCode == 7) {
            return DrawableRes.ic_partly_cloudy_7;
        } else if (conditionCode == 8) {
            return DrawableRes.ic_cloudy_day_8;
        } else if (conditionCode == 11) {
            return DrawableRes.ic_foggy_day_11;
        } else if (conditionCode == 12) {
            return DrawableRes.ic_shower_12;
        } else if (new IntRange(13, 14).contains(conditionCode)) {
            return DrawableRes.ic_showers_with_sun_13_14;
        } else if (conditionCode == 15) {
            return DrawableRes.ic_thunderstor_15;
        } else if (new IntRange(16, 17).contains(conditionCode)) {
            return DrawableRes.ic_thunderstorm_16_17;
        } else if (conditionCode == 18) {
            return DrawableRes.ic_rain_18;
        } else if (conditionCode == 19) {
            return DrawableRes.ic_snow_showers_19;
        } else if (new IntRange(20, 21).contains(conditionCode)) {
            return DrawableRes.ic_snow_showers_sun_20_21;
        } else if (conditionCode == 22) {
            return DrawableRes.ic_snow_22;
        } else if (conditionCode == 23) {
            return DrawableRes.ic_cloudy_snowy_23;
        } else if (conditionCode == 24) {
            return DrawableRes.ic_frozen_24;
        } else if (conditionCode == 25) {
            return DrawableRes.ic_sleet_25;
        } else if (conditionCode == 26) {
            return DrawableRes.ic_freezing_rain_26;
        } else if (conditionCode == 29) {
            return DrawableRes.ic_rain_snow_29;
        } else if (conditionCode == 30) {
            return DrawableRes.ic_hot_30;
        } else if (conditionCode == 31) {
            return DrawableRes.ic_cold_31;
        } else if (conditionCode == 32) {
            return DrawableRes.ic_wind_32;
        } else if (conditionCode == 33) {
            return DrawableRes.ic_clear_night_33; // clear night
        } else if (conditionCode == 34) {
            return DrawableRes.ic_mostly_clear_night_34;
        } else if (new IntRange(35, 36).contains(conditionCode)) {
            return DrawableRes.ic_cloudy_night_35_36; // cloudy night
        } else if (conditionCode == 37) {
            return DrawableRes.ic_hazy_night_37;
        } else if (conditionCode == 38) {
            return DrawableRes.ic_cloudy_night_38; // cloudy night
        } else if (new IntRange(39, 40).contains(conditionCode)) {
            return DrawableRes.ic_shower_with_moon_39_40; // light rain
        } else if (new IntRange(41, 42).contains(conditionCode)) {
            return DrawableRes.ic_shower_with_moon_41_42; // light rain
        } else if (conditionCode == 43) {
            return DrawableRes.ic_snow_shower_with_moon_43; // snow
        } else if (conditionCode == 44) {
            return DrawableRes.ic_cloudy_snowy_44; // snow
        } else {
            return DrawableRes.ic_sunny_1_2;
        }
    }

    /**
     * Returns the notification icon for the code; [small] picks the small or medium
     * variant for sunny and clear codes, other codes always use the small icon.
     */
    public int notifyIconFor(SunInfo sunInfo, Integer conditionCode, boolean small) {
        // The result of isNightTime selects the resource set. When it is true, this block returns
        // the resources whose names contain _day. Otherwise the checks after this block return
        // their _night counterparts, group for group.
        if (ForecastRepository.INSTANCE.isNightTime(sunInfo)) {
            // SUNNY_DAY_CODES and CLEAR_NIGHT_CODES return the same pair, so codes 1 to 4 and 33
            // to 36 are the only ones where small changes the result. Example: code 34 with small
            // false returns ic_notify_sun_day_medium.
            if (ArraysKt.contains(SUNNY_DAY_CODES, conditionCode)) {
                return small ? DrawableRes.ic_notify_sun_day_small : DrawableRes.ic_notify_sun_day_medium;
            }
            if (ArraysKt.contains(CLEAR_NIGHT_CODES, conditionCode)) {
                return small ? DrawableRes.ic_notify_sun_day_small : DrawableRes.ic_notify_sun_day_medium;
            }
            // CLOUDY_DAY_CODES and CLOUDY_NIGHT_CODES share this icon, and the three snow groups
            // share one snow icon, so the fourteen groups tested here collapse onto fewer
            // notification resources.
            if (ArraysKt.contains(CLOUDY_DAY_CODES, conditionCode)) {
                return DrawableRes.ic_notify_cloudy_day_small;
            }
            if (ArraysKt.contains(FOG_CODES, conditionCode)) {
                return DrawableRes.ic_notify_fog_day_small;
            }
            if (ArraysKt.contains(RAIN_DAY_CODES, conditionCode)) {
                return DrawableRes.ic_notify_rain_day_small;
            }
            // Example: code 14 is not in RAIN_DAY_CODES, which holds only 12, 15 and 18, so it
            // falls through to this group and returns the cloudy-and-rain icon.
            if (ArraysKt.contains(CLOUDY_RAIN_DAY_CODES, conditionCode)) {
                return DrawableRes.ic_notify_cloudy_and_rain_day_small;
            }
            if (ArraysKt.contains(SNOW_CODES, conditionCode)) {
                return DrawableRes.ic_notify_snow_day_small;
            }
            if (ArraysKt.contains(SNOW_SHOWER_CODES, conditionCode)) {
                return DrawableRes.ic_notify_snow_day_small;
            }
            if (ArraysKt.contains(ICE_CODES, conditionCode)) {
                return DrawableRes.ic_notify_ice_day_small;
            }
            if (ArraysKt.contains(RAIN_SNOW_CODES, conditionCode)) {
                return DrawableRes.ic_notify_rain_and_snow_day_small;
            }
            if (ArraysKt.contains(WIND_CODES, conditionCode)) {
                return DrawableRes.ic_notify_wind_day_small;
            }
            if (ArraysKt.contains(CLOUDY_NIGHT_CODES, conditionCode)) {
                return DrawableRes.ic_notify_cloudy_day_small;
            }
            // Codes 39 to 42 share the cloudy-and-rain icon with the group checked at 131.
            if (ArraysKt.contains(SHOWER_MOON_CODES, conditionCode)) {
                return DrawableRes.ic_notify_cloudy_and_rain_day_small;
            }
            if (ArraysKt.contains(SNOW_SHOWER_MOON_CODES, conditionCode)) {
                return DrawableRes.ic_notify_snow_day_small;
            }
            // Fallback for codes in no group, such as 30, 31 or any value outside 1 to 44. It is
            // the same resource the cloudy groups return in this block.
            return DrawableRes.ic_notify_cloudy_day_small;
        }
        // The same group order as the block above, with each group mapped to the matching _night
        // resource and the same small handling for codes 1 to 4 and 33 to 36.
        if (ArraysKt.contains(SUNNY_DAY_CODES, conditionCode)) {
            return small ? DrawableRes.ic_notify_sun_night_small : DrawableRes.ic_notify_sun_night_medium;
        }
        if (ArraysKt.contains(CLEAR_NIGHT_CODES, conditionCode)) {
            return small ? DrawableRes.ic_notify_sun_night_small : DrawableRes.ic_notify_sun_night_medium;
        }
        if (ArraysKt.contains(CLOUDY_DAY_CODES, conditionCode)) {
            return DrawableRes.ic_notify_cloudy_night_small;
        }
        if (ArraysKt.contains(FOG_CODES, conditionCode)) {
            return DrawableRes.ic_notify_fog_night_small;
        }
        if (ArraysKt.contains(RAIN_DAY_CODES, conditionCode)) {
            return DrawableRes.ic_notify_rain_night_small;
        }
        if (ArraysKt.contains(CLOUDY_RAIN_DAY_CODES, conditionCode)) {
            return DrawableRes.ic_notify_cloudy_and_rain_night_small;
        }
        if (ArraysKt.contains(SNOW_CODES, conditionCode)) {
            return DrawableRes.ic_notify_snow_night_small;
        }
        if (ArraysKt.contains(SNOW_SHOWER_CODES, conditionCode)) {
            return DrawableRes.ic_notify_snow_night_small;
        }
        if (ArraysKt.contains(ICE_CODES, conditionCode)) {
            return DrawableRes.ic_notify_ice_night_small;
        }
        if (ArraysKt.contains(RAIN_SNOW_CODES, conditionCode)) {
            return DrawableRes.ic_notify_rain_and_snow_night_small;
        }
        if (ArraysKt.contains(WIND_CODES, conditionCode)) {
            return DrawableRes.ic_notify_wind_night_small;
        }
        if (ArraysKt.contains(CLOUDY_NIGHT_CODES, conditionCode)) {
            return DrawableRes.ic_notify_cloudy_night_small;
        }
        if (ArraysKt.contains(SHOWER_MOON_CODES, conditionCode)) {
            return DrawableRes.ic_notify_cloudy_and_rain_night_small;
        }
        if (ArraysKt.contains(SNOW_SHOWER_MOON_CODES, conditionCode)) {
            return DrawableRes.ic_notify_snow_night_small;
        }
        // Fallback for the night-named set, matching the resource the cloudy groups return in this
        // block.
        return DrawableRes.ic_notify_cloudy_night_small;
    }

    /**
     * Mirrors iconFor branch for branch and returns the _small resource for each code. A code
     * added to one ladder needs the same entry in the other, or the full and small icons for that
     * code will no longer correspond.
     */
    public int smallIconFor(Integer conditionCode) {
        // Unknown or missing codes fall back to the partly cloudy icon
        if (conditionCode == null) {
            return DrawableRes.ic_partly_cloudy_7_small;
        }
        if (new IntRange(1, 2).contains(conditionCode)) {
            return DrawableRes.ic_sunny_1_2_small;
        } else if (new IntRange(3, 4).contains(conditionCode)) {
            return DrawableRes.ic_sunny_3_4_small;
        } else if (conditionCode == 5) {
            return DrawableRes.ic_sunny_5_small;
        } else if (conditionCode == 6) {
            return DrawableRes.ic_partly_cloudy_6_small;
        } else if (conditionCode == 7) {
            return DrawableRes.ic_partly_cloudy_7_small;
        } else if (conditionCode == 8) {
            return DrawableRes.ic_cloudy_day_8_small;
        } else if (conditionCode == 11) {
            return DrawableRes.ic_foggy_day_11_small;
        } else if (conditionCode == 12) {
            return DrawableRes.ic_shower_12_small;
        } else if (new IntRange(13, 14).contains(conditionCode)) {
            return DrawableRes.ic_showers_with_sun_13_14_small;
        } else if (conditionCode == 15) {
            return DrawableRes.ic_thunderstor_15_small;
        } else if (new IntRange(16, 17).contains(conditionCode)) {
            return DrawableRes.ic_thunderstorm_16_17_small;
        } else if (conditionCode == 18) {
            return DrawableRes.ic_rain_18_small;
        } else if (conditionCode == 19) {
            return DrawableRes.ic_snow_showers_19_small;
        } else if (new IntRange(20, 21).contains(conditionCode)) {
            return DrawableRes.ic_snow_showers_sun_20_21_small;
        } else if (conditionCode == 22) {
            return DrawableRes.ic_snow_22_small;
        } else if (conditionCode == 23) {
            return DrawableRes.ic_cloudy_snowy_23_small;
        } else if (conditionCode == 24) {
            return DrawableRes.ic_frozen_24_small;
        } else if (conditionCode == 25) {
            return DrawableRes.ic_sleet_25_small;
        } else if (conditionCode == 26) {
            return DrawableRes.ic_freezing_rain_26_small;
        } else if (conditionCode == 29) {
            return DrawableRes.ic_rain_snow_29_small;
        } else if (conditionCode == 30) {
            return DrawableRes.ic_hot_30_small;
        } else if (conditionCode == 31) {
            return DrawableRes.ic_cold_31_small;
        } else if (conditionCode == 32) {
            return DrawableRes.ic_wind_32_small;
        } else if (conditionCode == 33) {
            return DrawableRes.ic_clear_night_33_small; // clear night
        } else if (conditionCode == 34) {
            return DrawableRes.ic_mostly_clear_night_34_small;
        } else if (new IntRange(35, 36).contains(conditionCode)) {
            return DrawableRes.ic_cloudy_night_35_36_small; // cloudy night
        } else if (conditionCode == 37) {
            return DrawableRes.ic_hazy_night_37_small;
        } else if (conditionCode == 38) {
            return DrawableRes.ic_cloudy_night_38_small; // cloudy night
        } else if (new IntRange(39, 40).contains(conditionCode)) {
            return DrawableRes.ic_shower_with_moon_39_40_small; // light rain
        } else if (new IntRange(41, 42).contains(conditionCode)) {
            return DrawableRes.ic_shower_with_moon_41_42_small; // light rain
        } else if (conditionCode == 43) {
            return DrawableRes.ic_snow_shower_with_moon_43_small; // snow
        } else if (conditionCode == 44) {
            return DrawableRes.ic_cloudy_snowy_44_small; // snow
        } else {
            return DrawableRes.ic_partly_cloudy_7_small;
        }
    }

    /**
     * Only codes 1 to 4 count as sunny. Code 5, which iconFor maps to ic_sunny_5, returns false
     * here. The null test comes first, so ArraysKt.contains is never called with null from this
     * method.
     */
    public boolean isSunny(Integer conditionCode) {
        // Example: 3 returns true, while 5 and 33 return false. CLEAR_NIGHT_CODES is not checked
        // here, even though notifyIconFor gives 33 to 36 the same icons as 1 to 4.
        return conditionCode != null && ArraysKt.contains(SUNNY_DAY_CODES, conditionCode);
    }
}
