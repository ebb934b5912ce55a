/*
 * Turns a loaded forecast into the air-quality notification scene. invoke receives a city and a
 * forecast response, picks one air-and-pollen value from a daily forecast, maps it to one of six
 * AirStyle levels and fills the ScenesData in result. Levels 3 to 6 take a fixed string resource.
 * Levels 1 and 2 rotate through cloud texts or the bundled TipsScenes arrays, saving the chosen
 * index in MMKV so the next call shows the following text. The latch is counted down at the end so
 * the thread waiting in TipsScenes.provideScenes can read result.
 */
package app.notify.scenes;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.AirStyle;
import com.evtetor.weather.notify.data.CloudScenesData;
import com.evtetor.weather.notify.data.NotifyText;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.notify.SceneSource;
import app.weather.ui.XorCipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Function object with two parameters that ForecastRepository.loadLocalWeather calls back with the
 * city and the forecast; it hands its scene back through holders owned by the caller rather than
 * through its return value.
 */
public final class AirQualityCallback extends Lambda implements Function2 {
    /**
     * Latch created by the caller with a count of one; counting it down releases the caller's
     * await, after which the caller reads result.
     */
    public final Ref.ObjectRef<CountDownLatch> latch;

    /**
     * Shared holder the caller reads after the latch opens; when no value is found it stays as the
     * caller left it, which in provideScenes is null, so the Air type is skipped.
     */
    public final Ref.ObjectRef<ScenesData> result;

    public AirQualityCallback(Ref.ObjectRef<CountDownLatch> latch, Ref.ObjectRef<ScenesData> result) {
        // Passes the arity, two, to Kotlin's Lambda base class.
        super(2);
        this.latch = latch;
        this.result = result;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        City city = (City) o;
        ResponseWeatherForecast responseWeatherForecast = (ResponseWeatherForecast) o2;
        Number value = null;
        // Every step of the chain below tolerates null, so a missing response, daily block,
        // forecast list or pollen list leaves value null and builds no scene.
        if (responseWeatherForecast != null) {
            WeatherForecast daily = responseWeatherForecast.getDaily();
            List<DailyForecast> dailyForecasts;
            DailyForecast dailyForecast;
            if (daily != null) {
                dailyForecasts = daily.getDailyForecasts();
            } else dailyForecasts = null;
            if (dailyForecasts != null) {
                // Only the single forecast that AppGlobals.firstOrNull picks is examined.
                dailyForecast = AppGlobals.firstOrNull(dailyForecasts);
            } else dailyForecast = null;
            if (dailyForecast != null) {
                List<AirAndPollen> airAndPollen = dailyForecast.getAirAndPollen();
                if (airAndPollen != null) {
                    int size = airAndPollen.size();
                    for (int i = 0; i < size; i++) {
                        // Compares each entry's name with a decoded string; the break keeps the
                        // first match, so a later entry with the same name is ignored.
                        if (Intrinsics.areEqual(airAndPollen.get(i).getName(),
                                XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                            value = airAndPollen.get(i).getValue();
                            break;
                        }
                    }
                }
            }
        }
        if (value != null) {
            // intValue() drops any fraction of a floating value, so 150.9 becomes 150, fails the >
            // 150 test and lands in Level3.
            int valueInt = value.intValue();
            // The scene is created only once a value was found, and its type and target are set
            // the same way whatever the level turns out to be.
            ScenesData scenesData = new ScenesData(null, null, null, null, 0, null, null, 127, null);
            this.result.element = scenesData;
            scenesData.setValue(valueInt);
            this.result.element.setScenesType(TipsNotifyType.Air);
            this.result.element.setTarget(SceneSource.AIR_QUALITY.name());
            // Bands are tested from the top down and each lower bound is exclusive: 301 and above
            // is Level6, 201 to 300 Level5, 151 to 200 Level4, 101 to 150 Level3; for example 175
            // fails > 300 and > 200 and stops at Level4.
            if (valueInt > 300) {
                this.result.element.setContent(AppGlobals.getApp().getResources().getString(R.string.aqi_level_6));
                this.result.element.setStyle(AirStyle.Level6);
            } else if (valueInt > 200) {
                this.result.element.setContent(AppGlobals.getApp().getResources().getString(R.string.aqi_level_5));
                this.result.element.setStyle(AirStyle.Level5);
            } else if (valueInt > 150) {
                this.result.element.setContent(AppGlobals.getApp().getResources().getString(R.string.aqi_level_4));
                this.result.element.setStyle(AirStyle.Level4);
            } else if (valueInt > 100) {
                this.result.element.setContent(AppGlobals.getApp().getResources().getString(R.string.aqi_level_3));
                this.result.element.setStyle(AirStyle.Level3);
            } else {
                // Stays empty when the chosen cloud entry has no text, so the scene can carry
                // empty content.
                String content = "";
                // 51 to 100 is Level2; 50 and below, including zero or negative values, is Level1.
                if (valueInt > 50) {
                    List<NotifyText> mAirLevel2List = CloudScenesData.INSTANCE.getMAirLevel2List();
                    List<String> temp = TipsScenes.aqiLevel2Tips;
                    String keyPart = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    StringBuilder builder = new StringBuilder();
                    builder.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart);
                    String key = builder.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                    MMKV store = MmkvHolder.store;
                    // -1 comes back when no index was stored yet, so the first pass computes (-1 +
                    // 1) % size = 0 and starts with the first text.
                    int lastIndex = store.getInt(key, -1);
                    int index;
                    // prefer the cloud texts, fall back to the bundled ones
                    if (mAirLevel2List != null && !mAirLevel2List.isEmpty()) {
                        // The modulo keeps the index in range even when the stored one came from a
                        // list of another size; with three cloud texts and a stored 2, (2 + 1) % 3
                        // = 0 wraps back to the first.
                        index = (lastIndex + 1) % mAirLevel2List.size();
                        String text = mAirLevel2List.get(index).getText();
                        if (text != null) {
                            content = LocationTextFormatter.replaceLocationPlaceholder(text);
                        }
                    } else {
                        // The bundled array shares the stored index with the cloud list, so
                        // switching between the two sources continues from the saved position.
                        index = (lastIndex + 1) % temp.size();
                        content = LocationTextFormatter.replaceLocationPlaceholder(temp.get(index));
                    }
                    // The write key comes from the same three decode calls as the read key, so the
                    // index saved here is the one read as lastIndex on the next Level2 scene.
                    String keyPart1 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart1);
                    String key1 = builder1.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                    MMKV store1 = MmkvHolder.store;
                    store1.putInt(key1, index);
                    this.result.element.setContent(content);
                    this.result.element.setTextIndex(index);
                    this.result.element.setStyle(AirStyle.Level2);
                } else {
                    // Mirrors the Level2 branch, using the level-1 cloud list and
                    // TipsScenes.aqiLevel1Tips.
                    List<NotifyText> mAirLevel1List = CloudScenesData.INSTANCE.getMAirLevel1List();
                    List<String> temp2 = TipsScenes.aqiLevel1Tips;
                    String keyPart = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    StringBuilder builder = new StringBuilder();
                    builder.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart);
                    String key = builder.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                    MMKV store = MmkvHolder.store;
                    int lastIndex = store.getInt(key, -1);
                    int index;
                    // prefer the cloud texts, fall back to the bundled ones
                    if (mAirLevel1List != null && !mAirLevel1List.isEmpty()) {
                        index = (lastIndex + 1) % mAirLevel1List.size();
                        String text = mAirLevel1List.get(index).getText();
                        if (text != null) {
                            content = LocationTextFormatter.replaceLocationPlaceholder(text);
                        }
                    } else {
                        index = (lastIndex + 1) % temp2.size();
                        content = LocationTextFormatter.replaceLocationPlaceholder(temp2.get(index));
                    }
                    // As in the Level2 branch, the key is rebuilt from the same decode calls as
                    // the read above, so the next Level1 scene continues after this index.
                    String keyPart1 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    StringBuilder builder1 = new StringBuilder();
                    builder1.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart1);
                    String key1 = builder1.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                    MMKV store1 = MmkvHolder.store;
                    store1.putInt(key1, index);
                    this.result.element.setContent(content);
                    this.result.element.setTextIndex(index);
                    this.result.element.setStyle(AirStyle.Level1);
                }
            }
        }
        // Reached whether or not a scene was built, so the caller blocked on the latch resumes
        // even when the forecast held no value.
        this.latch.element.countDown();
        return Unit.INSTANCE;
    }
}
