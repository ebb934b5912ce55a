/*
 * Picks the next tip notification by rotating through seven tip types and returning the first type
 * that yields a scene. provideScenes reads the last used position from MMKV. For each type in turn
 * it starts a load with a callback such as AirQualityCallback, then blocks on a CountDownLatch
 * until that callback fills a shared holder. News is gated by remote config and a daily pop limit
 * and draws on a cached or fetched news list. The position that produced a scene is saved for the
 * next call, static arrays loaded from resources hold the bundled tip texts, and fillPlaceholders
 * fills wind speed and city into a tip.
 */
package app.notify.scenes;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evbevio.news.model.NewsRequest;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.WindInfo;

import app.analytics.ConfigBridge;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.news.load.NetworkListCallback;
import app.news.load.NewsCallback;
import app.news.load.NewsItemListType;
import app.news.load.StringListCallback;
import app.news.recommend.NewsClient;
import app.news.recommend.NewsService;
import app.weather.ForecastRepository;
import app.weather.SavedCityStore;
import app.weather.UnitSettings;
import app.weather.city.SavedCity;
import app.weather.ui.XorCipher;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class TipsScenes implements ScenesProvider {

    /**
     * Single shared instance; the class keeps no per-instance state.
     */
    public static final TipsScenes instance = new TipsScenes();

    /**
     * The order defines the rotation, and the stored position is an index into this list, so
     * reordering or inserting types changes which type a saved index means.
     */
    public static final List<TipsNotifyType> tipTypes = CollectionsKt.listOf(new TipsNotifyType[]{
            TipsNotifyType.Temperature,
            TipsNotifyType.Wind,
            TipsNotifyType.Rain,
            TipsNotifyType.UVI,
            TipsNotifyType.Air,
            TipsNotifyType.Visibility,
            TipsNotifyType.News
    });

    /**
     * These arrays are read when the class initializes, so AppGlobals.getApp() must already return
     * the application before TipsScenes is first touched.
     */
    public static final List<String> temperatureHotTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.temperature_hot));

    public static final List<String> temperatureColdTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.temperature_cold));

    public static final List<String> temperatureSuitableTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.temperature_suitable));

    public static final List<String> windStrongTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.wind_strong));

    public static final List<String> windNormalTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.wind_normal));

    public static final List<String> uviNormalTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.uvi_normal));

    /**
     * aqiLevel1Tips and aqiLevel2Tips are the fallback texts AirQualityCallback rotates through
     * when its cloud lists are empty.
     */
    public static final List<String> aqiLevel1Tips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.aqi_level_1));

    public static final List<String> aqiLevel2Tips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.aqi_level_2));

    public static final List<String> visibilityLowTips = ArraysKt.asList(
            AppGlobals.getApp().getResources().getStringArray(R.array.visibility_low));

    // Replaces the wind speed and city placeholders in a tip text.
    public static final String fillPlaceholders(TipsScenes scenes, CharSequence text, WindInfo windInfo) {
        // The location placeholder is replaced first, then the decoded wind marker is looked for
        // in the result; windInfo is consulted only when that marker is present.
        String result = LocationTextFormatter.replaceLocationPlaceholder(text);
        boolean hasWind = StringsKt.contains(result,
                XorCipher.xorDecode(new byte[]{}, new byte[]{}), false);
        String cityName = "";
        if (hasWind) {
            Double speed = UnitSettings.instance.convertWindSpeed(windInfo);
            String speedText;
            if (speed != null) {
                // The converted speed is formatted with a decoded DecimalFormat pattern and
                // followed by the unit label from UnitSettings.
                speedText = new DecimalFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                        .format(speed.doubleValue()) + UnitSettings.instance.getWindUnitLabel();
            } else {
                speedText = "";
            }
            // fall back to the raw value and unit when no converted speed is available
            if (TextUtils.isEmpty(speedText) && windInfo.getSpeed() != null) {
                MeasurementValue rawSpeed = windInfo.getSpeed();
                String rawValue = String.valueOf(rawSpeed.getValue());
                MeasurementValue rawSpeed1 = windInfo.getSpeed();
                speedText = rawValue + rawSpeed1.getUnit();
            }
            // Kotlin's replace swaps every occurrence, case-sensitively since ignoreCase is false;
            // when neither a converted nor a raw speed exists, speedText is empty and the marker
            // is simply removed.
            result = StringsKt.replace(result, XorCipher.xorDecode(new byte[]{}, new byte[]{}), speedText,
                    false);
        }
        // A second decoded marker triggers the city lookup, whether or not the wind marker
        // matched.
        if (StringsKt.contains(result, XorCipher.xorDecode(new byte[]{}, new byte[]{}), false)) {
            String placeholder = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            SavedCity savedCity = SavedCityStore.cachedSavedCities;
            String areaName = null;
            List<City> cities;
            City city;
            // The city comes from the cached saved cities via AppGlobals.firstOrNull; with no
            // cache or no list, both names stay null.
            if (savedCity != null && (cities = savedCity.data) != null) {
                city = AppGlobals.firstOrNull(cities);
            } else {
                city = null;
            }
            String localName;
            if (city == null) {
                localName = null;
            } else {
                localName = city.getLocalizedName();
            }
            if (city != null) {
                AdministrativeArea administrativeArea = city.getAdministrativeArea();
                if (administrativeArea != null) {
                    areaName = administrativeArea.getLocalizedName();
                }
            }
            // The name is joined from what exists: local name Paris with area Île-de-France gives
            // "Paris, Île-de-France", one name alone gives that name, and neither leaves cityName
            // empty so the marker is removed.
            if (localName != null && areaName != null) {
                cityName = localName + ", " + areaName;
            } else if (localName != null) {
                cityName = localName;
            } else if (areaName != null) {
                cityName = areaName;
            }
            result = StringsKt.replace(result, placeholder, cityName, false);
        }
        return result;
    }

    @Override
    public ScenesData provideScenes(String area) {
        try {
            String key = XorCipher.xorDecode(new byte[]{},
                    new byte[]{});
            MMKV store = MmkvHolder.store;
            // -1 means no tip was recorded yet; (-1 + 1) % 7 then starts the rotation at
            // Temperature.
            int index = store.getInt(key, -1);
            if (index != -1) {
                TipsNotifyType lastType = tipTypes.get(index);
            }
            // continue the rotation right after the last shown tip type
            int nextIndex = (index + 1) % tipTypes.size();
            int sizeTips = tipTypes.size();
            int currIndex = nextIndex;
            ScenesData scenesData = null;
            // Each type is tried at most once per call, wrapping around: with 4 (Air) stored, the
            // order is Visibility, News, Temperature, Wind, Rain, UVI, Air, and the loop stops at
            // the first non-null scene.
            for (int i2 = 0; i2 < sizeTips; i2++) {
                currIndex = (i2 + nextIndex) % tipTypes.size();
                TipsNotifyType type = tipTypes.get(currIndex);
                if (type == null) {
                    scenesData = null;
                } else {
                    switch (type) {
                        // Every weather case uses the same handshake: a fresh holder and a latch
                        // of one go to the callback, loadLocalWeather runs it, and await blocks
                        // this thread until the callback counts down, after which the holder has
                        // the scene or null.
                        case Temperature: {
                            Ref.ObjectRef<ScenesData> scenesDataRef = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> countDownLatch = new Ref.ObjectRef<>();
                            countDownLatch.element = new CountDownLatch(1);
                            ForecastRepository.INSTANCE.loadLocalWeather(new TemperatureSceneBuilder(countDownLatch, scenesDataRef));
                            // await has no timeout, so this call lasts as long as the weather load
                            // and its callback take.
                            countDownLatch.element.await();
                            scenesData = scenesDataRef.element;
                            break;
                        }
                        case UVI: {
                            Ref.ObjectRef<ScenesData> scenesDataRef = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> countDownLatch = new Ref.ObjectRef<>();
                            countDownLatch.element = new CountDownLatch(1);
                            ForecastRepository.INSTANCE.loadLocalWeather(new UviSceneAction(countDownLatch, scenesDataRef));
                            countDownLatch.element.await();
                            scenesData = scenesDataRef.element;
                            break;
                        }
                        case Wind: {
                            Ref.ObjectRef<ScenesData> scenesDataRef = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> countDownLatch = new Ref.ObjectRef<>();
                            countDownLatch.element = new CountDownLatch(1);
                            ForecastRepository.INSTANCE.loadLocalWeather(new WindSceneAction(countDownLatch, scenesDataRef));
                            countDownLatch.element.await();
                            scenesData = scenesDataRef.element;
                            break;
                        }
                        case Visibility: {
                            Ref.ObjectRef<ScenesData> scenesDataRef = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> countDownLatch = new Ref.ObjectRef<>();
                            countDownLatch.element = new CountDownLatch(1);
                            ForecastRepository.INSTANCE.loadLocalWeather(new VisibilitySceneAction(countDownLatch, scenesDataRef));
                            countDownLatch.element.await();
                            scenesData = scenesDataRef.element;
                            break;
                        }
                        case Rain: {
                            Ref.ObjectRef<ScenesData> scenesDataRef = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> countDownLatch = new Ref.ObjectRef<>();
                            countDownLatch.element = new CountDownLatch(1);
                            ForecastRepository.INSTANCE.loadLocalWeather(new RainSceneBuilder(countDownLatch, scenesDataRef));
                            countDownLatch.element.await();
                            scenesData = scenesDataRef.element;
                            break;
                        }
                        case Air: {
                            Ref.ObjectRef<ScenesData> scenesDataRef = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> latch1 = new Ref.ObjectRef<>();
                            latch1.element = new CountDownLatch(1);
                            ForecastRepository.INSTANCE.loadLocalWeather(new AirQualityCallback(latch1, scenesDataRef));
                            latch1.element.await();
                            scenesData = scenesDataRef.element;
                            break;
                        }
                        case News: {
                            // News is offered only when the remote config value read here is
                            // exactly 1; the default -1 turns it off.
                            if (ConfigBridge.getLong("", -1L) != 1L) {
                                scenesData = null;
                                break;
                            }
                            Ref.IntRef popCount = new Ref.IntRef();
                            String popCountKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            MMKV countStore = MmkvHolder.store;
                            // A missing count reads as 0.
                            popCount.element = countStore.getInt(popCountKey, 0);
                            String lastDateKey = XorCipher.xorDecode(new byte[]{},
                                    new byte[]{});
                            MMKV dateStore = MmkvHolder.store;
                            long lastDate = dateStore.getLong(lastDateKey, 0L);
                            // Today's local midnight, built by zeroing the time fields of the
                            // current moment.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            long timeInMillis = calendar.getTimeInMillis();
                            // the pop count only applies to today
                            if (timeInMillis > lastDate || lastDate > timeInMillis + 86400000) {
                                // The reset happens only in memory here: a last date before
                                // today's midnight, such as yesterday evening, or more than 24
                                // hours past it counts as another day and restarts at 0, while a
                                // date within today keeps the stored count.
                                popCount.element = 0;
                            }
                            // With the default limit of 3, counts 0 to 2 allow a news scene, and 3
                            // or more skip News.
                            int maxPopCount = ConfigBridge.getInt("news_pop_count", 3);
                            if (popCount.element >= maxPopCount) {
                                scenesData = null;
                                break;
                            }
                            Ref.ObjectRef<ScenesData> result = new Ref.ObjectRef<>();
                            Ref.ObjectRef<CountDownLatch> latch = new Ref.ObjectRef<>();
                            latch.element = new CountDownLatch(1);
                            // popCount goes by reference to the thumbnail callback, which also
                            // receives the latch and result holder this case waits on.
                            NewsThumbnailCallback res = new NewsThumbnailCallback(latch, result, popCount);
                            Ref.BooleanRef useCache = new Ref.BooleanRef();
                            // useCache is a shared flag the list callback can set; below it
                            // decides whether a network fetch is still needed.
                            NetworkListCallback networkListCallback = new NetworkListCallback(useCache, res);
                            MMKV newsStore = MmkvHolder.store;
                            String s = "";
                            // A list cached as JSON under key_news_list is tried first; a null or
                            // empty string skips it.
                            String string = newsStore.getString("key_news_list", "");
                            if (string != null) {
                                s = string;
                            }
                            if (s.length() != 0) {
                                // The cached entries are parsed with Gson into the list type from
                                // NewsItemListType and handed to the list callback tagged "local".
                                networkListCallback.invoke("local",
                                        (List) GsonUtils.fromJson(s, new NewsItemListType().getType()));
                            }
                            // When the cached path did not set useCache, recommendations are
                            // requested from the news service, and the answer reaches res through
                            // StringListCallback and NewsCallback.
                            if (!useCache.element) {
                                StringListCallback newsCallback = new StringListCallback(res);
                                NewsClient client = NewsClient.INSTANCE;
                                ((NewsService) NewsClient.newsService$delegate.getValue())
                                        .fetchRecommendations(new NewsRequest(1, 20, null, 4, null))
                                        .enqueue(new NewsCallback(newsCallback));
                            }
                            // Blocks until the latch handed to res is counted down, whether the
                            // data came from the cache or from the network.
                            latch.element.await();
                            scenesData = result.element;
                            break;
                        }
                        default:
                            // Types without a case here, like a null type above, yield no scene,
                            // so the loop moves on to the next one.
                            scenesData = null;
                            break;
                    }
                }
                if (scenesData != null) {
                    break;
                }
            }
            // The saved position is the type that produced the scene, or, when all types failed,
            // the last one tried, which is the stored one again; e.g. stored 6 starts at 0, ends
            // at 6 and saves 6, so the next call also starts at Temperature.
            String positionKey = XorCipher.xorDecode(new byte[]{},
                    new byte[]{});
            MMKV positionStore = MmkvHolder.store;
            positionStore.putInt(positionKey, currIndex);
            return scenesData;
        } catch (Throwable throwable) {
            // Any throwable, including the InterruptedException a latch await can raise, is passed
            // on unchanged through rethrow instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The generic cast lets a checked throwable leave a method that does not declare it; erasure
     * makes the cast unchecked, so the original object is thrown as it is. The RuntimeException
     * return type only lets callers write throw rethrow(e); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
