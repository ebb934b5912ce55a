/*
 * Chooses a temperature tip from a daily forecast response by comparing the maximum temperatures
 * of the first two daily forecasts, taken as today and tomorrow, after bringing both to Celsius. A
 * change of more than 3 degrees gives an Up or Down scene, with the message picked by today's
 * maximum. Otherwise a rotating tip comes from a hot, suitable or cold set, which prefers the list
 * held by CloudScenesData and falls back to a TipsScenes list. Each set keeps its rotation
 * position in the MMKV store between calls, and the shared latch is counted down at the end.
 */
package app.notify.scenes;

import com.evtetor.weather.notify.data.CloudScenesData;
import com.evtetor.weather.notify.data.NotifyText;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TemperatureStyle;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WeatherForecast;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.notify.SceneSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class TemperatureSceneBuilder extends Lambda implements Function2 {
    public final Ref.ObjectRef<CountDownLatch> $latchRef;
    public final Ref.ObjectRef<ScenesData> $scenesRef;

    public TemperatureSceneBuilder(Ref.ObjectRef<CountDownLatch> objectRef, Ref.ObjectRef<ScenesData> objectRef2) {
        super(2);
        this.$latchRef = objectRef;
        this.$scenesRef = objectRef2;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        City city = (City) o;
        ResponseWeatherForecast responseWeatherForecast = (ResponseWeatherForecast) o1;
        TemperatureInfo temperature;
        TemperatureInfo temperature2;
        TemperatureValue maximum;
        Double value;
        TemperatureValue maximum2;
        Double value2;
        List<DailyForecast> dailyForecasts;
        Ref.ObjectRef<ScenesData> objectRef = this.$scenesRef;
        // With no response, no daily block or no forecast list, the scene ref is left as it was
        // and only the latch is released.
        if (responseWeatherForecast != null) {
            WeatherForecast daily = responseWeatherForecast.getDaily();
            if (daily != null && (dailyForecasts = daily.getDailyForecasts()) != null) {
                // The first forecast stands for today and the second for tomorrow; a forecast that
                // comes back null leaves its temperature null, and no scene is written.
                DailyForecast firstOrNull = AppGlobals.firstOrNull(dailyForecasts);
                if (firstOrNull == null) {
                    temperature = null;
                } else {
                    temperature = firstOrNull.getTemperature();
                }
                DailyForecast orNull = AppGlobals.getOrNull(dailyForecasts, 1);
                if (orNull == null) {
                    temperature2 = null;
                } else {
                    temperature2 = orNull.getTemperature();
                }
                if (temperature == null) {
                    maximum = null;
                } else {
                    maximum = temperature.getMaximum();
                }
                // values not in unit type 17 are converted from Fahrenheit to Celsius
                if (maximum != null) {
                    Double maximumValue = maximum.getValue();
                    if (maximumValue != null) {
                        maximumValue.doubleValue();
                        Integer unitType = maximum.getUnitType();
                        // A missing unit type is converted as well, so only an explicit 17 keeps
                        // the value as given.
                        if (unitType == null || unitType.intValue() != 17) {
                            Double value3 = maximum.getValue();
                            Intrinsics.checkNotNull(value3);
                            // The factor is 5/9 as a float, so 86 gives (86 - 32) * 0.5555556,
                            // just above 30, which lands in the top band of the Up and Down checks
                            // below.
                            value = (value3 - 32) * 0.5555556F;
                        } else {
                            value = maximum.getValue();
                        }
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }
                if (temperature2 == null) {
                    maximum2 = null;
                } else {
                    maximum2 = temperature2.getMaximum();
                }
                // Tomorrow's maximum goes through the same null checks and unit conversion as
                // today's.
                if (maximum2 != null) {
                    Double maximumValue2 = maximum2.getValue();
                    if (maximumValue2 != null) {
                        maximumValue2.doubleValue();
                        Integer unitType2 = maximum2.getUnitType();
                        if (unitType2 == null || unitType2.intValue() != 17) {
                            Double value4 = maximum2.getValue();
                            Intrinsics.checkNotNull(value4);
                            value2 = (value4 - 32) * 0.5555556F;
                        } else {
                            value2 = maximum2.getValue();
                        }
                    } else {
                        value2 = null;
                    }
                } else {
                    value2 = null;
                }
                // If either maximum is missing, no scene is written. Otherwise a Temperature scene
                // replaces whatever the ref held, before any message is chosen.
                if (value != null && value2 != null) {
                    objectRef.element = new ScenesData(null, null, null, null, 0, null, null, 127, null);
                    ScenesData scenesData = objectRef.element;
                    Intrinsics.checkNotNull(scenesData);
                    scenesData.setScenesType(TipsNotifyType.Temperature);
                    // The difference is today minus tomorrow, so today 32 and tomorrow 27 gives 5,
                    // a Down style, and because 32 is at least 30 the first down message is used.
                    if (value.doubleValue() - value2.doubleValue() > 3.0d) {
                        ScenesData scenesData2 = objectRef.element;
                        Intrinsics.checkNotNull(scenesData2);
                        scenesData2.setStyle(TemperatureStyle.Down);
                        // The bands use today's maximum, not tomorrow's, so today 28 and tomorrow
                        // 22 gives the second down message.
                        if (value.doubleValue() >= 30.0d) {
                            ScenesData scenesData3 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData3);
                            scenesData3.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.temperature_down_1));
                        } else if (value.doubleValue() > 25.0d) {
                            ScenesData scenesData4 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData4);
                            scenesData4.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.temperature_down_2));
                        } else {
                            ScenesData scenesData5 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData5);
                            scenesData5.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.temperature_down_3));
                        }
                    } else if (value.doubleValue() - value2.doubleValue() < -3.0d) {
                        ScenesData scenesData6 = objectRef.element;
                        Intrinsics.checkNotNull(scenesData6);
                        scenesData6.setStyle(TemperatureStyle.Up);
                        if (value.doubleValue() >= 30.0d) {
                            ScenesData scenesData7 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData7);
                            scenesData7.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.temperature_up_1));
                        } else if (value.doubleValue() > 25.0d) {
                            ScenesData scenesData8 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData8);
                            scenesData8.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.temperature_up_2));
                        } else {
                            ScenesData scenesData9 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData9);
                            scenesData9.setContent(AppGlobals.getApp().getResources().getString(com.evtetor.weather.R.string.temperature_up_3));
                        }
                    } else {
                        // each branch moves on to the tip after the last stored index
                        String str = "";
                        // Within 3 degrees either way, today's maximum alone picks the set: 35 or
                        // more is hot, above 10 is suitable, and exactly 10 counts as cold.
                        if (value.doubleValue() >= 35.0d) {
                            List<NotifyText> mTempHotList = CloudScenesData.INSTANCE.getMTempHotList();
                            List<String> list = TipsScenes.temperatureHotTips;
                            // The index key is assembled from three decoded pieces, and the write
                            // further down builds its key the same way.
                            String keyPart = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            StringBuilder builder = new StringBuilder();
                            builder.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart);
                            String indexKey = builder.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                            MMKV mmkv = MmkvHolder.store;
                            // The store must be initialised before this runs, or the call throws
                            // and nothing below happens, including the latch release.
                            if (mmkv == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("");
                                throw null;
                            }
                            // A missing key reads as -1, so the first call picks index 0. A stored
                            // 3 with four tips wraps to (3 + 1) % 4 = 0.
                            int lastIndex = mmkv.getInt(indexKey, -1);
                            // The hot tip always targets the temperature source, even when a cloud
                            // entry supplies the text.
                            String name = SceneSource.TEMPERATURE.name();
                            int index;
                            // Only a null or empty cloud list falls back to the built-in tips, and
                            // that list must not be empty, because its size is the modulo divisor.
                            boolean isEmpty = mTempHotList == null || mTempHotList.isEmpty();
                            if (!(!isEmpty)) {
                                index = (lastIndex + 1) % list.size();
                                str = LocationTextFormatter.replaceLocationPlaceholder(list.get(index));
                            } else {
                                // The stored index is reduced modulo the current cloud list size,
                                // so a list shorter than last time still yields a valid position.
                                index = (lastIndex + 1) % mTempHotList.size();
                                String text = mTempHotList.get(index).getText();
                                // A cloud entry with null text leaves the content as the initial
                                // empty string; only the entry's text is read in this set.
                                if (text != null) {
                                    str = LocationTextFormatter.replaceLocationPlaceholder(text);
                                }
                            }
                            String keyPart2 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            StringBuilder builder2 = new StringBuilder();
                            builder2.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart2);
                            String indexKey2 = builder2.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                            MMKV mmkv2 = MmkvHolder.store;
                            if (mmkv2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("");
                                throw null;
                            }
                            // The chosen index is saved before the scene is filled, and the same
                            // index goes into the scene as its text index.
                            mmkv2.putInt(indexKey2, index);
                            ScenesData scenesData10 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData10);
                            scenesData10.setContent(str);
                            ScenesData scenesData11 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData11);
                            scenesData11.setTextIndex(index);
                            ScenesData scenesData12 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData12);
                            scenesData12.setStyle(TemperatureStyle.Hot);
                            ScenesData scenesData13 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData13);
                            scenesData13.setTarget(name);
                        } else if (value.doubleValue() > 10.0d) {
                            List<NotifyText> mTempNormalList = CloudScenesData.INSTANCE.getMTempNormalList();
                            List<String> list2 = TipsScenes.temperatureSuitableTips;
                            String keyPart3 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            StringBuilder builder3 = new StringBuilder();
                            builder3.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart3);
                            String indexKey3 = builder3.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                            MMKV mmkv3 = MmkvHolder.store;
                            if (mmkv3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("");
                                throw null;
                            }
                            int lastIndex2 = mmkv3.getInt(indexKey3, -1);
                            // The suitable set starts from the Suitable1 style and the suitable
                            // source as target, and a cloud entry can replace both.
                            TemperatureStyle temperatureStyle = TemperatureStyle.Suitable1;
                            String name2 = SceneSource.SUITABLE.name();
                            int index2;
                            boolean isEmpty2 = mTempNormalList == null || mTempNormalList.isEmpty();
                            if (!(!isEmpty2)) {
                                index2 = (lastIndex2 + 1) % list2.size();
                                str = LocationTextFormatter.replaceLocationPlaceholder(list2.get(index2));
                                // Built-in tips at index 0 and 1 get Suitable1 and later ones get
                                // Suitable2, so a stored 1 moves to index 2 and switches the
                                // style.
                                if (index2 >= 2) {
                                    temperatureStyle = TemperatureStyle.Suitable2;
                                } else {
                                    temperatureStyle = TemperatureStyle.Suitable1;
                                }
                            } else {
                                // The same stored number drives both lists, so a switch between
                                // cloud and built-in tips continues from the saved position rather
                                // than restarting.
                                index2 = (lastIndex2 + 1) % mTempNormalList.size();
                                String text2 = mTempNormalList.get(index2).getText();
                                if (text2 != null) {
                                    str = LocationTextFormatter.replaceLocationPlaceholder(text2);
                                }
                                // The cloud entry's target is taken as returned, without a null
                                // check.
                                name2 = mTempNormalList.get(index2).getTarget();
                                String style = mTempNormalList.get(index2).getStyle();
                                if (style != null) {
                                    // an unknown style name keeps the default style
                                    Object result;
                                    try {
                                        // valueOf matches only the exact constant name, so any
                                        // difference in case or spacing counts as an unknown
                                        // style.
                                        temperatureStyle = TemperatureStyle.valueOf(style);
                                        result = Unit.INSTANCE;
                                    } catch (Throwable th) {
                                        result = ResultKt.createFailure(th);
                                    }
                                }
                            }
                            String keyPart4 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            StringBuilder builder4 = new StringBuilder();
                            builder4.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart4);
                            String indexKey4 = builder4.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                            MMKV mmkv4 = MmkvHolder.store;
                            if (mmkv4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("");
                                throw null;
                            }
                            // Saved under the key built just above, so the next suitable tip
                            // starts after this one.
                            mmkv4.putInt(indexKey4, index2);
                            ScenesData scenesData16 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData16);
                            scenesData16.setContent(str);
                            ScenesData scenesData17 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData17);
                            scenesData17.setTextIndex(index2);
                            ScenesData scenesData18 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData18);
                            // The style is Suitable1 or Suitable2 for built-in tips, or the cloud
                            // entry's style when its name matched a constant.
                            scenesData18.setStyle(temperatureStyle);
                            ScenesData scenesData19 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData19);
                            scenesData19.setTarget(name2);
                        } else {
                            List<NotifyText> mTempColdList = CloudScenesData.INSTANCE.getMTempColdList();
                            List<String> list3 = TipsScenes.temperatureColdTips;
                            String keyPart5 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            StringBuilder builder5 = new StringBuilder();
                            builder5.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart5);
                            String indexKey5 = builder5.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                            MMKV mmkv5 = MmkvHolder.store;
                            if (mmkv5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("");
                                throw null;
                            }
                            int lastIndex3 = mmkv5.getInt(indexKey5, -1);
                            // The cold set always uses the Cold style. Only the target may come
                            // from a cloud entry, and the built-in tips keep the temperature
                            // source.
                            TemperatureStyle temperatureStyle2 = TemperatureStyle.Cold;
                            String name3 = SceneSource.TEMPERATURE.name();
                            int index3;
                            boolean isEmpty3 = mTempColdList == null || mTempColdList.isEmpty();
                            if (!(!isEmpty3)) {
                                // With, say, two built-in cold tips and nothing stored, successive
                                // calls pick index 0, then 1, then 0 again.
                                index3 = (lastIndex3 + 1) % list3.size();
                                str = LocationTextFormatter.replaceLocationPlaceholder(list3.get(index3));
                            } else {
                                index3 = (lastIndex3 + 1) % mTempColdList.size();
                                String text3 = mTempColdList.get(index3).getText();
                                if (text3 != null) {
                                    str = LocationTextFormatter.replaceLocationPlaceholder(text3);
                                }
                                // The cold cloud entry's target replaces the temperature source,
                                // but its style is not read.
                                name3 = mTempColdList.get(index3).getTarget();
                            }
                            String keyPart6 = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                            StringBuilder builder6 = new StringBuilder();
                            builder6.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).append(keyPart6);
                            String indexKey6 = builder6.append(XorCipher.xorDecode(new byte[]{}, new byte[]{})).toString();
                            MMKV mmkv6 = MmkvHolder.store;
                            if (mmkv6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("");
                                throw null;
                            }
                            // Written back so the next cold tip continues from here. The scene
                            // then gets the text, this index, the Cold style and the target.
                            mmkv6.putInt(indexKey6, index3);
                            ScenesData scenesData20 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData20);
                            scenesData20.setContent(str);
                            ScenesData scenesData21 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData21);
                            scenesData21.setTextIndex(index3);
                            ScenesData scenesData22 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData22);
                            scenesData22.setStyle(temperatureStyle2);
                            ScenesData scenesData23 = objectRef.element;
                            Intrinsics.checkNotNull(scenesData23);
                            scenesData23.setTarget(name3);
                        }
                    }
                }
            }
        }
        // Reached on every normal return, including a null response or a missing maximum. An
        // uninitialised store or a failed resource lookup above throws first, and the latch is
        // then not released.
        this.$latchRef.element.countDown();
        return Unit.INSTANCE;
    }
}
