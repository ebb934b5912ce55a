/*
 * Builds a low-visibility notification scene from a city's current conditions. invoke walks the
 * response to the metric visibility value of the first current-weather entry. When that value is
 * below 1.0, it replaces $scenesData with a Visibility scene whose content is the next tip in
 * rotation. The tip comes from CloudScenesData when that list has entries and from TipsScenes
 * otherwise. The rotation index is read from and written to MMKV under keys built by KeyBuilder,
 * and $latch is counted down at the end whether or not a scene was made.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.CloudScenesData;
import com.evtetor.weather.notify.data.NotifyText;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.Measurement;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.support.KeyBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class VisibilitySceneAction extends Lambda<Unit> implements Function2<City, ResponseWeatherForecast, Unit> {
    /**
     * Latch shared with the creator of this action, counted down once at the end of a normal
     * invoke.
     */
    public final Ref.ObjectRef<CountDownLatch> $latch;
    /**
     * Output slot, replaced with a new scene only when visibility is below 1.0.
     */
    public final Ref.ObjectRef<ScenesData> $scenesData;

    public VisibilitySceneAction(Ref.ObjectRef<CountDownLatch> latch, Ref.ObjectRef<ScenesData> scenesData) {
        super(2);
        this.$latch = latch;
        this.$scenesData = scenesData;
    }

    @Override
    public Unit invoke(City city, ResponseWeatherForecast res) {
        // Any null link along the chain of response, current list, first entry, visibility and
        // metric leaves v null, so no scene is built.
        Double v = null;
        label27:
        {
            List<CurrentWeatherInfo> infoList = res == null ? null : res.getCurrent();
            if (infoList == null) {
                break label27;
            }
            CurrentWeatherInfo infoAll = AppGlobals.firstOrNull(infoList);
            if (infoAll == null) {
                break label27;
            }
            Measurement mm = infoAll.getVisibility();
            if (mm == null) {
                break label27;
            }
            MeasurementValue visibility = mm.getMetric();
            if (visibility == null) {
                break label27;
            }
            v = visibility.getValue();
        }
        Double d = v;
        if (d != null) {
            Ref.ObjectRef<ScenesData> scenesData = this.$scenesData;
            Double d2 = d;
            // Strict comparison: 0.99 builds a scene, while exactly 1.0 does not.
            if (d2 < 1.0) {
                boolean bl2;
                ScenesData scenesData2;
                scenesData.element = scenesData2 = new ScenesData(null, null, null, null, 0, null, null, 0x7F, null);
                scenesData2.setScenesType(TipsNotifyType.Visibility);
                CloudScenesData infoStyles = CloudScenesData.INSTANCE;
                List<NotifyText> tipsList = infoStyles.getMVisibilityBadList();
                List<String> list = TipsScenes.visibilityLowTips;
                String n = XorCipher.xorDecode(new byte[]{}, new byte[]{});

                StringBuilder sb = new StringBuilder();
                KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, sb, n);

                String key2 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, sb);

                // Requires MmkvHolder.store to be set; otherwise this throws before the latch is
                // counted down.
                MMKV mMKV = MmkvHolder.store;
                if (mMKV == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    throw null;
                }
                // Rotate to the tip after the one shown last time.
                int start = mMKV.getInt(key2, -1);
                int index;
                String textStr;

                // bl2 selects the built-in list when the cloud list is null or empty. On a first
                // run with no stored value, (-1 + 1) % size picks index 0. A stored 2 with two
                // cloud tips gives 3 % 2 = 1.
                if (tipsList == null || tipsList.isEmpty()) {
                    bl2 = true;
                } else {
                    bl2 = false;
                }
                if (bl2) {
                    index = (start + 1) % list.size();
                    textStr = LocationTextFormatter.replaceLocationPlaceholder(list.get(index));
                } else {
                    index = (start + 1) % tipsList.size();
                    String text = tipsList.get(index).getText();
                    // Null cloud text becomes empty content.
                    textStr = text == null ? "" : LocationTextFormatter.replaceLocationPlaceholder(text);
                }
                String n3 = XorCipher.xorDecode(new byte[]{}, new byte[]{});

                sb = new StringBuilder();
                KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, sb, n3);

                key2 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, sb);

                MMKV store = MmkvHolder.store;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    throw null;
                }
                // The chosen index is persisted so that the next low-visibility scene moves on by
                // one.
                store.putInt(key2, index);
                ScenesData prop = scenesData.element;
                Intrinsics.checkNotNull(prop);
                prop.setContent(textStr);
                prop = scenesData.element;
                Intrinsics.checkNotNull(prop);
                // The scene carries the same index that was just persisted.
                prop.setTextIndex(index);
            }
        }
        // Reached whether or not a scene was built, as long as nothing above threw.
        this.$latch.element.countDown();
        return Unit.INSTANCE;
    }
}
