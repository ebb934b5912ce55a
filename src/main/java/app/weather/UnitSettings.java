/*
 * Holds the chosen display unit for each Request category as a static LiveData of CityEntry, and
 * turns raw weather readings into text in those units. saveUnit routes a unit to its category
 * through getCategoryOf, updates that LiveData, stores the unit id in MMKV and sends an analytics
 * event. The convert methods compare a reading's unit type with the selected entry's index, then
 * either pass the value through or apply a fixed factor. The format methods round the result or
 * run it through the shared DecimalFormat, and some append the selected entry's name. The bind
 * methods write a TextView once, then observe the matching LiveData so the text is redrawn on each
 * unit change, and drop those observers when the owner is destroyed.
 */
package app.weather;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.startup.AnalyticsEventsKt;
import app.weather.city.CityEntry;

import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.Measurement;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WindInfo;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.math.MathKt;

public final class UnitSettings {
    /**
     * Singleton through which the static observer callbacks below reach the instance formatting
     * methods.
     */
    public static final UnitSettings instance = new UnitSettings();
    /**
     * Lookup table for getUnitById, keyed by unit id; ids with no entry give null.
     */
    public static final HashMap<Integer, CityEntry> unitsById = new HashMap<>();
    /**
     * Current selection per category; getUnitLiveData maps each Request constant to one of these
     * by ordinal. A null value means nothing is selected, and every unit-type comparison below
     * then matches only a reading whose unit type is also null.
     */
    public static final MutableLiveData<CityEntry> temperatureUnit;
    public static final MutableLiveData<CityEntry> windSpeedUnit;
    public static final MutableLiveData<CityEntry> airPressureUnit;
    public static final MutableLiveData<CityEntry> distanceUnit;
    public static final MutableLiveData<CityEntry> timeUnit;
    public static final MutableLiveData<CityEntry> dateUnit;
    public static final MutableLiveData<CityEntry> rainfallUnit;
    public static final MutableLiveData<CityEntry> unknownUnit;
    /**
     * Shared formatter for wind, rainfall and distance; "#.##" keeps at most two fraction digits
     * and drops trailing zeros, so 11.1847 becomes "11.18" and 3.0 becomes "3".
     */
    public static final DecimalFormat decimalFormat;

    static {
        // Every LiveData starts without a value, so getValue returns null until a unit is set.
        MutableLiveData<CityEntry> mutableLiveData = new MutableLiveData<>();
        temperatureUnit = mutableLiveData;
        MutableLiveData<CityEntry> mutableLiveData2 = new MutableLiveData<>();
        windSpeedUnit = mutableLiveData2;
        MutableLiveData<CityEntry> mutableLiveData3 = new MutableLiveData<>();
        airPressureUnit = mutableLiveData3;
        MutableLiveData<CityEntry> mutableLiveData4 = new MutableLiveData<>();
        distanceUnit = mutableLiveData4;
        MutableLiveData<CityEntry> mutableLiveData5 = new MutableLiveData<>();
        timeUnit = mutableLiveData5;
        MutableLiveData<CityEntry> mutableLiveData6 = new MutableLiveData<>();
        dateUnit = mutableLiveData6;
        MutableLiveData<CityEntry> mutableLiveData7 = new MutableLiveData<>();
        rainfallUnit = mutableLiveData7;
        MutableLiveData<CityEntry> mutableLiveData8 = new MutableLiveData<>();
        unknownUnit = mutableLiveData8;
        DecimalFormat decimalFormat2 = new DecimalFormat("#.##");
        decimalFormat = decimalFormat2;
    }

    /**
     * Boxes the id and reads unitsById; returns null when nothing was put under that id.
     */
    public final CityEntry getUnitById(int id) {
        return unitsById.get(Integer.valueOf(id));
    }

    /**
     * Switches on the ordinal, so the case numbers follow the declaration order of Request;
     * reordering or inserting constants there remaps categories here. TEMPERATURE (0) gives
     * temperatureUnit and UNKNOWN (7) gives unknownUnit.
     */
    public final LiveData<CityEntry> getUnitLiveData(Request request) {
        MutableLiveData<CityEntry> liveData;
        switch (request.ordinal()) {
            case 0:
                liveData = temperatureUnit;
                break;
            case 1:
                liveData = windSpeedUnit;
                break;
            case 2:
                liveData = airPressureUnit;
                break;
            case 3:
                liveData = distanceUnit;
                break;
            case 4:
                liveData = timeUnit;
                break;
            case 5:
                liveData = dateUnit;
                break;
            case 6:
                liveData = rainfallUnit;
                break;
            case 7:
                liveData = unknownUnit;
                break;
            default:
                // Reached only if Request gains a constant with no case above.
                throw new NoWhenBranchMatchedException();
        }
        return liveData;
    }

    // Stores the chosen unit, persists its id and reports the change (old and new unit name).
    public final void saveUnit(CityEntry unit) {
        Triple<String, String, String> triple;
        String str;
        // The category decides which LiveData, storage key and analytics label are used; a unit
        // whose id maps to UNKNOWN falls to case 7 and changes nothing.
        Request category = getCategoryOf(unit);
        triple = null;
        // Same ordinal order as getUnitLiveData: 0 temperature, 1 wind speed, 2 air pressure, 3
        // distance, 4 time, 5 date, 6 rainfall.
        switch (category.ordinal()) {
            case 0: {
                String str2 = null;
                // The previous name must be read before setValue replaces it; on the first save
                // there is no previous entry and the old name stays null.
                CityEntry entry = temperatureUnit.getValue();
                if (entry == null) {
                    str = null;
                } else {
                    str = entry.name;
                }
                // setValue notifies active observers synchronously, so bound TextViews are redrawn
                // before the id is stored; LiveData requires this call on the main thread.
                temperatureUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv = MmkvHolder.store;
                // If the MMKV store was never assigned this throws, but the LiveData above already
                // holds the new unit, so the change is visible in memory without being persisted
                // or reported.
                if (mmkv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                // Stores the unit id (CityEntry.index), not its name, under one key per category.
                mmkv.putInt("sk_unit_temperature", i);
                CityEntry entry2 = temperatureUnit.getValue();
                if (entry2 != null) {
                    str2 = entry2.name;
                }
                // Event triple of label, old name and new name, e.g. ("temp", null, new name) on a
                // first save.
                triple = new Triple<>("temp", str, str2);
                break;
            }
            case 1: {
                String str3 = null;
                CityEntry entry3 = windSpeedUnit.getValue();
                if (entry3 == null) {
                    str = null;
                } else {
                    str = entry3.name;
                }
                windSpeedUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv2 = MmkvHolder.store;
                if (mmkv2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                mmkv2.putInt("sk_unit_wind_speed", i);
                CityEntry entry4 = windSpeedUnit.getValue();
                if (entry4 != null) {
                    str3 = entry4.name;
                }
                triple = new Triple<>("wind_speed", str, str3);
                break;
            }
            case 2: {
                String str4 = null;
                CityEntry entry5 = airPressureUnit.getValue();
                if (entry5 == null) {
                    str = null;
                } else {
                    str = entry5.name;
                }
                airPressureUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv3 = MmkvHolder.store;
                if (mmkv3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                mmkv3.putInt("sk_unit_air_pressuer", i);
                CityEntry entry6 = airPressureUnit.getValue();
                if (entry6 != null) {
                    str4 = entry6.name;
                }
                // The key and the label keep this spelling; renaming either would stop previously
                // stored ids from being found under the new key and split the reported label.
                triple = new Triple<>("pressuer", str, str4);
                break;
            }
            case 3: {
                String str5 = null;
                CityEntry entry7 = distanceUnit.getValue();
                if (entry7 == null) {
                    str = null;
                } else {
                    str = entry7.name;
                }
                distanceUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv4 = MmkvHolder.store;
                if (mmkv4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                mmkv4.putInt("sk_unit_distance", i);
                CityEntry entry8 = distanceUnit.getValue();
                if (entry8 != null) {
                    str5 = entry8.name;
                }
                triple = new Triple<>("distance", str, str5);
                break;
            }
            case 4: {
                String str6 = null;
                CityEntry entry9 = timeUnit.getValue();
                if (entry9 == null) {
                    str = null;
                } else {
                    str = entry9.name;
                }
                timeUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv5 = MmkvHolder.store;
                if (mmkv5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                mmkv5.putInt("sk_unit_time", i);
                CityEntry entry10 = timeUnit.getValue();
                if (entry10 != null) {
                    str6 = entry10.name;
                }
                triple = new Triple<>("time", str, str6);
                break;
            }
            case 5: {
                String str7 = null;
                CityEntry entry11 = dateUnit.getValue();
                if (entry11 == null) {
                    str = null;
                } else {
                    str = entry11.name;
                }
                dateUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv6 = MmkvHolder.store;
                if (mmkv6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                mmkv6.putInt("sk_unit_date", i);
                CityEntry entry12 = dateUnit.getValue();
                if (entry12 != null) {
                    str7 = entry12.name;
                }
                triple = new Triple<>("date", str, str7);
                break;
            }
            case 6: {
                String str8 = null;
                CityEntry entry13 = rainfallUnit.getValue();
                if (entry13 == null) {
                    str = null;
                } else {
                    str = entry13.name;
                }
                rainfallUnit.setValue(unit);
                int i = unit.index;
                MMKV mmkv7 = MmkvHolder.store;
                if (mmkv7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                    throw null;
                }
                mmkv7.putInt("sk_unit_rainfall", i);
                CityEntry entry14 = rainfallUnit.getValue();
                if (entry14 != null) {
                    str8 = entry14.name;
                }
                // Rainfall is reported under the label "precip", which differs from its storage
                // key.
                triple = new Triple<>("precip", str, str8);
                break;
            }
            // UNKNOWN category: nothing is stored, no LiveData changes and, with triple null, no
            // event is sent.
            case 7:
                triple = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (triple != null) {
            // The category label goes in as its own argument, while UnitAlterParams adds the old
            // and new names to the bundle; the other arguments are passed as given.
            AnalyticsEventsKt.sendActionEvent("unit_alter", null, null, null, triple.getFirst(), null, null, null, new UnitAlterParams(triple), 238);
        }
    }

    /**
     * Averages the maximum and minimum and rounds to a whole number in the selected temperature
     * unit. A missing bound or value counts as 0.0, so a maximum of 20 with no minimum yields 10.
     * Only the maximum's unit type decides whether to convert; the minimum's unit type is never
     * read.
     */
    public final String formatAverageTemperature(TemperatureInfo temperatureInfo) {
        TemperatureValue maximum = temperatureInfo.getMaximum();
        double max = 0.0d;
        if (maximum != null) {
            Double value = maximum.getValue();
            if (value != null) {
                max = value.doubleValue();
            } else {
                max = 0.0d;
            }
        }
        double min = 0.0d;
        TemperatureValue minimum = temperatureInfo.getMinimum();
        if (minimum != null) {
            Double minValue = minimum.getValue();
            if (minValue != null) {
                min = minValue.doubleValue();
            }
        }
        // Example: maximum 30 and minimum 20 give 25.0 before any conversion.
        double scaledAverage = (max + min) / 2;
        TemperatureValue maximum2 = temperatureInfo.getMaximum();
        Integer unitType = maximum2 == null ? null : maximum2.getUnitType();
        CityEntry entry = temperatureUnit.getValue();
        // Converts only when the maximum's unit type differs from the selected index; with neither
        // a maximum nor a selection, both sides are null and the average is kept.
        if (!Intrinsics.areEqual(unitType, entry == null ? null : Integer.valueOf(entry.index))) {
            TemperatureValue maximum3 = temperatureInfo.getMaximum();
            boolean isCelsius = false;
            if (maximum3 != null) {
                Integer unitType2 = maximum3.getUnitType();
                // Unit type 17 takes value * 1.8 + 32, and any other unit type, including null,
                // takes (value - 32) * 0.5555556.
                if (unitType2 != null && unitType2.intValue() == 17) {
                    isCelsius = true;
                }
            }
            if (isCelsius) {
                // The float literals widen to double, so 1.8f contributes about 1.79999995: 25.0
                // from type 17 with 18 selected gives 76.9999988, which rounds to 77.
                scaledAverage = (scaledAverage * 1.8f) + 32;
            } else {
                scaledAverage = (scaledAverage - 32) * 0.5555556f;
            }
        }
        // roundToInt sends ties toward positive infinity, so 22.5 gives 23 and -0.5 gives 0.
        return String.valueOf(MathKt.roundToInt(scaledAverage));
    }

    /**
     * Same conversion as convertTemperature, then rounded; null when that returns null (missing
     * reading, value, unit type or unit).
     */
    public final Integer getTemperatureValueInt(TemperatureValue temperatureValue) {
        Double convertTemperature = convertTemperature(temperatureValue);
        if (convertTemperature == null) {
            return null;
        }
        return Integer.valueOf(MathKt.roundToInt(convertTemperature.doubleValue()));
    }

    /**
     * Converts one reading to the selected unit and returns it as whole-number text without a unit
     * label, or null if the value is missing. Unlike convertTemperature it does not require
     * getUnit() to be set.
     */
    public final String formatTemperatureValue(TemperatureValue temperatureValue) {
        Integer unitType = temperatureValue.getUnitType();
        CityEntry entry = temperatureUnit.getValue();
        String str = null;
        Double converted;
        // A reading whose unit type equals the selected index is shown unchanged; a null unit type
        // with no selection also counts as equal.
        if (Intrinsics.areEqual(unitType, entry == null ? null : Integer.valueOf(entry.index))) {
            converted = temperatureValue.getValue();
        } else {
            Integer unitType2 = temperatureValue.getUnitType();
            // Any unit type other than 17, including null, takes the subtracting branch; e.g. 68
            // becomes about 20.000001, shown as "20".
            if (unitType2 == null || unitType2.intValue() != 17) {
                Double value = temperatureValue.getValue();
                converted = value != null ? Double.valueOf((value.doubleValue() - 32) * 0.5555556f) : null;
            } else {
                Double value = temperatureValue.getValue();
                converted = value != null ? Double.valueOf((value.doubleValue() * 1.8f) + 32) : null;
            }
        }
        return converted != null ? Integer.valueOf(MathKt.roundToInt(converted.doubleValue())).toString() : str;
    }

    /**
     * True only when the selected time unit's index is 38; no selection gives false.
     */
    public final boolean is24HourTime() {
        CityEntry entry = timeUnit.getValue();
        if (entry != null && entry.index == 38) {
            return true;
        }
        return false;
    }

    public final String getTemperatureSymbol() {
        CityEntry entry = temperatureUnit.getValue();
        return (entry == null || entry.index != 17) ? "°" : "°";
    }

    /**
     * Chooses a reading by the metric one's unit type: a match uses the metric reading, anything
     * else the imperial one. convertTemperature still converts the chosen reading if its own unit
     * type differs from the selection, and the rounded result carries no unit label.
     */
    public final String formatTemperature(Temperature temperature) {
        TemperatureValue metric = temperature.getMetric();
        Integer num = null;
        Integer unitType = metric == null ? null : metric.getUnitType();
        CityEntry entry = temperatureUnit.getValue();
        String str;
        if (Intrinsics.areEqual(unitType, entry == null ? null : Integer.valueOf(entry.index))) {
            Double converted = convertTemperature(temperature.getMetric());
            str = String.valueOf(converted != null ? Integer.valueOf(MathKt.roundToInt(converted.doubleValue())) : num);
        } else {
            Double converted = convertTemperature(temperature.getImperial());
            str = String.valueOf(converted != null ? Integer.valueOf(MathKt.roundToInt(converted.doubleValue())) : num);
        }
        return str;
    }

    /**
     * Writes the date once with the current pattern, then keeps it in step with dateUnit while the
     * owner lives. Observing also replays an already set value once the owner is active, rewriting
     * the same text. The ON_DESTROY handler removes every dateUnit observer of this owner, not
     * just this one.
     */
    @SuppressLint("SetTextI18n")
    public final void bindDate(TextView textView, LifecycleOwner lifecycleOwner, String str) {
        textView.setText(AppGlobals.formatIsoTime(str, getDateFormatPattern()));
        // Each call adds a new lifecycle observer and a new dateUnit observer; binding the same
        // TextView twice under one owner leaves both writing to it until ON_DESTROY.
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onDateOwnerEvent(lifecycleOwner, source, event));
        dateUnit.observe(lifecycleOwner, unit -> onDateUnitChanged(textView, str, unit));
    }

    /**
     * Formats the converted speed with decimalFormat and appends the selected unit's name; returns
     * an empty string, not null, when convertWindSpeed gives null.
     */
    public final String formatWindWithUnit(WindInfo windInfo) {
        String str;
        Double convertWindSpeed = convertWindSpeed(windInfo);
        if (convertWindSpeed != null) {
            double doubleValue = convertWindSpeed.doubleValue();
            String format = decimalFormat.format(doubleValue);
            CityEntry value = windSpeedUnit.getValue();
            str = Intrinsics.stringPlus(format, value == null ? null : value.name);
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Same number as formatWindWithUnit without the unit name, and null when no speed can be
     * converted. Example: 5.0 of unit type 10 with 9 selected gives 11.1847, shown as "11.18".
     */
    public final String formatWind(WindInfo windInfo) {
        Double convertWindSpeed = convertWindSpeed(windInfo);
        if (convertWindSpeed == null) {
            return null;
        }
        return decimalFormat.format(convertWindSpeed.doubleValue());
    }

    /**
     * Pattern for hour labels: "HH:mm" for the 24-hour selection, otherwise "h a", which has no
     * minutes, unlike the "h:mm a" that bindTime uses.
     */
    public final String getTimeFormatPattern() {
        if (is24HourTime()) {
            return "HH:mm";
        }
        return "h a";
    }

    /**
     * Index 39 selects month-first "MM/dd"; any other selection, or none, gives day-first "dd/MM".
     */
    @SuppressLint("SimpleDateFormat")
    public final String getDateFormatPattern() {
        CityEntry entry = dateUnit.getValue();
        if (entry != null && entry.index == 39) {
            return "MM/dd";
        }
        return "dd/MM";
    }

    /**
     * Converted rainfall formatted with decimalFormat and no unit label; null when the reading has
     * no value.
     */
    public final String formatRainfall(MeasurementValue measurementValue) {
        Double convertRainfall = convertRainfall(measurementValue);
        if (convertRainfall == null) {
            return null;
        }
        return decimalFormat.format(convertRainfall.doubleValue());
    }

    /**
     * Same scheme as bindDate, but on timeUnit: "HH:mm" or "h:mm a", refreshed by
     * onTimeUnitChanged on each change.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTime(TextView textView, LifecycleOwner lifecycleOwner, String s) {
        textView.setText(AppGlobals.formatIsoTime(s, is24HourTime() ? "HH:mm" : "h:mm a"));
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onTimeOwnerEvent(lifecycleOwner, source, event));
        timeUnit.observe(lifecycleOwner, unit -> onTimeUnitChanged(textView, s, unit));
    }

    /**
     * Picks a reading without converting it: the metric value when its unit type equals the
     * selected distance index, else the imperial value. Example: metric unit type 2 with 2
     * selected shows the metric number; with 6 selected the imperial number is shown.
     */
    public final String formatDistance(Measurement measurement) {
        DecimalFormat decimalFormat2 = decimalFormat;
        MeasurementValue metric = measurement.getMetric();
        Double distance = null;
        Integer unitType = metric == null ? null : metric.getUnitType();
        CityEntry value = distanceUnit.getValue();
        MeasurementValue metric2 = Intrinsics.areEqual(unitType, value == null ? null : Integer.valueOf(value.index)) ? measurement.getMetric() : measurement.getImperial();
        if (metric2 != null) {
            distance = metric2.getValue();
        }
        return decimalFormat2.format(distance);
    }

    /**
     * Shows the temperature with its unit name and redraws it through onTemperatureUnitChanged
     * whenever temperatureUnit changes. The Temperature captured here is reused for every redraw,
     * so a new reading needs a new bind.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTemperature(TextView textView, LifecycleOwner lifecycleOwner, Temperature temperature) {
        textView.setText(formatTemperatureWithUnit(temperature));
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onTemperatureOwnerEvent(lifecycleOwner, source, event));
        temperatureUnit.observe(lifecycleOwner, unit -> onTemperatureUnitChanged(textView, temperature, unit));
    }

    /**
     * Like bindTemperature, but for a single reading. function0 runs after each redraw triggered
     * by temperatureUnit, including the replay of an already set value when observation starts,
     * but not after the first setText here.
     */
    @SuppressLint("SetTextI18n")
    public final void bindTemperatureValue(TextView textView, LifecycleOwner lifecycleOwner, TemperatureValue temperatureValue, Function0<Unit> function0) {
        textView.setText(formatTemperatureValueWithUnit(temperatureValue));
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onTemperatureValueOwnerEvent(lifecycleOwner, source, event));
        temperatureUnit.observe(lifecycleOwner, unit -> onTemperatureValueUnitChanged(textView, temperatureValue, function0, unit));
    }

    /**
     * Writes formatWind's text plus the unit name, then redraws through onWindUnitChanged on each
     * windSpeedUnit change; cleanup on ON_DESTROY matches bindDate.
     */
    @SuppressLint("SetTextI18n")
    public final void bindWind(TextView textView, LifecycleOwner lifecycleOwner, WindInfo windInfo) {
        String str = formatWind(windInfo);
        CityEntry value = windSpeedUnit.getValue();
        textView.setText(Intrinsics.stringPlus(str, value == null ? null : value.name));
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onWindOwnerEvent(lifecycleOwner, source, event));
        windSpeedUnit.observe(lifecycleOwner, unit -> onWindUnitChanged(textView, windInfo, unit));
    }

    /**
     * Name of the selected wind unit, or an empty string when nothing is selected or the entry has
     * no name.
     */
    public final String getWindUnitLabel() {
        String str;
        CityEntry entry = windSpeedUnit.getValue();
        if (entry == null || (str = entry.name) == null) {
            str = "";
        }
        return str;
    }

    /**
     * Converted rainfall with the selected rainfall unit's name appended; an empty string when the
     * conversion yields null.
     */
    public final String formatRainfallWithUnit(MeasurementValue measurementValue) {
        String str;
        Double convertRainfall = convertRainfall(measurementValue);
        if (convertRainfall == null) {
            str = "";
        } else {
            double doubleValue = convertRainfall.doubleValue();
            String format = decimalFormat.format(doubleValue);
            CityEntry value = rainfallUnit.getValue();
            str = Intrinsics.stringPlus(format, value == null ? null : value.name);
        }
        return str;
    }

    /**
     * Numeric counterpart of formatTemperature: same choice between metric and imperial, same
     * conversion and rounding, and null instead of text when conversion fails.
     */
    public final Integer getTemperatureInt(Temperature temperature) {
        TemperatureValue metric = temperature.getMetric();
        Integer num = null;
        Integer unitType = metric == null ? null : metric.getUnitType();
        CityEntry entry = temperatureUnit.getValue();
        if (Intrinsics.areEqual(unitType, entry == null ? null : Integer.valueOf(entry.index))) {
            Double converted = convertTemperature(temperature.getMetric());
            if (converted != null) {
                num = MathKt.roundToInt(converted);
            }
        } else {
            Double converted = convertTemperature(temperature.getImperial());
            if (converted != null) {
                num = MathKt.roundToInt(converted);
            }
        }
        return num;
    }

    /**
     * formatTemperature's number followed by the selected unit's name, e.g. "77" plus the entry
     * name.
     */
    public final String formatTemperatureWithUnit(Temperature temperature) {
        String str = formatTemperature(temperature);
        CityEntry value = temperatureUnit.getValue();
        return Intrinsics.stringPlus(str, value == null ? null : value.name);
    }

    /**
     * formatTemperatureValue's number followed by the selected unit's name.
     */
    public final String formatTemperatureValueWithUnit(TemperatureValue temperatureValue) {
        String str = formatTemperatureValue(temperatureValue);
        CityEntry value = temperatureUnit.getValue();
        return Intrinsics.stringPlus(str, value == null ? null : value.name);
    }

    // Maps a unit id to the category it belongs to.
    public final Request getCategoryOf(CityEntry unit) {
        // Ids 1 and 3 are rainfall, 2 and 6 distance, 7, 9 and 10 wind speed, 11, 12 and 15 air
        // pressure, 17 and 18 temperature, 37 and 38 time, 39 and 40 date; anything else is
        // UNKNOWN, which saveUnit ignores.
        int index = unit.index;
        if (index == 1) {
            return Request.RAINFALL;
        }
        if (index == 2) {
            return Request.DISTANCE;
        }
        if (index == 3) {
            return Request.RAINFALL;
        }
        if (index == 6) {
            return Request.DISTANCE;
        }
        if (index == 7) {
            return Request.WINDSPEED;
        }
        if (index != 15) {
            if (index == 17 || index == 18) {
                return Request.TEMPERATURE;
            }
            if (index == 37 || index == 38) {
                return Request.TIME;
            }
            if (index == 39 || index == 40) {
                return Request.DATE;
            }
            switch (index) {
                case 9:
                case 10:
                    return Request.WINDSPEED;
                case 11:
                // Cases 11 and 12 break out of the switch and reach the AIRPRESSUER return shared
                // with 15.
                case 12:
                    break;
                default:
                    return Request.UNKNOWN;
            }
        }
        return Request.AIRPRESSUER;
    }

    // Converts a speed between the units 7, 9 and 10 into the selected wind speed unit.
    public final Double convertSpeed(MeasurementValue measurementValue) {
        Integer unitType = measurementValue == null ? null : measurementValue.getUnitType();
        CityEntry value = windSpeedUnit.getValue();
        // A matching unit type and selected index return the value unchanged; a null reading with
        // no selection also lands here and gives null.
        if (Intrinsics.areEqual(unitType, value == null ? null : Integer.valueOf(value.index))) {
            return measurementValue == null ? null : measurementValue.getValue();
        }
        try {
            Integer unitType2 = measurementValue == null ? null : measurementValue.getUnitType();
            // Branches on the source unit type: 10, then 9, then anything else (including null).
            // Inside each branch, the selected index picks the factor.
            if (unitType2 == null || unitType2.intValue() != 10) {
                if (unitType2 == null || unitType2.intValue() != 9) {
                    CityEntry value2 = windSpeedUnit.getValue();
                    // Source neither 10 nor 9: target 9 multiplies by 0.6213712, any other target
                    // by 0.2777778; a null reading skips both and ends at return null.
                    if (value2 != null && value2.index == 9) {
                        if (measurementValue != null) {
                            Double speed = measurementValue.getValue();
                            if (speed != null) {
                                return Double.valueOf(speed.doubleValue() * 0.6213712d);
                            }
                        }
                    } else if (measurementValue != null) {
                        Double speed = measurementValue.getValue();
                        if (speed != null) {
                            return Double.valueOf(speed.doubleValue() * 0.2777778d);
                        }
                    }
                } else {
                    CityEntry value3 = windSpeedUnit.getValue();
                    // Source 9: target 10 multiplies by 0.44704, any other target by 1.60934; e.g.
                    // 10.0 with 7 selected gives 16.0934.
                    if (value3 != null && value3.index == 10) {
                        Double speed = measurementValue.getValue();
                        if (speed != null) {
                            return Double.valueOf(speed.doubleValue() * 0.44704d);
                        }
                    } else {
                        Double speed = measurementValue.getValue();
                        if (speed != null) {
                            return Double.valueOf(speed.doubleValue() * 1.60934d);
                        }
                    }
                }
            } else {
                CityEntry value4 = windSpeedUnit.getValue();
                // Source 10: target 9 multiplies by 2.23694, any other target by 3.6; e.g. 5.0
                // with 7 selected gives 18.0.
                if (value4 != null && value4.index == 9) {
                    Double speed = measurementValue.getValue();
                    if (speed != null) {
                        return Double.valueOf(speed.doubleValue() * 2.23694d);
                    }
                } else {
                    Double speed = measurementValue.getValue();
                    if (speed != null) {
                        return Double.valueOf(speed.doubleValue() * 3.6d);
                    }
                }
            }
            // Reached when the reading or its value is null.
            return null;
        } catch (Throwable th) {
            // Any Throwable raised in the branches above turns into a null result.
            ResultKt.createFailure(th);
            return null;
        }
    }

    /**
     * Wind speed converted to the selected unit; windInfo itself must be non-null, while a null
     * speed ends as null in convertSpeed.
     */
    public final Double convertWindSpeed(WindInfo windInfo) {
        return convertSpeed(windInfo.getSpeed());
    }

    /**
     * Unlike convertSpeed, this requires a non-null measurementValue. A match with the selected
     * index returns the value as is. Otherwise the factor depends only on the source unit type,
     * whatever unit is selected: 1 multiplies by 25.4, anything else by 0.03937. Example: 2.0 of
     * type 1 with 3 selected gives 50.8.
     */
    public final Double convertRainfall(MeasurementValue measurementValue) {
        Integer unitType = measurementValue.getUnitType();
        CityEntry value = rainfallUnit.getValue();
        if (Intrinsics.areEqual(unitType, value == null ? null : Integer.valueOf(value.index))) {
            return measurementValue.getValue();
        }
        Integer unitType2 = measurementValue.getUnitType();
        if (unitType2 == null || unitType2.intValue() != 1) {
            Double amount = measurementValue.getValue();
            return amount == null ? null : Double.valueOf(amount.doubleValue() * 0.03937d);
        }
        Double amount = measurementValue.getValue();
        return amount == null ? null : Double.valueOf(amount.doubleValue() * 25.4d);
    }

    /**
     * Returns null if the reading, its value, its unit type or its unit is missing. Otherwise it
     * passes the value through when the unit type equals the selected index, or converts with the
     * same two formulas as formatTemperatureValue. With no selection a non-null unit type never
     * matches, so every reading is converted.
     */
    public final Double convertTemperature(TemperatureValue temperatureValue) {
        if (temperatureValue == null) {
            return null;
        }
        Double value = temperatureValue.getValue();
        if (value == null) {
            return null;
        }
        value.doubleValue();
        Integer unitType = temperatureValue.getUnitType();
        if (unitType == null) {
            return null;
        }
        unitType.intValue();
        if (temperatureValue.getUnit() == null) {
            return null;
        }
        CityEntry value2 = temperatureUnit.getValue();
        // Example: 20.0 of type 18 with 17 selected gives (20 - 32) * 0.5555556, about -6.67.
        return Intrinsics.areEqual(unitType, value2 == null ? null : Integer.valueOf(value2.index)) ? temperatureValue.getValue() : Intrinsics.areEqual(temperatureValue.getUnitType(), 17) ? Double.valueOf((temperatureValue.getValue().doubleValue() * 1.8f) + 32.0f) : Double.valueOf((temperatureValue.getValue().doubleValue() - 32.0f) * 0.5555556f);
    }

    /**
     * On ON_DESTROY, clears every temperatureUnit observer registered with this owner; other
     * events are ignored.
     */
    public static final void onTemperatureCallbackOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            temperatureUnit.removeObservers(owner);
        }
    }

    /**
     * Runs function0 on every temperatureUnit change; the new unit itself is ignored.
     */
    public static final void onTemperatureCallbackUnitChanged(Function0 function0, CityEntry it) {
        function0.invoke();
    }

    /**
     * ON_DESTROY cleanup for bindDate, removing all dateUnit observers of the owner.
     */
    public static final void onDateOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dateUnit.removeObservers(owner);
        }
    }

    /**
     * The pattern is read from dateUnit through instance.getDateFormatPattern rather than from it,
     * which already holds the new entry once setValue has run.
     */
    public static final void onDateUnitChanged(TextView textView, String str, CityEntry it) {
        String formatIsoTime = AppGlobals.formatIsoTime(str, instance.getDateFormatPattern());
        textView.setText(formatIsoTime);
    }

    /**
     * Same dateUnit cleanup as onDateOwnerEvent, for the millisecond-based date observer.
     */
    public static final void onDateMillisOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dateUnit.removeObservers(owner);
        }
    }

    /**
     * Formats millis in timeZone through AppGlobals.formatMillis with the same "MM/dd" or "dd/MM"
     * rule as getDateFormatPattern, written inline.
     */
    public static final void onDateMillisUnitChanged(TextView textView, long millis, TimeZone timeZone, CityEntry it) {
        CityEntry entry = dateUnit.getValue();
        textView.setText(AppGlobals.formatMillis(millis, entry != null && entry.index == 39 ? "MM/dd" : "dd/MM", timeZone));
    }

    /**
     * On ON_DESTROY, removes the owner's distanceUnit observers.
     */
    public static final void onDistanceOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            distanceUnit.removeObservers(owner);
        }
    }

    /**
     * Same metric-or-imperial choice as formatDistance, without conversion, with the selected
     * distance unit's name appended.
     */
    public static final void onDistanceUnitChanged(TextView textView, Measurement measurement, CityEntry it) {
        DecimalFormat format = decimalFormat;
        MeasurementValue metric = measurement.getMetric();
        Integer unitType = metric == null ? null : metric.getUnitType();
        CityEntry value = distanceUnit.getValue();
        Double distance;
        if (Intrinsics.areEqual(unitType, value == null ? null : Integer.valueOf(value.index))) {
            MeasurementValue metric2 = measurement.getMetric();
            distance = metric2 != null ? metric2.getValue() : null;
        } else {
            MeasurementValue imperial = measurement.getImperial();
            distance = imperial != null ? imperial.getValue() : null;
        }
        String formatted = format.format(distance);
        CityEntry value2 = distanceUnit.getValue();
        textView.setText(Intrinsics.stringPlus(formatted, value2 != null ? value2.name : null));
    }

    /**
     * ON_DESTROY cleanup for bindTime.
     */
    public static final void onTimeOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            timeUnit.removeObservers(owner);
        }
    }

    /**
     * Uses "h:mm a" when the 24-hour check fails, which keeps minutes, unlike
     * getTimeFormatPattern's "h a".
     */
    public static final void onTimeUnitChanged(TextView textView, String str, CityEntry it) {
        String formatIsoTime = AppGlobals.formatIsoTime(str, instance.is24HourTime() ? "HH:mm" : "h:mm a");
        textView.setText(formatIsoTime);
    }

    /**
     * On ON_DESTROY, removes the owner's rainfallUnit observers.
     */
    public static final void onRainfallOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            rainfallUnit.removeObservers(owner);
        }
    }

    /**
     * Rainfall text from formatRainfall plus the selected rainfall unit name; measurementValue
     * must be non-null because convertRainfall dereferences it.
     */
    public static final void onRainfallUnitChanged(TextView textView, MeasurementValue measurementValue, CityEntry it) {
        String str = instance.formatRainfall(measurementValue);
        CityEntry value = rainfallUnit.getValue();
        textView.setText(Intrinsics.stringPlus(str, value == null ? null : value.name));
    }

    /**
     * ON_DESTROY cleanup for bindTemperature.
     */
    public static final void onTemperatureOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            temperatureUnit.removeObservers(owner);
        }
    }

    /**
     * Ignores the unit argument and redraws from temperatureUnit through
     * formatTemperatureWithUnit.
     */
    public static final void onTemperatureUnitChanged(TextView textView, Temperature temperature, CityEntry it) {
        textView.setText(instance.formatTemperatureWithUnit(temperature));
    }

    /**
     * ON_DESTROY cleanup for bindTemperatureValue.
     */
    public static final void onTemperatureValueOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            temperatureUnit.removeObservers(owner);
        }
    }

    /**
     * Refreshes the text first, then runs the optional callback, which may be null.
     */
    public static final void onTemperatureValueUnitChanged(TextView textView, TemperatureValue temperatureValue, Function0 function0, CityEntry it) {
        textView.setText(instance.formatTemperatureValueWithUnit(temperatureValue));
        if (function0 != null) {
            function0.invoke();
        }
    }

    /**
     * Like onTimeOwnerEvent, this removes every timeUnit observer of the owner, so whichever
     * handler runs first also clears the time and calendar observers.
     */
    public static final void onHourOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            timeUnit.removeObservers(owner);
        }
    }

    /**
     * Hour label using getTimeFormatPattern, so without the 24-hour selection it shows "h a" with
     * no minutes.
     */
    public static final void onHourUnitChanged(TextView textView, String str, CityEntry it) {
        textView.setText(AppGlobals.formatIsoTime(str, instance.getTimeFormatPattern()));
    }

    /**
     * timeUnit cleanup for the Calendar-based observer.
     */
    public static final void onCalendarOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            timeUnit.removeObservers(owner);
        }
    }

    /**
     * Formats a Calendar instead of an ISO string, with the same pattern as onHourUnitChanged.
     */
    public static final void onCalendarUnitChanged(TextView textView, Calendar calendar, CityEntry it) {
        textView.setText(AppGlobals.formatCalendar(calendar, instance.getTimeFormatPattern()));
    }

    /**
     * ON_DESTROY cleanup for bindWind.
     */
    public static final void onWindOwnerEvent(LifecycleOwner owner, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            windSpeedUnit.removeObservers(owner);
        }
    }

    /**
     * Same text as bindWind's first write: formatWind's number followed by the selected wind unit
     * name.
     */
    public static final void onWindUnitChanged(TextView textView, WindInfo windInfo, CityEntry it) {
        String str = instance.formatWind(windInfo);
        CityEntry value = windSpeedUnit.getValue();
        textView.setText(Intrinsics.stringPlus(str, value == null ? null : value.name));
    }
}
