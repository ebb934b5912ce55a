/*
 * Builds a UV-index notification scene from a city's forecast response and hands it back through
 * shared references. invoke reads the first daily forecast's air-and-pollen entries and takes the
 * value of the entry whose name matches a string from XorCipher. It truncates that value to an int
 * and, from 3 upward, stores a new ScenesData in $scenesData whose text and style depend on the
 * band. For the lowest band it rotates through tips, taking them from CloudScenesData when that
 * list has entries and from TipsScenes otherwise, and keeps the chosen index in MMKV. It then
 * counts down $latch, releasing whatever waits on it.
 */
package app.notify.scenes;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.CloudScenesData;
import com.evtetor.weather.notify.data.NotifyText;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evtetor.weather.notify.data.UVIStyle;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.notify.SceneSource;
import app.support.KeyBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class UviSceneAction extends Lambda<Unit> implements Function2<City, ResponseWeatherForecast, Unit> {
    /**
     * Latch shared with the creator of this action; invoke counts it down once when it returns
     * normally, including when no scene is built.
     */
    public final Ref.ObjectRef<CountDownLatch> $latch;
    /**
     * Output slot, left untouched unless the UV value reaches 3; in that case a fresh ScenesData
     * replaces whatever it held.
     */
    public final Ref.ObjectRef<ScenesData> $scenesData;

    public UviSceneAction(Ref.ObjectRef<CountDownLatch> latch, Ref.ObjectRef<ScenesData> scenesData) {
        super(2);
        this.$latch = latch;
        this.$scenesData = scenesData;
    }

    @Override
    public Unit invoke(City city, ResponseWeatherForecast res) {
        Number uvi = null;
        // Each missing link in the response chain breaks out with uvi still null. Only a matching
        // air-and-pollen entry sets it, and breaking out of the loop skips the reset below.
        label41:
        {
            WeatherForecast weatherForecast = res == null ? null : res.getDaily();
            if (weatherForecast == null) {
                break label41;
            }
            List<DailyForecast> dayList = weatherForecast.getDailyForecasts();
            if (dayList == null) {
                break label41;
            }
            DailyForecast firstOrNull = AppGlobals.firstOrNull(dayList);
            if (firstOrNull == null) {
                break label41;
            }
            List<AirAndPollen> airList = firstOrNull.getAirAndPollen();
            if (airList != null) {
                int n = airList.size();
                int n2 = 0;
                while (n2 < n) {
                    int index = n2++;
                    // Names are compared with Intrinsics.areEqual, which tolerates a null name.
                    // The first match wins, and its value is used even if that value is null.
                    if (!Intrinsics.areEqual(airList.get(index).getName(), XorCipher.xorDecode(new byte[]{}, new byte[]{}))) continue;
                    uvi = airList.get(index).getValue();
                    break label41;
                }
            }
            // Reached only when the list is null or has no matching entry.
            uvi = null;
        }
        Number uviValue = uvi;
        if (uvi != null) {
            Ref.ObjectRef<ScenesData> objectRef = this.$scenesData;
            // intValue truncates, so 2.9 gives 2 and no scene, while 7.6 gives 7 and falls in the
            // mid band.
            int n = uviValue.intValue();
            boolean bl = n >= 3;
            if (bl) {
                ScenesData scenesData;
                objectRef.element = scenesData = new ScenesData(null, null, null, null, 0, null, null, 0x7F, null);
                scenesData.setScenesType(TipsNotifyType.UVI);
                // Bands: 8 and above uses the warning text, 6 and 7 use the mid text, and 3 to 5
                // take the rotating low-UV tip below.
                if (n >= 8) {
                    scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    // Content here comes from a string resource rather than from the tip rotation,
                    // so no index is read or stored for this band.
                    KeyBuilder.applyResourceText(R.string.uvi_warn, scenesData);
                    scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    scenesData.setStyle(UVIStyle.Warn);
                } else if (n >= 6) {
                    scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    KeyBuilder.applyResourceText(R.string.uvi_mid, scenesData);
                    scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    scenesData.setStyle(UVIStyle.Normal);
                } else {
                    CloudScenesData infoStyles = CloudScenesData.INSTANCE;
                    List<NotifyText> mUviLowList = infoStyles.getMUviLowList();
                    List<String> tipsList = TipsScenes.uviNormalTips;
                    String n2 = XorCipher.xorDecode(new byte[]{}, new byte[]{});

                    StringBuilder stringBuilder = new StringBuilder();
                    KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, stringBuilder, n2);

                    String key2 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, stringBuilder);

                    // MmkvHolder.store must be set before invoke runs; if it is null this throws
                    // and the latch is not counted down.
                    MMKV mMKV = MmkvHolder.store;
                    if (mMKV == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                    // Rotate to the tip after the one shown last time.
                    int start = mMKV.getInt(key2, -1);
                    String textStr;

                    // Cloud tips take priority, and the built-in list is used when the cloud list
                    // is null or empty. With no stored value, the default -1 gives (-1 + 1) % size
                    // = 0. A stored 4 with three tips gives 5 % 3 = 2, so a list that shrank still
                    // yields a valid index.
                    if (mUviLowList == null || mUviLowList.isEmpty()) {
                        n = (start + 1) % tipsList.size();
                        textStr = LocationTextFormatter.replaceLocationPlaceholder(tipsList.get(n));
                    } else {
                        n = (start + 1) % mUviLowList.size();
                        NotifyText notifyText2 = mUviLowList.get(n);
                        String string = notifyText2.getText();
                        // A cloud tip with null text produces empty content instead of failing.
                        textStr = string == null ? "" : LocationTextFormatter.replaceLocationPlaceholder(string);
                    }
                    String n4 = XorCipher.xorDecode(new byte[]{}, new byte[]{});

                    stringBuilder = new StringBuilder();
                    KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, stringBuilder, n4);

                    key2 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, stringBuilder);

                    Object object = MmkvHolder.store;
                    if (object == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                    ((MMKV) object).putInt(key2, n);
                    object = objectRef.element;
                    Intrinsics.checkNotNull(object);
                    ((ScenesData) object).setContent(textStr);
                    object = objectRef.element;
                    Intrinsics.checkNotNull(object);
                    ((ScenesData) object).setTextIndex(n);
                    object = objectRef.element;
                    Intrinsics.checkNotNull(object);
                    ((ScenesData) object).setStyle(UVIStyle.Normal);
                    object = objectRef.element;
                    Intrinsics.checkNotNull(object);
                    ((ScenesData) object).setTarget(SceneSource.UV_INDEX.name());
                }
            }
        }
        // Runs on every path that does not throw, whether or not a scene was built.
        this.$latch.element.countDown();
        return Unit.INSTANCE;
    }
}
