/*
 * Callback run with a day index and a forecast response that fills the air-quality screen. It
 * appends the response's daily forecasts to the activity's list and shows the first day's first
 * air-and-pollen reading as the headline value, level text and category badge. It then draws one
 * coloured bar per day. The headline's progress value goes to ChartMarginLayoutListener, which
 * positions a view after layout, and the x-axis labels come from AirQualityDateFormatter reading
 * the same activity list. The activity's binding must be set before this runs; each unset access
 * throws UninitializedPropertyAccessException.
 */
package app.weather.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;

import com.evtetor.weather.AirQualityActivity;
import com.evtetor.weather.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.WeatherForecast;

import app.ui.binding3.DetailScreenBinding;
import app.feedback.FeedbackPrefs;
import app.listeners.AppGlobals;
import app.weather.WeatherMappingKt;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.animation.Easing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AirQualityForecastHandler extends Lambda implements Function2 {
    public final AirQualityActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        List<DailyForecast> arrayList;
        List<AirAndPollen> pollenList;
        AirAndPollen airAndPollen;
        Number number;
        Integer index = (Integer) obj;
        ResponseWeatherForecast responseWeatherForecast = (ResponseWeatherForecast) obj2;
        // A null response, a null daily block or a null forecast list skips everything and returns
        // Unit without touching the screen.
        if (responseWeatherForecast != null) {
            WeatherForecast daily = responseWeatherForecast.getDaily();
            if (!(daily == null || (arrayList = daily.getDailyForecasts()) == null)) {
                AirQualityActivity airQualityActivity = this.activity;
                // The timestamp is recorded only when a forecast list arrived, before that list is
                // merged.
                FeedbackPrefs.INSTANCE.recordTimestamp();
                // The list is appended to, not replaced, so a second call adds its days after
                // those already held and the chart then covers both.
                airQualityActivity.dailyForecasts.addAll(arrayList);
                // The headline uses only the first element of the merged list and the first
                // reading within it; a missing day, reading list or reading skips the headline,
                // badge and badge colour but not the chart.
                DailyForecast dailyForecast2 = AppGlobals.firstOrNull(airQualityActivity.dailyForecasts);
                if (!(dailyForecast2 == null || (pollenList = dailyForecast2.getAirAndPollen()) == null || (airAndPollen = (AirAndPollen) AppGlobals.firstOrNull(pollenList)) == null)) {
                    number = (Number) airAndPollen.getValue();
                    // A null reading value skips the number, progress and level text, yet the
                    // category text further down is still set.
                    if (number != null) {
                        int intValue2 = number.intValue();
                        DetailScreenBinding detailScreenBinding = airQualityActivity.binding;
                        if (detailScreenBinding != null) {
                            detailScreenBinding.titleView.setText(String.valueOf(intValue2));
                            // Progress is derived from the same integer value and consumed later
                            // by the layout listener.
                            int airQualityProgress = WeatherMappingKt.getAirQualityProgress((double) intValue2);
                            DetailScreenBinding detailScreenBinding2 = airQualityActivity.binding;
                            if (detailScreenBinding2 != null) {
                                // The listener is registered rather than applied now because it
                                // needs the measured width of iconRight, which is known only after
                                // layout.
                                detailScreenBinding2.iconRight.getViewTreeObserver().addOnGlobalLayoutListener(new ChartMarginLayoutListener(airQualityActivity, airQualityProgress));
                                DetailScreenBinding detailScreenBinding3 = airQualityActivity.binding;
                                if (detailScreenBinding3 != null) {
                                    // getAirQualityLevel returns a string resource id that
                                    // getString resolves to the level label for this value.
                                    detailScreenBinding3.maxView.setText(airQualityActivity.getString(WeatherMappingKt.getAirQualityLevel((double) intValue2)));
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                            throw null;
                        }
                    }
                    DetailScreenBinding detailScreenBinding4 = airQualityActivity.binding;
                    if (detailScreenBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                        throw null;
                    }
                    detailScreenBinding4.dateView.setText(airAndPollen.getCategory());
                    Integer value = airAndPollen.getValue();
                    if (value != null) {
                        int intValue3 = value.intValue();
                        DetailScreenBinding detailScreenBinding5 = airQualityActivity.binding;
                        if (detailScreenBinding5 != null) {
                            // Bands are inclusive upper bounds: 0–50, 51–100, 101–150, 151–200,
                            // 201–300, and anything above 300; for example 120 fails the first two
                            // checks and selects the third background.
                            detailScreenBinding5.dateView.setBackgroundResource(intValue3 <= 50 ? R.drawable.bg_07d700_r14 : intValue3 <= 100 ? R.drawable.bg_eec213_r14 : intValue3 <= 150 ? R.drawable.bg_ff7d00_r14 : intValue3 <= 200 ? R.drawable.bg_ff0000_r14 : intValue3 <= 300 ? R.drawable.bg_ca0064_r14 : R.drawable.bg_67001c_r14);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                            throw null;
                        }
                    }
                }
                // The chart is built whenever the forecast list was present, whether or not the
                // headline could be filled.
                DetailScreenBinding detailScreenBinding6 = airQualityActivity.binding;
                if (detailScreenBinding6 != null) {
                    BarChart chart = detailScreenBinding6.barChart;
                    ArrayList<BarEntry> arrayList2 = new ArrayList<>();
                    int size = airQualityActivity.dailyForecasts.size();
                    int i2 = 0;
                    // Each day's x position is its index in the activity list, so days without a
                    // first reading leave a gap: with readings on days 0, 1 and 3 the bars sit at
                    // x 0, 1 and 3.
                    while (i2 < size) {
                        int i3 = i2 + 1;
                        List<AirAndPollen> dayPollenList = airQualityActivity.dailyForecasts.get(i2).getAirAndPollen();
                        AirAndPollen airAndPollen3 = dayPollenList != null ? (AirAndPollen) AppGlobals.firstOrNull(dayPollenList) : null;
                        if (airAndPollen3 != null) {
                            Number number2 = (Number) airAndPollen3.getValue();
                            if (number2 != null) {
                                arrayList2.add(new BarEntry((float) i2, (float) number2.intValue()));
                            }
                            i2 = i3;
                        } else {
                            i2 = i3;
                        }
                    }
                    // One colour per bar, built in the same order as the entries so setColors
                    // pairs them index by index, using the same bands as the badge above.
                    ArrayList<Integer> arrayList3 = new ArrayList<>();
                    Iterator<BarEntry> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        int y = (int) it.next().getY();
                        arrayList3.add(Integer.valueOf(y <= 50 ? Color.parseColor(XorCipher.xorDecode(new byte[0], new byte[0])) : y <= 100 ? Color.parseColor(XorCipher.xorDecode(new byte[0], new byte[0])) : y <= 150 ? Color.parseColor(XorCipher.xorDecode(new byte[0], new byte[0])) : y <= 200 ? Color.parseColor(XorCipher.xorDecode(new byte[0], new byte[0])) : y <= 300 ? Color.parseColor(XorCipher.xorDecode(new byte[0], new byte[0])) : Color.parseColor(XorCipher.xorDecode(new byte[0], new byte[0]))));
                    }
                    BarDataSet barDataSet2 = new BarDataSet(arrayList2, XorCipher.xorDecode(new byte[0], new byte[0]));
                    // The single green colour is replaced by the per-bar list on the next line.
                    barDataSet2.setColor(-16711936);
                    barDataSet2.setColors(arrayList3);
                    barDataSet2.setValueFormatter(new IntAxisFormatter());
                    // A fully transparent highlight colour keeps a selected bar from being drawn
                    // differently.
                    barDataSet2.setHighLightColor(0);
                    barDataSet2.setValueTextSize(16.0f);
                    barDataSet2.setValueTextColor(-16777216);
                    BarData barData = new BarData(barDataSet2);
                    // Bars take 0.6 of each x unit, leaving a gap between neighbouring days.
                    barData.setBarWidth(0.6f);
                    chart.setData(barData);
                    Description description = new Description();
                    description.setText("");
                    chart.setDescription(description);
                    chart.getLegend().setEnabled(false);
                    chart.setPinchZoom(false);
                    chart.setScaleEnabled(false);
                    // Fixing both the minimum and maximum visible range at 5 shows five x units at
                    // a time.
                    chart.setVisibleXRange(5.0f, 5.0f);
                    ChartAnimator chartAnimator = chart.getAnimator();
                    chartAnimator.getClass();
                    Easing.EasingFunction easingFunction = Easing.Linear;
                    // phaseX jumps to full with zero duration so every bar is present at once,
                    // while phaseY rises from 0 to 1 over 500 ms; each update calls postInvalidate
                    // so the bars grow upward while the animation runs.
                    ObjectAnimator oa1 = ObjectAnimator.ofFloat(chartAnimator, "phaseX", 0.0f, 1.0f);
                    oa1.setInterpolator(easingFunction);
                    oa1.setDuration(0);
                    ObjectAnimator oa2 = ObjectAnimator.ofFloat(chartAnimator, "phaseY", 0.0f, 1.0f);
                    oa2.setInterpolator(easingFunction);
                    oa2.setDuration(500);
                    oa2.addUpdateListener(animation -> chart.postInvalidate());
                    oa1.start();
                    oa2.start();
                    // With touch, drag, pinch zoom and scaling turned off, the chart is
                    // display-only.
                    chart.setTouchEnabled(false);
                    chart.setExtraLeftOffset(10.0f);
                    chart.setExtraTopOffset(0.0f);
                    chart.setExtraRightOffset(0.0f);
                    // Extra bottom offset adds space under the chart area where the bottom x-axis
                    // labels are drawn.
                    chart.setExtraBottomOffset(40.0f);
                    chart.setDragDecelerationFrictionCoef(0.98f);
                    chart.setDragEnabled(false);
                    XAxis xAxis = chart.getXAxis();
                    // Six labels are forced by the true flag, and each is passed through
                    // AirQualityDateFormatter, which reads the activity's list with its plus-one
                    // offset.
                    xAxis.setLabelCount(6, true);
                    xAxis.setDrawGridLines(false);
                    xAxis.setDrawAxisLine(true);
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setValueFormatter(new AirQualityDateFormatter(airQualityActivity));
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setTextColor(-16777216);
                    xAxis.setTextSize(12.0f);
                    YAxis axisLeft = chart.getAxisLeft();
                    axisLeft.setEnabled(true);
                    axisLeft.setDrawLabels(true);
                    axisLeft.setDrawAxisLine(true);
                    axisLeft.setDrawGridLines(false);
                    axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                    axisLeft.setTextColor(-16777216);
                    axisLeft.setTextSize(12.0f);
                    // The left axis is pinned to 0–500, so bars share a fixed scale whatever the
                    // day values are; the right axis is hidden below.
                    axisLeft.setAxisMinimum(0.0f);
                    axisLeft.setAxisMaximum(500.0f);
                    chart.getAxisRight().setEnabled(false);
                    // The no-op selection listener replaces any listener previously set on this
                    // chart.
                    chart.setOnChartValueSelectedListener(new NoOpChartSelectionListener());
                    chart.invalidate();
                } else {
                    // Reached when binding is unset at chart time; the helper always throws, so
                    // the throw null that follows is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AirQualityForecastHandler(AirQualityActivity airQualityActivity) {
        super(2);
        this.activity = airQualityActivity;
    }
}
