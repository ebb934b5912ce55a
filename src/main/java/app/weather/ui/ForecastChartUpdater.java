/*
 * Handles a weather forecast response for the precipitation detail screen as a two-argument Kotlin
 * function whose first argument is ignored. It records a timestamp, hides the loading state and
 * stores the first current-weather entry on the activity. When the response has hourly data, it
 * configures the bar chart, fills the left panel with twelve hidden icon views, writes the first
 * day's rainfall summary and adds up to three day tabs. Each tab carries a
 * PrecipitationDetailActivity.HourlyWeatherHolder, which TabSelectedListener later reads to rebind
 * the chart. The activity's binding and iconViews array must already exist.
 */
package app.weather.ui;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetor.weather.PrecipitationDetailActivity;
import com.evtetor.weather.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.google.android.material.tabs.TabLayout;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.feedback.FeedbackPrefs;
import app.listeners.AppGlobals;
import app.ui.binding3.WeatherDetailBinding2;
import app.weather.UnitSettings;
import app.weather.WeatherMappingKt;
import app.weather.chart.WeatherMarkerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ForecastChartUpdater extends Lambda implements Function2 {
    public final PrecipitationDetailActivity activity;

    public ForecastChartUpdater(PrecipitationDetailActivity activity) {
        // The 2 passed up is the arity Kotlin reports for this lambda, matching Function2.
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object number, Object response) {
        // The cast is unchecked, so any other object type throws ClassCastException; a null
        // response skips all chart work and leaves currentWeather null.
        ResponseWeatherForecast dto = (ResponseWeatherForecast) response;
        FeedbackPrefs.INSTANCE.recordTimestamp();
        // Loading is hidden before the response is inspected, so the indicator goes away even when
        // the response carries no data.
        PrecipitationDetailActivity.toggleLoading(this.activity, false);
        List<CurrentWeatherInfo> current;
        CurrentWeatherInfo currentWeather;
        if (dto != null && (current = dto.getCurrent()) != null) {
            currentWeather = AppGlobals.firstOrNull(current);
        } else {
            currentWeather = null;
        }
        this.activity.currentWeather = currentWeather;
        if (dto != null) {
            List<TwelveHoursWeather> hourlyItems = dto.getHourly();
            if (hourlyItems != null) {
                List<TwelveHoursWeather> hourly = dto.getHourly();
                TwelveHoursWeather sample;
                MeasurementValue totalLiquid;
                Integer unitType;
                // The unit type comes from the first hourly sample only; if that sample or its
                // totalLiquid is missing, unitType stays null and the chart uses the scale meant
                // for any type other than 1.
                if (hourly != null && (sample = AppGlobals.firstOrNull(hourly)) != null
                        && (totalLiquid = sample.getTotalLiquid()) != null) {
                    unitType = totalLiquid.getUnitType();
                } else {
                    unitType = null;
                }

                // The binding is read without a null check, so this must run after the activity
                // has set it.
                WeatherDetailBinding2 binding = this.activity.binding;
                BarChart chart = binding.chart;
                chart.setMinOffset(0.0f);
                chart.setExtraTopOffset(8.0f);
                // Touch and drag stay on so bars can be selected and the marker shown, while pinch
                // and scale zoom are off.
                chart.setTouchEnabled(true);
                chart.setOnChartValueSelectedListener(new PrecipitationChartListener(this.activity));
                chart.setPinchZoom(false);
                chart.setScaleEnabled(false);
                chart.setDragEnabled(true);
                chart.getDescription().setEnabled(false);
                MarkerView marker = new WeatherMarkerView(this.activity);
                marker.setChartView(chart);
                chart.setMarker(marker);
                // The decoded color is parsed once and reused for both axis lines and both grids.
                int axisColor = Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                XAxis xAxis = chart.getXAxis();
                xAxis.setEnabled(true);
                xAxis.setLabelCount(5, true);
                xAxis.setValueFormatter(new HourAxisFormatter2());
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(true);
                xAxis.setGridColor(axisColor);
                float[] dashIntervals = new float[2];
                for (int i = 0; i < 2; i++) {
                    dashIntervals[i] = 10.0F;
                }
                // Both intervals are 10, so dashes and gaps have equal length, starting at phase
                // 0.
                xAxis.enableGridDashedLine(dashIntervals[0], dashIntervals[1], 0.0F);
                xAxis.setDrawAxisLine(true);
                xAxis.setAxisLineColor(axisColor);
                xAxis.setTextColor(-1);
                xAxis.setTextSize(12.0F);
                // With the range fixed at 0 to 24 and 5 forced labels, labels fall at 0, 6, 12, 18
                // and 24, and HourAxisFormatter2 turns those values into text.
                xAxis.setAxisMinimum(0.0F);
                xAxis.setAxisMaximum(24.0F);
                // The custom x-axis renderer maps values to pixels through the left axis
                // transformer.
                chart.setXAxisRenderer(new PrecipitationDetailActivity.BarRenderer(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT)));
                YAxis leftAxis = chart.getAxisLeft();
                leftAxis.setEnabled(true);
                // The left axis is only a line; value labels appear on the right axis.
                leftAxis.setDrawLabels(false);
                leftAxis.setDrawAxisLine(true);
                leftAxis.setDrawGridLines(false);
                YAxis rightAxis = chart.getAxisRight();
                rightAxis.setEnabled(true);
                int labelCount = 10;
                if (unitType != null && unitType == 1) {
                    labelCount = 5;
                }

                // Example: with unitType 1 the forced 5 labels on a 0 to 0.5 axis read 0, 0.125,
                // 0.25, 0.375 and 0.5; otherwise 10 labels on 0 to 10 are about 1.11 apart.
                rightAxis.setLabelCount(labelCount, true);
                rightAxis.setDrawGridLines(true);
                rightAxis.setGridColor(axisColor);
                rightAxis.setDrawAxisLine(true);
                rightAxis.setAxisLineColor(axisColor);
                rightAxis.setTextColor(-1);
                rightAxis.setTextSize(12.0F);
                rightAxis.setAxisMinimum(0.0F);
                float gran;
                if (unitType != null && unitType == 1) {
                    gran = 0.5F;
                } else {
                    gran = 10.0F;
                }

                // The maximum is fixed per unit type: 0.5 when unitType is 1, 10 for any other
                // type or null.
                rightAxis.setAxisMaximum(gran);
                Legend legend = chart.getLegend();
                legend.setEnabled(true);
                // The legend stays enabled, but the EMPTY form draws no colored key beside its
                // entries.
                legend.setForm(Legend.LegendForm.EMPTY);

                binding = this.activity.binding;
                LinearLayout leftPanel = binding.leftPanel;
                for (int index = 0; index < 12; index++) {
                    // Inflating with leftPanel as parent but not attaching gives LinearLayout
                    // params that can be weighted before addView.
                    View iconView = this.activity.getLayoutInflater().inflate(R.layout.item_chart_head_icon, leftPanel, false);
                    ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                    if (layoutParams != null) {
                        if (layoutParams instanceof LinearLayout.LayoutParams) {
                            ((LinearLayout.LayoutParams) layoutParams).weight = 1.0F;
                        }
                        iconView.setLayoutParams(layoutParams);
                    }
                    // Weight 1 lets the twelve views share the panel width equally, and INVISIBLE
                    // rather than GONE keeps their slots in the layout; they are stored at
                    // iconViews indexes 0 to 11, so that array needs at least twelve slots.
                    iconView.setVisibility(View.INVISIBLE);
                    this.activity.binding.leftPanel.addView(iconView);
                    this.activity.iconViews[index] = iconView;
                }

                Long currentTime = dto.getCurrentTime();
                // The response's own time is preferred over the device clock for the reference
                // calendar that days are grouped against.
                long now = currentTime == null ? System.currentTimeMillis() : currentTime.longValue();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                // The result is cast to ArrayList, so another List type would throw; each element
                // is a Pair of a day Calendar and that day's TwelveHoursWeather array.
                ArrayList days = (ArrayList) WeatherMappingKt.groupHourlyByDay(calendar, hourlyItems);
                if (!days.isEmpty()) {
                    Object[] firstDayHours = (Object[]) ((Pair) days.get(0)).getSecond();
                    // The summary uses the first hour that is present; a day without any hour is an error.
                    TwelveHoursWeather firstHour = null;
                    for (Object hour : firstDayHours) {
                        if ((TwelveHoursWeather) hour != null) {
                            firstHour = (TwelveHoursWeather) hour;
                            break;
                        }
                    }
                    // If the first day exists but every hour slot in it is null, the whole update
                    // stops with NoSuchElementException.
                    if (firstHour == null) {
                        throw new NoSuchElementException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                    MeasurementValue dayLiquid = firstHour.getTotalLiquid();
                    // Without a liquid total, lowText keeps whatever text it had.
                    if (dayLiquid != null) {
                        // The amount is formatted according to UnitSettings and inserted into the
                        // daily_precipitation_summary string.
                        String rainTotal = UnitSettings.instance.formatRainfallWithUnit(dayLiquid);
                        binding = this.activity.binding;
                        binding.lowText.setText(this.activity.getString(R.string.daily_precipitation_summary, rainTotal));
                    }
                }

                // At most three days get a tab.
                int addedTabs = 0;
                for (Object item : days) {
                    Pair day = (Pair) item;
                    // Example: with five grouped days, tabs are made for days one to three, and
                    // days four and five are passed over.
                    if (addedTabs >= 3) {
                        continue;
                    }
                    addedTabs++;
                    TabLayout tabs = this.activity.binding.tabs;
                    TabLayout.Tab tab = tabs.newTab();
                    // The holder tag is what TabSelectedListener later reads to rebind the chart.
                    tab.setTag(new PrecipitationDetailActivity.HourlyWeatherHolder((Calendar) day.getFirst(), (TwelveHoursWeather[]) day.getSecond()));
                    tab.setCustomView(R.layout.item_date_tab_item);
                    View customView = tab.getCustomView();
                    if (customView != null) {
                        Calendar dayCalendar = (Calendar) day.getFirst();
                        // Moving the reference calendar to the day's time zone recomputes its
                        // fields for the same instant, so the year, month and day comparison below
                        // happens in the day's zone; the change carries over to later iterations.
                        calendar.setTimeZone(dayCalendar.getTimeZone());
                        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            tvTitle.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                            boolean isToday = calendar.get(Calendar.YEAR) == dayCalendar.get(Calendar.YEAR)
                                    && calendar.get(Calendar.MONTH) == dayCalendar.get(Calendar.MONTH)
                                    && calendar.get(Calendar.DAY_OF_MONTH) == dayCalendar.get(Calendar.DAY_OF_MONTH);
                            // Today's tab shows the "today" string resource; other days show a
                            // date formatted with the decoded pattern, and the subtitle uses the
                            // user's date pattern.
                            tvTitle.setText(isToday
                                    ? this.activity.getString(com.tapjoy.sdk.R.string.today)
                                    : AppGlobals.formatCalendar(dayCalendar, XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                        }
                        TextView tvSubTitle = (TextView) customView.findViewById(R.id.tv_sub_title);
                        if (tvSubTitle != null) {
                            tvSubTitle.setText(AppGlobals.formatCalendar(dayCalendar, UnitSettings.instance.getDateFormatPattern()));
                        }
                    }
                    // Only the first tab added is selected. The selection listener is attached
                    // after the loop, so this selection does not rebind the chart, which is why
                    // the first tab is bound by hand below.
                    tabs.addTab(tab, tabs.getTabCount() == 0);

                    binding = this.activity.binding;
                    // After each addition the first tab's title turns white and the chart is bound
                    // to that tab's hours, so after the loop the chart shows the first day.
                    if (binding.tabs.getTabCount() > 0) {
                        binding = this.activity.binding;
                        TabLayout.Tab firstTab = binding.tabs.getTabAt(0);
                        if (firstTab != null) {
                            View firstView = firstTab.getCustomView();
                            if (firstView != null) {
                                TextView firstTitle = (TextView) firstView.findViewById(R.id.tv_title);
                                if (firstTitle != null) {
                                    firstTitle.setTextColor(-1);
                                }
                            }
                            Object tag = firstTab.getTag();
                            if (tag instanceof PrecipitationDetailActivity.HourlyWeatherHolder) {
                                PrecipitationDetailActivity.bindChart(this.activity, ((PrecipitationDetailActivity.HourlyWeatherHolder) tag).hourlyWeathers);
                            }
                        }
                    }

                    // Walks the day's hours by index without using them.
                    for (Object indexedHour : ArraysKt.withIndex((Object[]) day.getSecond())) {
                    }
                }

                TabLayout tabLayout = this.activity.binding.tabs;
                TabSelectedListener listener = new TabSelectedListener(this.activity);
                // Attached once all tabs exist, so later user selections recolor titles and rebind
                // the chart through TabSelectedListener.
                tabLayout.addOnTabSelectedListener(listener);
            }
        }
        // Kotlin expects Unit as the result of a lambda with no value to return.
        return Unit.INSTANCE;
    }
}
