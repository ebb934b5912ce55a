/*
 * Handles a forecast response for the line chart activity. It records a feedback timestamp, turns
 * off loading and stores the first current-weather entry. When hourly data is present, it also
 * sets up the chart's gestures, marker, axes and legend, groups the hours by day and adds up to
 * three date tabs, each tagged with a WeatherSnapshot. The first tab's snapshot is drawn straight
 * away. ForecastTabListener is attached only after the tabs exist, and from then on it redraws the
 * chart when the user picks another day.
 */
package app.weather.ui;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.view.View;
import android.widget.TextView;

import com.evtetor.weather.R;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.listeners.AppGlobals;
import app.weather.UnitSettings;
import app.weather.WeatherMappingKt;
import app.weather.chart.WeatherMarkerView;
import app.feedback.FeedbackPrefs;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlin.Pair;

public final class ForecastUpdateHandler
        extends Lambda
        implements Function2 {
    public final BaseLineChartActivity fragment;

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Both arguments arrive untyped through Function2. arg2 must be a ResponseWeatherForecast
        // or null, or the cast throws ClassCastException.
        Integer code = (Integer) arg1;
        ResponseWeatherForecast data = (ResponseWeatherForecast) arg2;

        FeedbackPrefs.INSTANCE.recordTimestamp();

        BaseLineChartActivity host = this.fragment;
        // Loading is switched off before any null check, so even a null response ends the loading
        // state.
        BaseLineChartActivity.applyLoading(host, false);

        CurrentWeatherInfo weather = null;
        List<CurrentWeatherInfo> datum = data != null ? data.getCurrent() : null;
        if (datum != null) {
            weather = AppGlobals.firstOrNull(datum);
        }
        // A null response or a null current list stores null here.
        host.currentWeather = weather;

        List<TwelveHoursWeather> result = null;
        if (data != null) {
            List<TwelveHoursWeather> historiesData = data.getHourly();
            if (historiesData != null) {
                result = historiesData;
            }
        }

        // Without hourly data the chart and the tabs are left untouched and only Unit is returned.
        if (result != null) {
            LineChart chart = host.getBinding().lineChart;

            // A zero minimum offset drops the default padding around the chart content; only the
            // extra 8 dp at the top remains.
            chart.setMinOffset(0f);
            chart.setExtraTopOffset(8.0f);
            // enable touch gestures
            chart.setTouchEnabled(true);
            chart.setOnChartValueSelectedListener(
                    new ChartSelectionListener(host));

            // disable scaling, keep dragging
            chart.setPinchZoom(false);
            // With scaling off and dragging on, the user can pan the chart but not zoom it.
            chart.setScaleEnabled(false);
            chart.setDragEnabled(true);

            // disable description text
            chart.getDescription().setEnabled(false);

            // attach the marker view
            MarkerView mv = new WeatherMarkerView(host);
            // The marker needs the chart reference so it can place itself inside the chart bounds.
            mv.setChartView(chart);
            chart.setMarker(mv);

            final int color = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

            XAxis xAxis = chart.getXAxis();
            xAxis.setEnabled(true);
            // Forcing five labels on the fixed range from 0 to 24 spreads them evenly at 0, 6, 12,
            // 18 and 24.
            xAxis.setLabelCount(5, true);
            xAxis.setValueFormatter(new HourAxisFormatter());

            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setDrawGridLines(true);
            xAxis.setGridColor(color);

            // Two entries of 10 give 10-pixel dashes separated by 10-pixel gaps, starting at phase
            // 0.
            float[] dashArray = new float[2];
            for (int i = 0; i < 2; i++) {
                dashArray[i] = (float) 10;
            }

            xAxis.setGridDashedLine(new DashPathEffect(dashArray, 0.0f));

            xAxis.setDrawAxisLine(true);
            xAxis.setAxisLineColor(color);
            xAxis.setTextColor(-1);

            final float BIG_SCALE = 12.0F;
            xAxis.setTextSize(BIG_SCALE);
            xAxis.setAxisMinimum(0f);
            xAxis.setAxisMaximum(24f);

            // The custom X axis renderer is built from the viewport, X axis and left-axis
            // transformer that the chart already uses.
            chart.setXAxisRenderer(new BaseLineChartActivity.ChartRenderer(
                    chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));

            YAxis left = chart.getAxisLeft();
            left.setEnabled(true);
            // The left axis shows only its line, while the right axis carries the labels and grid.
            left.setDrawLabels(false);
            left.setDrawAxisLine(true);
            left.setDrawGridLines(false);

            YAxis axisRight = chart.getAxisRight();
            axisRight.setEnabled(true);
            // The value from getAccentColor is clamped into the range 2 to 25 and used as the
            // right axis label count. For example, 30 gives 25, 1 gives 2 and 8 stays 8.
            final int STEP_SIZE = host.getAccentColor();
            int s = 25;
            if (STEP_SIZE <= 25)
                s = STEP_SIZE;
            int st = 2;
            if (s >= 2)
                st = s;
            axisRight.setLabelCount(st, false);

            axisRight.setDrawGridLines(true);
            axisRight.setGridColor(color);
            axisRight.setDrawAxisLine(true);

            axisRight.setAxisLineColor(color);
            axisRight.setTextColor(-1);
            axisRight.setTextSize(BIG_SCALE);
            axisRight.setAxisMinimum(0f);

            // Fixing both ends of the axis stops it from rescaling to the data.
            axisRight.setAxisMaximum(host.getDefaultValue());

            axisRight.setValueFormatter(new ForecastAxisFormatter(host));

            Legend legend = chart.getLegend();
            legend.setEnabled(true);
            legend.setForm(Legend.LegendForm.EMPTY);

            // Reset
            host.onDataCleared();

            Long time = data != null ? data.getCurrentTime() : null;
            // Device time is used when the response carries no current time. This base calendar
            // decides which day is labelled as today.
            long millis = time == null ? System.currentTimeMillis() : time;

            Calendar base = Calendar.getInstance();
            base.setTimeInMillis(millis);

            // Each element is read as a Pair of a day Calendar and that day's TwelveHoursWeather
            // array, as the casts below require.
            List dayForecasts = WeatherMappingKt.groupHourlyByDay(base, result);

            host.getBinding().summaryText.setText(host.getForecastSummary(data));

            int count = 0;
            for (Pair weatherDetail : (ArrayList<Pair>) dayForecasts) {
                // Days after the third are skipped but still iterated, so five groups yield tabs
                // for the first three only.
                if (count >= 3) {
                    continue;
                }
                count++;

                TabLayout selectedTab = host.getBinding().dateTabs;
                TabLayout.Tab tab = host.getBinding().dateTabs.newTab();
                // The snapshot tag is what ForecastTabListener and the first-tab redraw below read
                // back.
                tab.setTag(new BaseLineChartActivity.WeatherSnapshot(
                        (Calendar) weatherDetail.getFirst(), (TwelveHoursWeather[]) weatherDetail.getSecond()));
                tab.setCustomView(R.layout.item_date_tab_item);

                View view = tab.getCustomView();
                if (view != null) {
                    Calendar time2 = (Calendar) weatherDetail.getFirst();

                    // base takes the day's time zone so both calendars yield their fields in the
                    // same zone. It keeps that zone for later iterations.
                    base.setTimeZone(time2.getTimeZone());
                    // The day counts as today only when year, month and day of month all match.
                    boolean isSameDay = (base.get(Calendar.YEAR) == time2.get(Calendar.YEAR) &&
                            base.get(Calendar.MONTH) == time2.get(Calendar.MONTH) &&
                            base.get(Calendar.DAY_OF_MONTH) == time2.get(Calendar.DAY_OF_MONTH));

                    TextView tv = view.findViewById(R.id.tv_title);
                    if (tv != null) {
                        tv.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                        // The title shows the localised today string or the day formatted with a
                        // decoded pattern.
                        tv.setText(isSameDay ? host.getString(com.tapjoy.sdk.R.string.today) : (AppGlobals.formatCalendar(time2, XorCipher.xorDecode(new byte[]{}, new byte[]{}))));
                    }
                    TextView tvSub = view.findViewById(R.id.tv_sub_title);
                    if (tvSub != null) {
                        // The subtitle always uses the user's date pattern from UnitSettings.
                        String subValue = AppGlobals.formatCalendar(time2, UnitSettings.instance
                                .getDateFormatPattern());
                        tvSub.setText(subValue);
                    }
                }

                selectedTab.addTab(tab);

                // This runs after each added tab, so with three tabs the first tab is highlighted
                // and its snapshot drawn three times.
                if (host.getBinding().dateTabs.getTabCount() > 0) {
                    TabLayout.Tab tab1 = host.getBinding().dateTabs.getTabAt(0);
                    if (tab1 != null) {
                        View tvs = tab1.getCustomView();
                        if (tvs != null) {
                            TextView tv = tvs.findViewById(R.id.tv_title);
                            if (tv != null) {
                                tv.setTextColor(-1);
                            }
                        }
                        Object tag = tab1.getTag();
                        if (tag instanceof BaseLineChartActivity.WeatherSnapshot) {
                            BaseLineChartActivity.WeatherSnapshot historiesData = (BaseLineChartActivity.WeatherSnapshot) tag;
                            BaseLineChartActivity.updateChart(host, historiesData.day, historiesData.hours);
                        }
                    }
                }

                for (TwelveHoursWeather value : (TwelveHoursWeather[]) weatherDetail.getSecond()) {
                }
            }

            TabLayout tabLayout = host.getBinding().dateTabs;

            ForecastTabListener listener = new ForecastTabListener(host);

            // Attaching the listener after the tabs keeps the automatic selection of the first
            // added tab from reaching it, which is why the loop draws that tab itself.
            tabLayout.addOnTabSelectedListener(listener);
        }

        return Unit.INSTANCE;
    }

    public ForecastUpdateHandler(BaseLineChartActivity fragment) {
        super(2);
        this.fragment = fragment;
    }
}
