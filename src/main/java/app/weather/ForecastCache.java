/*
 * Serves weather forecasts from two levels: a static in-memory map keyed by a caller-supplied
 * string, backed by JSON strings in MmkvHolder.store under the same key. On a miss, loadForecast
 * fills the map from storage. It then assembles a fresh ResponseWeatherForecast holding only the
 * requested sections whose own timestamp in the CachedForecast is still within the configured
 * lifetime. Stale sections stay cached and are filtered out on each read rather than evicted.
 * CachedForecast and CachedDailyIndex are value holders that pair a response with the time in
 * milliseconds it was stored.
 */
package app.weather;

import com.telvivo.weather.model.ResponseDailyIndex;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.analytics.ConfigBridge;
import app.listeners.MmkvHolder;
import app.support.KeyBuilder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * In-memory caches of weather forecasts and daily indices.
 * Forecasts missing from memory are read back from MMKV.
 */
public final class ForecastCache {

    /**
     * Shared instance. loadForecast is synchronized on it, so calls made through it take turns
     * reading and filling forecastCache.
     */
    public static final ForecastCache instance = new ForecastCache();

    /**
     * Maps a storage key to its parsed entry. Once an entry is present, loadForecast no longer
     * reads storage for that key.
     */
    public static final HashMap<String, CachedForecast> forecastCache = new HashMap<>();
    public static final HashMap<String, CachedDailyIndex> dailyIndexCache = new HashMap<>();

    public final synchronized ResponseWeatherForecast loadForecast(String key, Set<String> weatherInfo) {
        CachedForecast cls = forecastCache.get(key);
        if (cls == null) {
            // Storage is read only on a memory miss. An empty or null string means nothing is
            // stored, and the method then returns null.
            String jsonStr = MmkvHolder.store.getString(key, "");

            if (jsonStr == null || jsonStr.length() <= 0) {
                jsonStr = null;
            }
            if (jsonStr != null) {
                try {
                    // A parse failure is swallowed and yields null, so nothing is put in memory
                    // and the next call tries storage again.
                    cls = CachedForecast.class.cast(
                            new Gson().fromJson(jsonStr, CachedForecast.class));
                } catch (Exception e) {
                    cls = null;
                }
            } else {
                cls = null;
            }
            if (cls != null) {
                forecastCache.put(key, cls);
            }
        }
        // A missing entry, or an entry whose responseWeatherForecast is null, makes the method
        // return null instead of an empty response.
        ResponseWeatherForecast responseWeatherForecast = cls == null ? null : cls.responseWeatherForecast;
        ResponseWeatherForecast result;
        if (responseWeatherForecast != null) {
            // Starts from an empty forecast so that only sections passing both checks below are
            // copied in.
            ResponseWeatherForecast r = new ResponseWeatherForecast(null, null,
                    null, null, null, null, null, null,
                    null, null, 1023, null);

            // A section is copied only if three things hold: weatherInfo is null (meaning all
            // sections) or names it, the section is non-null, and its age in whole seconds does
            // not exceed the lifetime from ConfigBridge, default 600. Example: a section stored
            // 600,999 ms ago gives 600 by integer division, which is not above 600, so it is kept.
            // At 601,000 ms the age is 601 and the section is left null.
            if ((weatherInfo == null || weatherInfo.contains("CURRENT_WEATHER")) && responseWeatherForecast.getCurrent() != null) {
                long currentTimeMs = cls.currentTimeMs;
                // A timestamp of 0, as the CachedForecast constructor sets for masked sections,
                // makes the age huge, so that section always counts as expired.
                long currentExpiry = ConfigBridge.getLong("h2ayk5", 600L);
                if ((System.currentTimeMillis() - currentTimeMs) / 1000 > currentExpiry) {
                    //skip, expired
                } else {
                    r.setCurrent(responseWeatherForecast.getCurrent());
                }
            }


            if ((weatherInfo == null || weatherInfo.contains("DAILY_WEATHER")) && responseWeatherForecast.getDaily() != null) {
                long currentTimeMs = cls.dailyTimeMs;
                long currentExpiry = ConfigBridge.getLong("h2ayk5", 600L);
                if ((System.currentTimeMillis() - currentTimeMs) / 1000 > currentExpiry) {
                    //expired. skip
                } else {
                    // Air and pollen and extra data have no timestamp of their own. They ride
                    // along with the daily section, sharing its request name and age check.
                    r.setDaily(responseWeatherForecast.getDaily());
                    r.setAirAndPollen(responseWeatherForecast.getAirAndPollen());
                    r.setExtra(responseWeatherForecast.getExtra());
                }
            }

            //'DAILY_ALARMS'
            if ((weatherInfo == null || weatherInfo.contains("DAILY_ALARMS")) && responseWeatherForecast.getAlert() != null) {
                // alertTimeMs governs the alert section, which is requested as DAILY_ALARMS.
                long currentTimeMs = cls.alertTimeMs;
                long currentExpiry = ConfigBridge.getLong("h2ayk5", 600L);
                if ((System.currentTimeMillis() - currentTimeMs) / 1000 > currentExpiry) {
                    //expired. skip
                } else {
                    r.setAlert(responseWeatherForecast.getAlert());
                }
            }

            //'HOURLY_WEATHER'
            if ((weatherInfo == null || weatherInfo.contains("HOURLY_WEATHER")) && responseWeatherForecast.getHourly() != null) {
                long currentTimeMs = cls.hourlyTimeMs;
                long currentExpiry = ConfigBridge.getLong("h2ayk5", 600L);
                if ((System.currentTimeMillis() - currentTimeMs) / 1000 > currentExpiry) {
                    //expired. skip
                } else {
                    r.setHourly(responseWeatherForecast.getHourly());
                }
            }

            //'COUNTRY_ALERT'
            if ((weatherInfo == null || weatherInfo.contains("COUNTRY_ALERT")) && responseWeatherForecast.getCountryAlerts() != null) {
                // Country alerts use their own timestamp and the COUNTRY_ALERT name.
                long currentTimeMs = cls.countryAlertsTimeMs;
                long currentExpiry = ConfigBridge.getLong("h2ayk5", 600L);
                if ((System.currentTimeMillis() - currentTimeMs) / 1000 > currentExpiry) {
                    //expired. skip
                } else {
                    r.setCountryAlerts(responseWeatherForecast.getCountryAlerts());
                }
            }

            //'WEATHER_INDEX'
            if ((weatherInfo == null || weatherInfo.contains("WEATHER_INDEX")) && responseWeatherForecast.getIndex() != null) {
                // The index section is gated by indexTimeMs and the WEATHER_INDEX name.
                long currentTimeMs = cls.indexTimeMs;
                long currentExpiry = ConfigBridge.getLong("h2ayk5", 600L);
                if ((System.currentTimeMillis() - currentTimeMs) / 1000 > currentExpiry) {
                    //skip
                } else {
                    r.setIndex(responseWeatherForecast.getIndex());
                }
            }

            // currentTime is copied whatever was requested or expired, so a non-null result may
            // carry no section data at all.
            r.setCurrentTime(responseWeatherForecast.getCurrentTime());
            result = r;
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Stored form of one forecast with a separate store time per section, so sections refreshed at
     * different times expire independently.
     */
    public static final class CachedForecast {
        public ResponseWeatherForecast responseWeatherForecast;

        public long currentTimeMs;
        public long dailyTimeMs;
        public long hourlyTimeMs;
        public long alertTimeMs;
        public long countryAlertsTimeMs;
        public long indexTimeMs;

        /**
         * Each set bit in mask replaces one timestamp with 0, which loadForecast treats as
         * expired: 2 current, 4 daily, 8 hourly, 16 alert, 32 country alerts, 64 index. Bit 1 is
         * not read. Example: mask 6 zeroes currentTimeMs and dailyTimeMs and keeps the other four
         * as passed.
         */
        public CachedForecast(ResponseWeatherForecast responseWeatherForecast, long currentTimeMs, long dailyTimeMs, long hourlyTimeMs, long alertTimeMs, long countryAlertsTimeMs, long indexTimeMs, int mask) {
            long tcs = (mask & 2) != 0 ? 0L : currentTimeMs;
            long fcs = (mask & 4) != 0 ? 0L : dailyTimeMs;
            long hcs = (mask & 8) != 0 ? 0L : hourlyTimeMs;
            long icset = (mask & 16) != 0 ? 0L : alertTimeMs;
            long iicset = (mask & 32) != 0 ? 0L : countryAlertsTimeMs;
            long aicset = (mask & 64) != 0 ? 0L : indexTimeMs;
            this.responseWeatherForecast = responseWeatherForecast;
            this.currentTimeMs = tcs;
            this.dailyTimeMs = fcs;
            this.hourlyTimeMs = hcs;
            this.alertTimeMs = icset;
            this.countryAlertsTimeMs = iicset;
            this.indexTimeMs = aicset;
        }

        /**
         * Value equality over the forecast and all six timestamps, with the forecast compared by
         * the null-aware Intrinsics.areEqual.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CachedForecast)) {
                return false;
            }
            CachedForecast cachedForecast = (CachedForecast) obj;
            if (!Intrinsics.areEqual(this.responseWeatherForecast, cachedForecast.responseWeatherForecast)) {
                return false;
            }
            if (this.currentTimeMs != cachedForecast.currentTimeMs) {
                return false;
            }
            if (this.dailyTimeMs != cachedForecast.dailyTimeMs) {
                return false;
            }
            if (this.hourlyTimeMs != cachedForecast.hourlyTimeMs) {
                return false;
            }
            if (this.alertTimeMs != cachedForecast.alertTimeMs) {
                return false;
            }
            if (this.countryAlertsTimeMs != cachedForecast.countryAlertsTimeMs) {
                return false;
            }
            return this.indexTimeMs == cachedForecast.indexTimeMs;
        }

        public int hashCode() {
            ResponseWeatherForecast responseWeatherForecast = this.responseWeatherForecast;
            // Folds the same seven fields in equals order with multiplier 31, a null forecast
            // counting as 0, so equal entries hash alike.
            return ((((((((((((responseWeatherForecast == null ? 0 : responseWeatherForecast.hashCode()) * 31) + Long.hashCode(this.currentTimeMs)) * 31) + Long.hashCode(this.dailyTimeMs)) * 31) + Long.hashCode(this.hourlyTimeMs)) * 31) + Long.hashCode(this.alertTimeMs)) * 31) + Long.hashCode(this.countryAlertsTimeMs)) * 31) + Long.hashCode(this.indexTimeMs);
        }

        public String toString() {
            StringBuilder sb = KeyBuilder.begin("CachedWeatherForecast(responseWeatherForecast=");
            sb.append(this.responseWeatherForecast);
            sb.append(", currentTimeMs=");
            sb.append(this.currentTimeMs);
            sb.append(", dailyTimeMs=");
            sb.append(this.dailyTimeMs);
            sb.append(", hourlyTimeMs=");
            sb.append(this.hourlyTimeMs);
            sb.append(", alertTimeMs=");
            sb.append(this.alertTimeMs);
            sb.append(", countryAlertsTimeMs=");
            sb.append(this.countryAlertsTimeMs);
            sb.append(", indexTimeMs=");
            sb.append(this.indexTimeMs);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Pairs a daily index response with the time it was stored, with value equality over both
     * fields.
     */
    public static final class CachedDailyIndex {
        public ResponseDailyIndex responseDailyIndex;
        public long indexTimeMs;

        public CachedDailyIndex(ResponseDailyIndex responseDailyIndex, long indexTimeMs) {

            this.responseDailyIndex = responseDailyIndex;
            this.indexTimeMs = indexTimeMs;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CachedDailyIndex)) {
                return false;
            }
            CachedDailyIndex cachedDailyIndex = (CachedDailyIndex) obj;
            if (!Intrinsics.areEqual(this.responseDailyIndex, cachedDailyIndex.responseDailyIndex)) {
                return false;
            }
            return this.indexTimeMs == cachedDailyIndex.indexTimeMs;
        }

        public int hashCode() {
            ResponseDailyIndex responseDailyIndex = this.responseDailyIndex;
            // A null response contributes 0, which keeps the hash consistent with the null-aware
            // equals.
            return ((responseDailyIndex == null ? 0 : responseDailyIndex.hashCode()) * 31) + Long.hashCode(this.indexTimeMs);
        }

        public String toString() {
            StringBuilder sb = KeyBuilder.begin("CachedDailyIndex(responseDailyIndex=");
            sb.append(this.responseDailyIndex);
            sb.append(", indexTimeMs=");
            sb.append(this.indexTimeMs);
            sb.append(')');
            return sb.toString();
        }
    }
}
