/*
 * Picks the next notification scene by walking a fixed rotation of scene types. The walk starts
 * one past the position saved in MMKV and returns the first type that yields a scene. Each weather
 * type starts ForecastRepository.loadLocalWeather with its check callback and blocks on a
 * one-count latch until that callback has filled its holder or left it empty. A Normal entry that
 * completes always builds a scene, cycling through cloud-supplied texts or the bundled text array,
 * with its own index stored under a separate key. After the walk, the last tried position is saved
 * so the next call resumes after it.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.CloudScenesData;
import com.evtetor.weather.notify.data.NotifyText;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.WeatherNormalStyle;
import com.evtetor.weather.notify.data.WeatherNotifyType;
import com.tencent.mmkv.MMKV;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.notify.SceneSource;
import app.weather.ForecastRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 从上次保存的位置起依次尝试各通知场景，返回第一个可用的场景并保存位置。
 */
public final class SceneRotator implements ScenesProvider {

    /**
     * Shared instance used through the ScenesProvider interface.
     */
    public static final SceneRotator INSTANCE = new SceneRotator();
    /**
     * Eighteen entries: two rounds of the four weather types, each round followed by five Normal
     * entries. Because Normal always yields a scene, a walk from any start visits at most five
     * entries. Example: starting at Alert tries Alert, AlwaysSunny, Sun2Rain, Rain2Sun, then
     * Normal.
     */
    public static final List<WeatherNotifyType> notifyTypes = CollectionsKt.listOf(
            WeatherNotifyType.Alert,
            WeatherNotifyType.AlwaysSunny,
            WeatherNotifyType.Sun2Rain,
            WeatherNotifyType.Rain2Sun,
            WeatherNotifyType.Normal,
            
            WeatherNotifyType.Normal,
            WeatherNotifyType.Normal,
            WeatherNotifyType.Normal,
            WeatherNotifyType.Normal,
            
            WeatherNotifyType.Alert,
            WeatherNotifyType.AlwaysSunny,
            WeatherNotifyType.Sun2Rain,
            WeatherNotifyType.Rain2Sun,
            WeatherNotifyType.Normal,
            
            WeatherNotifyType.Normal,
            WeatherNotifyType.Normal,
            WeatherNotifyType.Normal,
            WeatherNotifyType.Normal
    );
    /**
     * Bundled texts, read from resources when the class initializes; Normal uses them only when
     * the cloud list is null or empty.
     */
    public static final List<String> normalTexts = ArraysKt.asList(
            AppGlobals.getApp().getResources()
            .getStringArray(com.evtetor.weather.R.array.notify_weather_normal_text_array)
    );
    /**
     * Ten styles for the bundled texts, picked by text index modulo 10. Example: index 12 maps to
     * position 2, DAY.
     */
    public static final ArrayList<WeatherNormalStyle> normalStyles = CollectionsKt.arrayListOf(
            WeatherNormalStyle.DAY,
            WeatherNormalStyle.HOUR,
            WeatherNormalStyle.DAY,
            WeatherNormalStyle.HOUR,
            WeatherNormalStyle.DAY,
            WeatherNormalStyle.HOUR,
            WeatherNormalStyle.DAY,
            WeatherNormalStyle.HOUR,
            WeatherNormalStyle.DAY,
            WeatherNormalStyle.DAY
    );
    
    @Override
    public ScenesData provideScenes(String locationId) {
        try {
            // Position of the last tried entry, or -1 when nothing is stored, which starts the
            // walk at index 0.
            int id = MmkvHolder.store.getInt(XorCipher.xorDecode(new byte[]{}, new byte[]{}), -1);
            ScenesData result;
            WeatherNotifyType value = id != -1 ? notifyTypes.get(id) : notifyTypes.get(0);
            // Example: a saved 17 gives start (17 + 1) % 18 = 0, and a saved 3 gives start 4.
            int start = id != -1 ? (id + 1) % notifyTypes.size() : 0;
            int cur = start;
            result = null;
            for (int i = 0; i < notifyTypes.size(); i++) {
                // cur keeps its value after the loop so the position tried last can be saved.
                cur = (i + start) % notifyTypes.size();
                WeatherNotifyType weatherNotifyType = notifyTypes.get(cur);
                if (weatherNotifyType == null) continue;
                switch (weatherNotifyType) {
                    case Sun2Rain:
                        Ref.ObjectRef<ScenesData> result1 = new Ref.ObjectRef<>();
                        Ref.ObjectRef<CountDownLatch> countDownLatch = new Ref.ObjectRef<>();
                        countDownLatch.element = new CountDownLatch(1);
                        // The callback receives this case's own holders, so results from different
                        // scene types never mix.
                        ForecastRepository.INSTANCE.loadLocalWeather(
                                new SunToRainCheck(countDownLatch, result1)
                        );
                        // Blocks until the callback counts the latch down, so provideScenes waits
                        // for as long as the forecast load takes.
                        countDownLatch.element.await();
                        // A null element means the check did not match, and the loop continues
                        // with the next entry.
                        result = result1.element;
                        break;
                    case Rain2Sun:
                        Ref.ObjectRef<ScenesData> result2 = new Ref.ObjectRef<>();
                        Ref.ObjectRef<CountDownLatch> countDownLatch2 = new Ref.ObjectRef<>();
                        countDownLatch2.element = new CountDownLatch(1);
                        ForecastRepository.INSTANCE.loadLocalWeather(
                                new RainToSunCheck(countDownLatch2, result2)
                        );
                        countDownLatch2.element.await();
                        result = result2.element;
                        break;
                    case AlwaysSunny:
                        Ref.ObjectRef<ScenesData> result3 = new Ref.ObjectRef<>();
                        Ref.ObjectRef<CountDownLatch> countDownLatch3 = new Ref.ObjectRef<>();
                        countDownLatch3.element = new CountDownLatch(1);
                        // AlwaysSunnyCheck takes the result holder before the latch, so the
                        // argument order differs from the other cases.
                        ForecastRepository.INSTANCE.loadLocalWeather(
                                new AlwaysSunnyCheck(result3, countDownLatch3)
                        );
                        countDownLatch3.element.await();
                        result = result3.element;
                        break;
                    case Alert:
                        Ref.ObjectRef<ScenesData> result4 = new Ref.ObjectRef<>();
                        Ref.ObjectRef<CountDownLatch> countDownLatch4 = new Ref.ObjectRef<>();
                        countDownLatch4.element = new CountDownLatch(1);
                        ForecastRepository.INSTANCE.loadLocalWeather(
                                new AlertSceneCallback(countDownLatch4, result4)
                        );
                        countDownLatch4.element.await();
                        result = result4.element;
                        break;
                    case Normal:
                        // Refreshes the cloud data before the Normal list is read below.
                        CloudScenesData.INSTANCE.updateNotifyData();
                        String name = WeatherNotifyType.Normal.name();
                        StringBuilder keyBuilder = new StringBuilder();
                        keyBuilder.append(XorCipher.xorDecode(
                                new byte[] {},
                                new byte[] {})).append(
                                name
                        );
                        // The key for the Normal text index wraps the type name between two
                        // decoded pieces. The same key is rebuilt below for the write, so both
                        // builds must stay identical.
                        String build = keyBuilder.append(XorCipher.xorDecode(new byte[] {}, new byte[] {})).toString();
                        MMKV store = MmkvHolder.store;
                        // -1 when unset, so the first use gives (-1 + 1) % size = 0.
                        int normal = store.getInt(build, -1);
                        String replaceLocation = null;
                        WeatherNormalStyle style = WeatherNormalStyle.DAY;
                        String from = SceneSource.DEFAULT.name();
                        if (CloudScenesData.INSTANCE.getMWeatherNormalList() != null &&
                            !CloudScenesData.INSTANCE.getMWeatherNormalList().isEmpty()) {
                            List<NotifyText> normalList = CloudScenesData.INSTANCE.getMWeatherNormalList();
                            // Example: a stored 4 with five cloud entries gives (4 + 1) % 5 = 0,
                            // wrapping to the first entry.
                            normal = (normal + 1) % normalList.size();
                            String text = normalList.get(normal).getText();
                            // A null text becomes an empty string; otherwise the location
                            // placeholder is substituted.
                            replaceLocation = text == null ? "" : LocationTextFormatter.replaceLocationPlaceholder(text);
                            String style1 = normalList.get(normal).getStyle();
                            if (style1 != null) {
                                Object createFailure;
                                // An unknown style name makes valueOf throw; the throwable is
                                // caught and the style stays DAY.
                                try {
                                    style = WeatherNormalStyle.valueOf(style1);
                                    createFailure = Unit.INSTANCE;
                                } catch (Throwable e) {
                                    createFailure = ResultKt.createFailure(e);
                                }
                            }
                            // The entry's target replaces the DEFAULT source name set above.
                            from = normalList.get(normal).getTarget();
                        } else {
                            // With no cloud entries, the bundled array is cycled the same way,
                            // e.g. a stored 2 selects text 3.
                            normal = (normal + 1) % normalTexts.size();
                            replaceLocation = LocationTextFormatter.replaceLocationPlaceholder(
                                    normalTexts.get(normal)
                            );
                            style = normalStyles.get(normal % normalStyles.size());
                        }

                        String name2 = WeatherNotifyType.Normal.name();
                        StringBuilder keyBuilder2 = new StringBuilder();
                        keyBuilder2.append(XorCipher.xorDecode(
                                new byte[] {},
                                new byte[] {})).append(
                                name2
                        );
                        String build2 = keyBuilder2.append(XorCipher.xorDecode(new byte[] {}, new byte[] {})).toString();
                        MMKV put = MmkvHolder.store;
                        // The advanced index is saved so the next Normal shows the following text.
                        // Cloud and bundled lists share this index, so after a switch between them
                        // it is reduced modulo the new list's size.
                        put
                            .putInt(
                                build2,
                                normal
                            );
                        result = new ScenesData(WeatherNotifyType.Normal, replaceLocation, style, null, normal, null, from, 32, null);
                        break;
                }

                // A non-null result stops the walk at the current entry.
                if (result != null) {
                    break;
                }

            }

            // The tried position is saved whether or not it produced the returned scene; the next
            // call starts one after it.
            MmkvHolder.store.putInt(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    cur
            );
            return result;
        } catch (InterruptedException e) {
            // 等待被中断时原样抛出，不声明受检异常
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it. The cast to T is unchecked, so the
     * original InterruptedException propagates unchanged. The RuntimeException return type only
     * lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
