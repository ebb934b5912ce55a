/*
 * Builds a wind notification scene from the daytime wind of the first daily forecast. invoke reads
 * the wind speed, keeps it as is for unit type 9, and otherwise multiplies it by a factor chosen
 * from the unit type. When both the scaled speed and the raw speed object exist, it puts a new
 * Wind scene into sceneHolder. A scaled speed of 20 or more gives a Strong scene with the next
 * built-in strong-wind tip. Lower speeds rotate through cloud tips from CloudScenesData or, when
 * there are none, the built-in normal tips, with a style taken from the cloud entry or from the
 * tip's position. Each rotation index is kept in MMKV, and latch is counted down once invoke
 * finishes without throwing.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.CloudScenesData;
import com.evtetor.weather.notify.data.NotifyText;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evtetor.weather.notify.data.WindStyle;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;
import com.telvivo.weather.model.WindInfo;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.notify.SceneSource;
import app.support.KeyBuilder;
import app.weather.UnitSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import kotlin.ResultKt;

public final class WindSceneAction extends Lambda<Unit>
        implements Function2<City, ResponseWeatherForecast, Unit> {
    /**
     * Latch shared with the creator of this action, counted down at the end of invoke.
     */
    public final Ref.ObjectRef<CountDownLatch> latch;
    /**
     * Receives the new scene whenever a wind speed can be read; left as it was otherwise.
     */
    public final Ref.ObjectRef<ScenesData> sceneHolder;

    public WindSceneAction(Ref.ObjectRef<CountDownLatch> latch, Ref.ObjectRef<ScenesData> sceneHolder) {
        super(2);
        this.latch = latch;
        this.sceneHolder = sceneHolder;
    }

    @Override
    public Unit invoke(City city, ResponseWeatherForecast res) {
        // Null-safe chain: any missing link from response to wind leaves wind null, so no scene is
        // built and only the latch is counted down.
        WeatherForecast weatherForecast = res == null ? null : res.getDaily();
        List<DailyForecast> daily = weatherForecast == null ? null : weatherForecast.getDailyForecasts();
        DailyForecast firstOrNull = daily != null ? (DailyForecast) AppGlobals.firstOrNull(daily) : null;
        DayInfo day = firstOrNull == null ? null : firstOrNull.getDay();
        WindInfo wind = day == null ? null : day.getWind();
        if (wind != null) {
            MeasurementValue measurementValue;
            Integer unitType;
            Ref.ObjectRef<ScenesData> objectRef = this.sceneHolder;
            MeasurementValue speed = wind.getSpeed();
            UnitSettings unitSettings = UnitSettings.instance;
            measurementValue = wind.getSpeed();
            // bl3 is true only when the speed exists and its unit type is 9. A null speed or a
            // null unit type goes to the scaling branch.
            boolean bl3 = measurementValue != null && (unitType = measurementValue.getUnitType()) != null
                    && unitType.intValue() == 9;
            Double d;
            // Unit type 9 is taken as is, other unit types are scaled by a fixed factor.
            if (bl3) {
                measurementValue = wind.getSpeed();
                d = measurementValue == null ? null : measurementValue.getValue();
            } else {
                try {
                    measurementValue = wind.getSpeed();
                    Integer speedUnit = measurementValue == null ? null : measurementValue.getUnitType();
                    Double rawValue;
                    // Unit type 10 scales by 2.23694, so 10 becomes about 22.37 and counts as
                    // strong. Any other type, including null, scales by 0.6213712, so 30 becomes
                    // about 18.64 and stays below the strong threshold.
                    if (speedUnit == null || speedUnit.intValue() != 10) {
                        if (speedUnit == null || speedUnit.intValue() != 9) {
                            measurementValue = wind.getSpeed();
                            rawValue = measurementValue == null ? null : measurementValue.getValue();
                            d = rawValue == null ? null : rawValue * 0.6213712;
                        } else {
                            rawValue = wind.getSpeed().getValue();
                            d = rawValue == null ? null : rawValue * 1.60934;
                        }
                    } else {
                        rawValue = wind.getSpeed().getValue();
                        d = rawValue == null ? null : rawValue * 2.23694;
                    }
                } catch (Throwable throwable) {
                    // Any throw during scaling leaves d null, so no scene is built; the failure
                    // value created here is discarded.
                    ResultKt.createFailure(throwable);
                    d = null;
                }
            }
            // Both d and speed must be non-null. Any speed that passes, even 0, produces a scene,
            // and only the text and style differ by level.
            if (d != null && speed != null) {
                ScenesData scenesData;
                objectRef.element = scenesData = new ScenesData(null, null, null, null, 0, null, null, 127, null);
                scenesData.setScenesType(TipsNotifyType.Wind);
                // The threshold applies to the scaled speed: 20.0 and above is strong, for example
                // 25 with unit type 9.
                if (d >= 20.0) {
                    scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    scenesData.setStyle(WindStyle.Strong);
                    // Strong winds draw only from the built-in strong list, never from
                    // CloudScenesData, with the index key built here.
                    String n2 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    StringBuilder stringBuilder = new StringBuilder();
                    KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, stringBuilder, n2);

                    String n3 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, stringBuilder);

                    MMKV mMKV = MmkvHolder.store;
                    if (mMKV == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                    // Rotate to the tip after the one shown last time.
                    int n6 = (mMKV.getInt(n3, -1) + 1) % TipsScenes.windStrongTips.size();
                    String n4 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                    StringBuilder stringBuilder1 = new StringBuilder();
                    KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, stringBuilder1, n4);

                    String n5 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, stringBuilder1);

                    MMKV store = MmkvHolder.store;
                    if (store == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                    // Persists the index about to be shown; with no stored value, the first strong
                    // scene uses tip 0.
                    store.putInt(n5, n6);
                    String string4 = TipsScenes.windStrongTips.get(n6);
                    ScenesData scenesData2 = objectRef.element;
                    Intrinsics.checkNotNull(scenesData2);
                    // fillPlaceholders is given the chosen tip and the wind info to produce the
                    // final text.
                    scenesData2.setContent(TipsScenes.fillPlaceholders(TipsScenes.instance, string4, wind));
                    scenesData2 = objectRef.element;
                    Intrinsics.checkNotNull(scenesData2);
                    scenesData2.setTextIndex(n6);
                } else {
                    ScenesData prop;
                    CloudScenesData infoStyles = CloudScenesData.INSTANCE;
                    List<NotifyText> mWindNormalList = infoStyles.getMWindNormalList();
                    List<String> tipsList = TipsScenes.windNormalTips;
                    String n7 = XorCipher.xorDecode(new byte[]{}, new byte[]{});

                    StringBuilder stringBuilder = new StringBuilder();
                    KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, stringBuilder, n7);

                    String key2 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, stringBuilder);

                    MMKV mMKV = MmkvHolder.store;
                    if (mMKV == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                    int n8 = mMKV.getInt(key2, -1);
                    // Default1 stays the style unless a cloud entry names a valid WindStyle or the
                    // built-in fallback picks Default2.
                    WindStyle windStyle = WindStyle.Default1;
                    int index;
                    String content;
                    // Cloud tips win when present: with three entries and a stored index of 2, (2
                    // + 1) % 3 = 0 wraps to the first. A null text becomes empty content.
                    if (mWindNormalList != null && !mWindNormalList.isEmpty()) {
                        index = (n8 + 1) % mWindNormalList.size();
                        String text = mWindNormalList.get(index).getText();
                        content = text == null ? "" : TipsScenes.fillPlaceholders(TipsScenes.instance, text, wind);
                        String style = mWindNormalList.get(index).getStyle();
                        if (style != null) {
                            Object result;
                            try {
                                // valueOf needs the exact enum constant name. An unknown name
                                // throws, the failure is caught, and windStyle keeps Default1.
                                windStyle = WindStyle.valueOf(style);
                                result = Unit.INSTANCE;
                            } catch (Throwable throwable) {
                                result = ResultKt.createFailure(throwable);
                            }
                        }
                    } else {
                        index = (n8 + 1) % tipsList.size();
                        content = TipsScenes.fillPlaceholders(TipsScenes.instance, tipsList.get(index), wind);
                        // In the built-in fallback, positions 0 and 1 use Default1 and later
                        // positions use Default2; for example, index 3 gives Default2.
                        if (index < 2) {
                            prop = objectRef.element;
                            Intrinsics.checkNotNull(prop);
                            prop.setStyle(WindStyle.Default1);
                        } else {
                            prop = objectRef.element;
                            Intrinsics.checkNotNull(prop);
                            prop.setStyle(WindStyle.Default2);
                            windStyle = WindStyle.Default2;
                        }
                    }
                    String n10 = XorCipher.xorDecode(new byte[]{}, new byte[]{});

                    stringBuilder = new StringBuilder();
                    KeyBuilder.appendKeyParts(new byte[]{}, new byte[]{}, stringBuilder, n10);

                    String n11 = KeyBuilder.buildKey(new byte[]{}, new byte[]{}, stringBuilder);

                    mMKV = MmkvHolder.store;
                    if (mMKV == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                    // The index just used is persisted so that the next normal-wind scene advances
                    // from it.
                    mMKV.putInt(n11, index);
                    prop = objectRef.element;
                    Intrinsics.checkNotNull(prop);
                    prop.setContent(content);
                    prop = objectRef.element;
                    Intrinsics.checkNotNull(prop);
                    prop.setTextIndex(index);
                    prop = objectRef.element;
                    Intrinsics.checkNotNull(prop);
                    // Final style for both sources; in the built-in case it equals the style
                    // already set above.
                    prop.setStyle(windStyle);
                    prop = objectRef.element;
                    Intrinsics.checkNotNull(prop);
                    // Only the normal-wind branch sets a target, using the WIND name.
                    prop.setTarget(SceneSource.WIND.name());
                }
            }
        }
        // Reached whether or not a scene was built, provided no MMKV access above threw.
        this.latch.element.countDown();
        return Unit.INSTANCE;
    }
}
