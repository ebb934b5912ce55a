/*
 * Shows a UV index detail chart on top of BaseLineChartActivity. It turns current and hourly
 * weather into UvIndexValue objects holding the number and the text, formats them as labels, and
 * reports a single series. onDataCleared builds a row of twelve head cells, and onHoursUpdated
 * then fills them from every second hour. Cells that onDataCleared has not built yet stay null and
 * are skipped. refresh shows an interstitial ad only when the configured interval has passed since
 * AdTimestamps.rewardTime; otherwise it runs the no-op callback directly.
 */
package com.evtetor.weather;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import ad.factory.AdFactory;
import app.ads.timing.AdTimestamps;
import app.ads.timing.RewardTimeAction;
import app.ads.timing.InterstitialAdListener2;
import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;
import app.weather.ui.BaseLineChartActivity;
import app.weather.ui.XorCipher;
import app.analytics.ConfigBridge;

public final class UVIndexDetailActivity extends BaseLineChartActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Twelve head-row cells, filled in by onDataCleared and read by onHoursUpdated.
     */
    public final View[] valueViews;

    /**
     * Pairs the UV number with its text. The data getters return it as an Object, and
     * formatPrimaryText and formatSecondaryText unpack it.
     */
    public static final class UvIndexValue {
        public final int value;
        public final String text;

        public UvIndexValue(int value, String text) {
            this.value = value;
            this.text = text;
        }
    }

    public UVIndexDetailActivity() {
        super();
        valueViews = new View[12];
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }

    @Override
    public void refresh() {
        // The callback is passed to the ad listener, or invoked directly when no ad is shown.
        Function0<Unit> callback = NoOpCallback.INSTANCE;
        long lastShown = AdTimestamps.rewardTime;
        RewardTimeAction rewardTimeAction = new RewardTimeAction();
        // The configured value is in seconds and is multiplied by 1000. With the default 180, the
        // interval is 180,000 ms, so a last show 100 s ago (100,000 ms) takes the else branch.
        long interval = ConfigBridge.getInt("", 180) * 1000L;
        // Show the interstitial only once the configured interval has passed
        if (System.currentTimeMillis() - lastShown > interval) {
            AdFactory.create(AdFactory.AdType.INTER).show("", new InterstitialAdListener2(rewardTimeAction, callback, ""));
        } else {
            callback.invoke();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsEventsKt.sendSourceEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);
    }

    @Override
    public void onHoursUpdated(TwelveHoursWeather[] hours) {
        for (int i = 0; i < 12; i++) {
            View view = valueViews[i];
            if (view == null) {
                continue;
            }
            // Each cell is hidden first, so a slot without data stays hidden. INVISIBLE keeps its
            // space, which keeps the columns aligned.
            view.setVisibility(View.INVISIBLE);
            // Slot i reads hour 2i+1; for example, slot 5 reads hours[11]. The last slot needs at
            // least 24 hours, and a shorter array leaves the trailing slots hidden.
            int idx = i * 2 + 1;
            if (idx < hours.length) {
                TwelveHoursWeather hw = hours[idx];
                if (hw != null) {
                    // A null UV index keeps the cell hidden instead of showing 0.
                    Number uvIndexInt = hw.getUvIndex();
                    if (uvIndexInt != null) {
                        int uv = uvIndexInt.intValue();
                        view.setVisibility(View.VISIBLE);
                        TextView tv = view.findViewById(R.id.tv_value);
                        if (tv != null) {
                            tv.setText(String.valueOf(uv));
                        }
                    }
                }
            }
        }
    }

    @Override
    public float getDefaultValue() {
        return 12.0f;
    }

    @Override
    public CharSequence getHeadline() {
        return getString(R.string.about_uv_index_desc);
    }

    @Override
    public CharSequence getSubtitle() {
        return getString(R.string.about_uv_index);
    }

    @Override
    public Object getCurrentData(CurrentWeatherInfo current) {
        // A missing UV index becomes 0 here, while the value getters below return null for the
        // same case.
        Integer idx = current.getUvIndex();
        return new UvIndexValue(idx == null ? 0 : idx.intValue(), current.getUvIndexText());
    }

    @Override
    public Object getCurrentSecondaryData(CurrentWeatherInfo current) {
        // Returns the same UvIndexValue as getCurrentData.
        Integer idx = current.getUvIndex();
        return new UvIndexValue(idx == null ? 0 : idx.intValue(), current.getUvIndexText());
    }

    @Override
    public Object getHourlyData(TwelveHoursWeather hour) {
        Integer idx = hour.getUvIndex();
        return new UvIndexValue(idx == null ? 0 : idx.intValue(), hour.getUvIndexText());
    }

    @Override
    public Object getHourlySecondaryData(TwelveHoursWeather hour) {
        Integer idx = hour.getUvIndex();
        return new UvIndexValue(idx == null ? 0 : idx.intValue(), hour.getUvIndexText());
    }

    @Override
    public CharSequence formatPrimaryText(Object data) {
        // Any object other than a UvIndexValue gives an empty label.
        return data instanceof UvIndexValue ? String.valueOf(((UvIndexValue) data).value) : "";
    }

    @Override
    public CharSequence formatSecondaryText(Object data) {
        String result = "";
        // A null text, or data that is not a UvIndexValue, gives an empty string.
        if (data instanceof UvIndexValue) {
            String text = ((UvIndexValue) data).text;
            if (text != null) {
                result = text;
            }
        }
        return result;
    }

    @Override
    public Float getCurrentValue(CurrentWeatherInfo current) {
        Integer idx = current.getUvIndex();
        // Unlike getCurrentData, a missing index yields null rather than 0.
        return idx == null ? null : Float.valueOf(idx.intValue());
    }

    @Override
    public Float getCurrentSecondaryValue(CurrentWeatherInfo current) {
        Integer idx = current.getUvIndex();
        return idx == null ? null : Float.valueOf(idx.intValue());
    }

    @Override
    public Float getHourlyValue(TwelveHoursWeather hour) {
        Integer uvIndexInt = hour.getUvIndex();
        return uvIndexInt == null ? null : Float.valueOf(uvIndexInt.intValue());
    }

    @Override
    public Float getHourlySecondaryValue(TwelveHoursWeather hour) {
        Integer uvIndexInt = hour.getUvIndex();
        return uvIndexInt == null ? null : Float.valueOf(uvIndexInt.intValue());
    }

    @Override
    public boolean hasSecondSeries() {
        // Only one series is reported, although the secondary getters mirror the primary ones.
        return false;
    }

    @Override
    public CharSequence getForecastSummary(ResponseWeatherForecast forecast) {
        List<CurrentWeatherInfo> currentList = forecast.getCurrent();
        CurrentWeatherInfo current = currentList == null ? null : AppGlobals.firstOrNull(currentList);
        // With no current entry, the summary is an empty string.
        if (current == null) {
            return "";
        }
        Object[] objArr = new Object[2];
        Integer idx = current.getUvIndex();
        // The format arguments are the index as text (0 if missing) and the UV text (empty if
        // missing).
        objArr[0] = String.valueOf(idx == null ? 0 : idx.intValue());
        String uvIndexText = current.getUvIndexText();
        objArr[1] = uvIndexText == null ? "" : uvIndexText;
        return getString(R.string.daily_uv_index_summary, objArr);
    }

    @Override
    public CharSequence getHeaderTitle() {
        return getString(R.string.uv_index);
    }

    @Override
    public int getAccentColor() {
        return 12;
    }

    @Override
    public String formatLabel(float value) {
        // The cast drops the fraction, so 5.9 becomes "5".
        return String.valueOf((int) value);
    }

    @Override
    public void onDataCleared() {
        // Each call inflates twelve new cells and appends them to headRow, and valueViews then
        // points at the newest twelve.
        LinearLayout headRow = getBinding().headRow;
        for (int i = 0; i < 12; i++) {
            // The cell is inflated against headRow so it gets LinearLayout params but is not
            // attached yet; addView attaches it below.
            View view = getLayoutInflater().inflate(R.layout.item_chart_head_text, headRow, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).weight = 1.0f;
                }
                view.setLayoutParams(layoutParams);
            }
            // Cells start hidden until onHoursUpdated finds a UV value for them.
            view.setVisibility(View.INVISIBLE);
            getBinding().headRow.addView(view);
            valueViews[i] = view;
        }
    }

}
