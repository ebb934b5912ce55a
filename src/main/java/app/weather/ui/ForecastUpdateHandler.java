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

import j.k.b.a.d.e_2;
import j.k.b.a.d.h_2;
import j.k.b.a.d.i_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import m.g_2;

public final class ForecastUpdateHandler
        extends Lambda
        implements Function2 {
    public final BaseLineChartActivity fragment;

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Integer code = (Integer) arg1;
        ResponseWeatherForecast data = (ResponseWeatherForecast) arg2;

        FeedbackPrefs.INSTANCE.recordTimestamp();

        BaseLineChartActivity host = this.fragment;
        BaseLineChartActivity.applyLoading(host, false);

        CurrentWeatherInfo weather = null;
        List<CurrentWeatherInfo> datum = data != null ? data.getCurrent() : null;
        if (datum != null) {
            weather = AppGlobals.firstOrNull(datum);
        }
        host.currentWeather = weather;

        List<TwelveHoursWeather> result = null;
        if (data != null) {
            List<TwelveHoursWeather> historiesData = data.getHourly();
            if (historiesData != null) {
                result = historiesData;
            }
        }

        if (result != null) {
            LineChart chart = host.getBinding().lineChart;

            chart.setMinOffset(0f);
            chart.setExtraTopOffset(8.0f);
            // enable touch gestures
            chart.setTouchEnabled(true);
            chart.setOnChartValueSelectedListener(
                    new ChartSelectionListener(host));

            // disable scaling, keep dragging
            chart.setPinchZoom(false);
            chart.setScaleEnabled(false);
            chart.setDragEnabled(true);

            // disable description text
            chart.getDescription().a_5 = false;

            // attach the marker view
            h_2 mv = new WeatherMarkerView(host);
            mv.setChartView(chart);
            chart.setMarker(mv);

            final int color = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

            i_2 xAxis = chart.getXAxis();
            xAxis.a_5 = true;
            xAxis.i(5, true);
            xAxis.j(new HourAxisFormatter());

            xAxis.P = i_2.a.BOTTOM;

            xAxis.t = true;
            xAxis.h = color;

            float[] dashArray = new float[2];
            for (int i = 0; i < 2; i++) {
                dashArray[i] = (float) 10;
            }

            xAxis.y = new DashPathEffect(dashArray, 0.0f);

            xAxis.u = true;
            xAxis.j_3 = color;
            xAxis.f = -1;

            final float BIG_SCALE = 12.0F;
            xAxis.a(BIG_SCALE);
            xAxis.h(0f);
            xAxis.g(24f);

            chart.setXAxisRenderer(new BaseLineChartActivity.ChartRenderer(
                    chart.getViewPortHandler(), chart.getXAxis(), chart.i0));

            j.k.b.a.d.j_2 left = chart.getAxisLeft();
            left.a_5 = true;
            left.v = false;
            left.u = true;
            left.t = false;

            j.k.b.a.d.j_2 axisRight = chart.getAxisRight();
            axisRight.a_5 = true;
            final int STEP_SIZE = host.getAccentColor();
            int s = 25;
            if (STEP_SIZE <= 25)
                s = STEP_SIZE;
            int st = 2;
            if (s >= 2)
                st = s;
            axisRight.p = st;

            axisRight.s = false;
            axisRight.t = true;
            axisRight.h = color;
            axisRight.u = true;

            axisRight.j_3 = color;
            axisRight.f = -1;
            axisRight.a(BIG_SCALE);
            axisRight.h(0f);

            axisRight.g(host.getDefaultValue());

            axisRight.j(new ForecastAxisFormatter(host));

            e_2 legend = chart.getLegend();
            legend.a_5 = true;
            legend.n = e_2.b_2.EMPTY;

            // Reset
            host.onDataCleared();

            Long time = data != null ? data.getCurrentTime() : null;
            long millis = time == null ? System.currentTimeMillis() : time;

            Calendar base = Calendar.getInstance();
            base.setTimeInMillis(millis);

            List dayForecasts = WeatherMappingKt.groupHourlyByDay(base, result);

            host.getBinding().summaryText.setText(host.getForecastSummary(data));

            int count = 0;
            for (g_2 weatherDetail : (ArrayList<g_2>) dayForecasts) {
                if (count >= 3) {
                    continue;
                }
                count++;

                TabLayout selectedTab = host.getBinding().dateTabs;
                TabLayout.g_2 tab = host.getBinding().dateTabs.j();
                tab.a = new BaseLineChartActivity.WeatherSnapshot(
                        (Calendar) weatherDetail.b, (TwelveHoursWeather[]) weatherDetail.c);
                tab.b(R.layout.item_date_tab_item);

                View view = tab.f;
                if (view != null) {
                    Calendar time2 = (Calendar) weatherDetail.b;

                    base.setTimeZone(time2.getTimeZone());
                    boolean isSameDay = (base.get(Calendar.YEAR) == time2.get(Calendar.YEAR) &&
                            base.get(Calendar.MONTH) == time2.get(Calendar.MONTH) &&
                            base.get(Calendar.DAY_OF_MONTH) == time2.get(Calendar.DAY_OF_MONTH));

                    TextView tv = view.findViewById(R.id.tv_title);
                    if (tv != null) {
                        tv.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        tv.setText(isSameDay ? host.getString(com.tapjoy.sdk.R.string.today) : (AppGlobals.formatCalendar(time2, StringDecoder.decode(new byte[]{}, new byte[]{}))));
                    }
                    TextView tvSub = view.findViewById(R.id.tv_sub_title);
                    if (tvSub != null) {
                        String subValue = AppGlobals.formatCalendar(time2, UnitSettings.instance
                                .getDateFormatPattern());
                        tvSub.setText(subValue);
                    }
                }

                selectedTab.b(tab, selectedTab.b.isEmpty());

                if (host.getBinding().dateTabs.getTabCount() > 0) {
                    TabLayout.g_2 tab1 = host.getBinding().dateTabs.h(0);
                    if (tab1 != null) {
                        View tvs = tab1.f;
                        if (tvs != null) {
                            TextView tv = tvs.findViewById(R.id.tv_title);
                            if (tv != null) {
                                tv.setTextColor(-1);
                            }
                        }
                        Object tag = tab1.a;
                        if (tag instanceof BaseLineChartActivity.WeatherSnapshot) {
                            BaseLineChartActivity.WeatherSnapshot historiesData = (BaseLineChartActivity.WeatherSnapshot) tag;
                            BaseLineChartActivity.updateChart(host, historiesData.day, historiesData.hours);
                        }
                    }
                }

                for (TwelveHoursWeather value : (TwelveHoursWeather[]) weatherDetail.c) {
                }
            }

            TabLayout tabLayout = host.getBinding().dateTabs;

            ForecastTabListener listener = new ForecastTabListener(host);

            if (!tabLayout.I.contains(listener)) {
                tabLayout.I.add(listener);
            }
        }

        return Unit.INSTANCE;
    }

    public ForecastUpdateHandler(BaseLineChartActivity fragment) {
        super(2);
        this.fragment = fragment;
    }
}
