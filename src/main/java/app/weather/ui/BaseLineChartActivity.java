/*
 * Plots one or two hourly weather series on a line chart and leaves the values, labels and texts
 * to subclasses through abstract hooks. onCreate builds the DetailBinding, fills the header texts,
 * shows the loading overlay and starts a background forecast load for the string read from the
 * launching intent. updateChart turns an hours array into chart entries, plus the current reading
 * when it falls on the charted day. It creates the data sets on first use and afterwards only
 * swaps their values. Each entry carries a subclass data object, which formatPrimaryText and
 * formatSecondaryText turn into the two info lines. getBinding must not be called before onCreate
 * has assigned binding.
 */
package app.weather.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.weather.ForecastLoader;
import app.ui.binding3.DetailBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TwelveHoursWeather;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 折线图详情页面
 */
public abstract class BaseLineChartActivity extends AppCompatActivity {
    /**
     * X-axis renderer that sets the label anchor's vertical part to 0 on every drawLabels call,
     * whatever anchor the caller passed in.
     */
    public static final class ChartRenderer extends XAxisRenderer {

        public ChartRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        // Resets the anchor offset before drawing.
        @Override
        public void drawLabels(Canvas c, float x, MPPointF anchor) {
            // The anchor is changed in place, so the caller's MPPointF object also keeps y = 0
            // after this call returns.
            anchor.y = 0.0F;
            super.drawLabels(c, x, anchor);
        }
    }

    /**
     * Pairs a day with its per-hour readings; the constructor stores both references as given, so
     * the array is shared with whoever built the snapshot.
     */
    public static final class WeatherSnapshot {
        public final Calendar date;
        public final TwelveHoursWeather[] hours;

        public WeatherSnapshot(Calendar calendar, TwelveHoursWeather[] twelveHoursWeatherArr) {
            this.date = calendar;
            this.hours = twelveHoursWeatherArr;
        }
    }

    /**
     * Returns 0 for every data set and provider; both arguments are ignored.
     */
    public static final float getZeroOffset(ILineDataSet dataSet, LineDataProvider provider) {
        return 0.0f;
    }

    /**
     * Builds and sends the intent that opens a concrete chart screen; the constructor's marker
     * argument is ignored.
     */
    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
        }

        /**
         * T limits activityClass to subclasses of this screen, and the city string, url string and
         * refresh flag go in as three extras. Any Context is accepted: when it is not an Activity,
         * FLAG_ACTIVITY_NEW_TASK is added, because Android needs a new task to start an activity
         * from a non-activity context such as an Application or Service.
         */
        public final <T extends BaseLineChartActivity> void start(Context context, Class<T> activityClass, String city, String url, boolean refresh) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), city);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), url);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), refresh);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shared launcher instance, created once in the static initializer.
     */
    public static final Launcher launcher;
    /**
     * Assigned only in onCreate after every view lookup succeeds; read it through getBinding,
     * which throws while it is still null.
     */
    public DetailBinding binding;
    /**
     * Latest current-conditions reading; while it is null, updateChart plots only the hourly
     * array.
     */
    public CurrentWeatherInfo currentWeather;
    /**
     * Reads a string extra from the launching intent once, on the first getValue call. onCreate
     * finishes the screen when the result is empty and otherwise passes it to the forecast loader.
     */
    public final Lazy extraArgument;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        launcher = new Launcher(null);
    }

    /**
     * Both readers are wrapped in Lazy, so nothing reads the intent while the activity is being
     * constructed.
     */
    public BaseLineChartActivity() {
        extraArgument = LazyKt.lazy(new ExtraArgumentReader());
        LazyKt.lazy(new ExtraArgumentReaderTwo());
    }

    /**
     * Supplier behind extraArgument: returns the string extra, or an empty string when the intent
     * has no extras bundle or the key is absent, so callers never get null.
     */
    private final class ExtraArgumentReader extends Lambda<String> implements Function0<String> {
        public ExtraArgumentReader() {
            super(0);
        }

        @Override
        public String invoke() {
            // getExtras returns null when nothing was put on the intent, hence the check before
            // the lookup.
            Bundle extras = BaseLineChartActivity.this.getIntent().getExtras();
            if (extras != null) {
                String string = extras.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    /**
     * Same lookup pattern as ExtraArgumentReader, also returning an empty string instead of null.
     */
    private final class ExtraArgumentReaderTwo extends Lambda<String> implements Function0<String> {
        public ExtraArgumentReaderTwo() {
            super(0);
        }

        @Override
        public String invoke() {
            Bundle extras = BaseLineChartActivity.this.getIntent().getExtras();
            if (extras != null) {
                String string = extras.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    /**
     * Subclass hook that turns a chart value into label text.
     */
    public abstract String formatLabel(float value);

    /**
     * Empty by default; subclasses override it only when they need it.
     */
    public void onDataCleared() {
    }

    /**
     * Called at the very end of updateChart with the same hours array, after the chart and info
     * texts are updated, so subclasses can refresh their own views from it.
     */
    public void onHoursUpdated(TwelveHoursWeather[] twelveHoursWeatherArr) {
    }

    /**
     * Switches between the content scroll view and the loading overlay. 8 is View.GONE and 0 is
     * View.VISIBLE, so only one of the two shows at a time. The Lottie animation plays only while
     * the overlay is visible and is cancelled when it is hidden.
     */
    public final void setLoading(boolean isLoading) {
        getBinding().nsvContent.setVisibility(isLoading ? 8 : 0);
        getBinding().clLoading.setVisibility(isLoading ? 0 : 8);
        if (isLoading) {
            getBinding().lavLoading.playAnimation();
        } else {
            getBinding().lavLoading.cancelAnimation();
        }
    }

    /**
     * Redraws the chart for one day: date gives the day and time zone, and hours holds the
     * readings indexed by hour, with null where a reading is missing. Each non-null value becomes
     * an Entry at x = index. The high list feeds the first data set, and low feeds the second,
     * which exists only when hasSecondSeries is true.
     */
    public static final void access$updateChart(BaseLineChartActivity $this, Calendar date, TwelveHoursWeather[] hours) {
        LineDataSet.Mode lineMode = LineDataSet.Mode.HORIZONTAL_BEZIER;
        YAxis.AxisDependency axisSide = YAxis.AxisDependency.RIGHT;
        ArrayList<Entry> high = new ArrayList<>();
        ArrayList<Entry> low = new ArrayList<>();
        CurrentWeatherInfo currentInfo = $this.currentWeather;
        if (currentInfo != null) {
            // Epoch time is in seconds, hence the multiply by 1000; a missing epoch counts as 0.
            // The calendar is moved to date's time zone so the day comparison below uses the
            // charted day's zone.
            Calendar now = Calendar.getInstance();
            Long epochTime = currentInfo.getEpochTime();
            now.setTimeInMillis((epochTime == null ? 0L : epochTime.longValue()) * 1000L);
            now.setTimeZone(date.getTimeZone());
            boolean sameDay = true;
            // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the current reading is used
            // only when it falls on the same calendar day as date.
            if (!(date.get(1) == now.get(1) && date.get(2) == now.get(2) && date.get(5) == now.get(5))) {
                sameDay = false;
            }
            if (sameDay) {
                Float currentValue = $this.getCurrentValue(currentInfo);
                if (currentValue != null) {
                    float value = currentValue.floatValue();
                    Long currentEpoch = currentInfo.getEpochTime();
                    long epochMillis = (currentEpoch == null ? 0L : currentEpoch.longValue()) * 1000L;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(epochMillis);
                    // Field 11 is HOUR_OF_DAY (0 to 23). The reading is added only when that hour
                    // lies inside the array and has no hourly reading, so it fills a gap rather
                    // than doubling a point. For example, hour 14 with a 24-slot array where
                    // hours[14] is null gives an entry at x = 14, while a 12-slot array skips it.
                    int hour = calendar.get(11);
                    if (hour >= 0 && hour < hours.length && hours[hour] == null) {
                        high.add(new Entry((float) hour, value, $this.getCurrentData(currentInfo)));
                    }
                }
                // The secondary reading follows the same day and empty-slot rules and goes into
                // the low list.
                if ($this.hasSecondSeries()) {
                    Float secondaryValue = $this.getCurrentSecondaryValue(currentInfo);
                    if (secondaryValue != null) {
                        float value = secondaryValue.floatValue();
                        Long secondaryEpoch = currentInfo.getEpochTime();
                        long epochMillis2 = (secondaryEpoch == null ? 0L : secondaryEpoch.longValue()) * 1000L;
                        Calendar calendar2 = Calendar.getInstance();
                        calendar2.setTimeInMillis(epochMillis2);
                        int hour = calendar2.get(11);
                        if (hour >= 0 && hour < hours.length && hours[hour] == null) {
                            low.add(new Entry((float) hour, value, $this.getCurrentSecondaryData(currentInfo)));
                        }
                    }
                }
            }
        }
        // Null slots are skipped, and null values from the subclass getters are dropped. A series
        // can therefore have fewer points than hours has slots, while x stays the array index so
        // gaps stay in place.
        for (IndexedValue<TwelveHoursWeather> indexed : ArraysKt.withIndex(hours)) {
            TwelveHoursWeather hour = (TwelveHoursWeather) indexed.getValue();
            if (hour != null) {
                Float hourValue = $this.getHourlyValue(hour);
                if (hourValue != null) {
                    high.add(new Entry((float) indexed.getIndex(), hourValue.floatValue(), $this.getHourlyData(hour)));
                }
                if ($this.hasSecondSeries()) {
                    Float lowValue = $this.getHourlySecondaryValue(hour);
                    if (lowValue != null) {
                        low.add(new Entry((float) indexed.getIndex(), lowValue.floatValue(), $this.getHourlySecondaryData(hour)));
                    }
                }
            }
        }
        // Both info texts are cleared first, so they stay empty when the high list ends up with no
        // entries.
        $this.getBinding().tvHourInfo.setText("");
        $this.getBinding().tvHourInfo2.setText("");
        // First draw, meaning no data or zero sets: build and style new data sets. Later draws
        // keep the existing sets and their styling and only replace their values.
        if ($this.getBinding().lineChart.getData() == null || ((LineData) $this.getBinding().lineChart.getData()).getDataSetCount() <= 0) {
            LineDataSet highSet = new LineDataSet(high, "");
            // Both series plot against the right Y axis as horizontal bezier curves, with point
            // values hidden.
            highSet.setAxisDependency(axisSide);
            highSet.setColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            highSet.setLineWidth(3.0f);
            highSet.setDrawValues(false);
            // The highlight line is dashed with length 15, gap 0 and phase 0. Only the vertical
            // highlight is drawn, because the horizontal indicator is turned off.
            highSet.enableDashedHighlightLine(15.0f, 0.0f, 0.0f);
            highSet.setHighLightColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
            highSet.setHighlightLineWidth(1.0f);
            highSet.setDrawHorizontalHighlightIndicator(false);
            // Filling is opt-in through isFillEnabled, which returns false by default. When it is
            // on, the area is filled with a solid color up to the position ZeroValueFormatter
            // gives, and the fill drawable is cleared so the color is used.
            if ($this.isFillEnabled()) {
                highSet.setDrawFilled(true);
                highSet.setFillFormatter(ZeroValueFormatter.INSTANCE);
                highSet.setFillColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                highSet.setFillDrawable(null);
            } else {
                highSet.setDrawFilled(false);
            }
            // -16777216 is opaque black and -1 is opaque white. The circle styling is set but has
            // no visible effect, because setDrawCircles(false) hides the circles.
            highSet.setCircleColor(-16777216);
            highSet.setDrawCircles(false);
            highSet.setCircleHoleColor(-1);
            highSet.setDrawCircleHole(true);
            highSet.setCircleRadius(4.0f);
            highSet.setCircleHoleRadius(2.0f);
            highSet.setValueTextSize(10.0f);
            highSet.setValueTextColor(-1);
            highSet.setMode(lineMode);
            LineDataSet lowSet;
            // The second set copies the first set's styling, except that it is never filled.
            if ($this.hasSecondSeries()) {
                lowSet = new LineDataSet(low, "");
                lowSet.setAxisDependency(axisSide);
                lowSet.setColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                lowSet.setLineWidth(3.0f);
                lowSet.setDrawValues(false);
                lowSet.enableDashedHighlightLine(15.0f, 0.0f, 0.0f);
                lowSet.setHighLightColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                lowSet.setHighlightLineWidth(1.0f);
                lowSet.setDrawHorizontalHighlightIndicator(false);
                lowSet.setDrawFilled(false);
                lowSet.setCircleColor(-16777216);
                lowSet.setDrawCircles(false);
                lowSet.setCircleHoleColor(-1);
                lowSet.setDrawCircleHole(true);
                lowSet.setCircleRadius(4.0f);
                lowSet.setCircleHoleRadius(2.0f);
                lowSet.setValueTextSize(10.0f);
                lowSet.setValueTextColor(-1);
                lowSet.setMode(lineMode);
            } else {
                lowSet = null;
            }
            // With one series the chart data holds a single set, so index 1 exists only when
            // hasSecondSeries is true; the update branch below relies on this.
            if ($this.hasSecondSeries()) {
                $this.getBinding().lineChart.setData(new LineData(highSet, lowSet));
            } else {
                $this.getBinding().lineChart.setData(new LineData(highSet));
            }
        } else {
            LineChart lineChart = $this.getBinding().lineChart;
            ChartData lineData = (LineData) lineChart.getData();
            // Sets are found by position: index 0 holds high and index 1 holds low.
            ILineDataSet firstSet = (ILineDataSet) lineData.getDataSetByIndex(0);
            if (firstSet instanceof LineDataSet) {
                DataSet highSet2 = (LineDataSet) firstSet;
                highSet2.setValues(high);
                highSet2.notifyDataSetChanged();
                // Any highlight is cleared because its entry may no longer exist after the swap.
                // Passing false keeps the selection listener from being called.
                lineChart.highlightValue(null, false);
                highSet2.notifyDataSetChanged();
            }
            if ($this.hasSecondSeries()) {
                ILineDataSet secondSet = (ILineDataSet) lineData.getDataSetByIndex(1);
                if (secondSet instanceof LineDataSet) {
                    DataSet setTwo = (LineDataSet) secondSet;
                    setTwo.setValues(low);
                    setTwo.notifyDataSetChanged();
                    lineChart.highlightValue(null, false);
                    setTwo.notifyDataSetChanged();
                }
            }
            // The data object is notified first so it recomputes its min and max. The chart is
            // notified next so its axes follow, and invalidate then redraws with the new values.
            lineData.notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        }
        // The info texts default to the first high entry. That is the current reading when one was
        // added, and otherwise the earliest hour that has a value.
        if (!high.isEmpty()) {
            Entry first = high.get(0);
            if (first != null) {
                $this.getBinding().tvHourInfo.setText($this.formatPrimaryText(first.getData()));
                $this.getBinding().tvHourInfo2.setText($this.formatSecondaryText(first.getData()));
            }
        }
        $this.onHoursUpdated(hours);
    }

    /**
     * Lets code outside the class toggle the loading state; it forwards directly to setLoading.
     */
    public static final void access$applyLoading(BaseLineChartActivity $this, boolean isLoading) {
        $this.setLoading(isLoading);
    }

    /**
     * Returns the binding, or throws UninitializedPropertyAccessException through Intrinsics while
     * onCreate has not yet assigned it, so this never returns null.
     */
    public final DetailBinding getBinding() {
        DetailBinding detailBinding = this.binding;
        if (detailBinding != null) {
            return detailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        throw null;
    }

    /**
     * Inflates the layout and checks each view the binding needs, in a fixed order. missingId
     * always holds the id being looked up, so the exception at the end names the first view that
     * was not found.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = getLayoutInflater().inflate(R.layout.activity_base_line_chart_weather_detail, null, false);
        int missingId = R.id.cl_loading;
        ConstraintLayout lllLoading = (ConstraintLayout) contentView.findViewById(R.id.cl_loading);
        if (lllLoading != null) {
            missingId = R.id.cl_title;
            ConstraintLayout lllTitle = (ConstraintLayout) contentView.findViewById(R.id.cl_title);
            if (lllTitle != null) {
                missingId = R.id.cv_LineChart;
                CardView darkScale = (CardView) contentView.findViewById(R.id.cv_LineChart);
                if (darkScale != null) {
                    missingId = R.id.iv_back;
                    ImageView ivBack = (ImageView) contentView.findViewById(R.id.iv_back);
                    if (ivBack != null) {
                        missingId = R.id.lav_loading;
                        LottieAnimationView lavRainTime = (LottieAnimationView) contentView.findViewById(R.id.lav_loading);
                        if (lavRainTime != null) {
                            missingId = R.id.line_chart;
                            LineChart lineChart = (LineChart) contentView.findViewById(R.id.line_chart);
                            if (lineChart != null) {
                                missingId = R.id.ll_about;
                                LinearLayout llAbout = (LinearLayout) contentView.findViewById(R.id.ll_about);
                                if (llAbout != null) {
                                    missingId = R.id.ll_chart_head;
                                    LinearLayout llDarkTitle = (LinearLayout) contentView.findViewById(R.id.ll_chart_head);
                                    if (llDarkTitle != null) {
                                        missingId = R.id.ll_summary;
                                        LinearLayout llSummary = (LinearLayout) contentView.findViewById(R.id.ll_summary);
                                        if (llSummary != null) {
                                            missingId = R.id.nsv_content;
                                            NestedScrollView nsv = (NestedScrollView) contentView.findViewById(R.id.nsv_content);
                                            if (nsv != null) {
                                                missingId = R.id.tab_date;
                                                TabLayout tlDate = (TabLayout) contentView.findViewById(R.id.tab_date);
                                                if (tlDate != null) {
                                                    missingId = R.id.tv_about_content;
                                                    AppCompatTextView abTitle = (AppCompatTextView) contentView.findViewById(R.id.tv_about_content);
                                                    if (abTitle != null) {
                                                        missingId = R.id.tv_about_title;
                                                        AppCompatTextView aboutTitle = (AppCompatTextView) contentView.findViewById(R.id.tv_about_title);
                                                        if (aboutTitle != null) {
                                                            missingId = R.id.tv_hour_info;
                                                            AppCompatTextView tvTempInfo = (AppCompatTextView) contentView.findViewById(R.id.tv_hour_info);
                                                            if (tvTempInfo != null) {
                                                                missingId = R.id.tv_hour_info2;
                                                                AppCompatTextView tvtvHourInfo2 = (AppCompatTextView) contentView.findViewById(R.id.tv_hour_info2);
                                                                if (tvtvHourInfo2 != null) {
                                                                    missingId = R.id.tv_hour_info_detail;
                                                                    AppCompatTextView tvRainTimeMin = (AppCompatTextView) contentView.findViewById(R.id.tv_hour_info_detail);
                                                                    if (tvRainTimeMin != null) {
                                                                        missingId = R.id.tv_summary_content;
                                                                        AppCompatTextView tvSummaryContent = (AppCompatTextView) contentView.findViewById(R.id.tv_summary_content);
                                                                        if (tvSummaryContent != null) {
                                                                            missingId = R.id.tv_summary_title;
                                                                            AppCompatTextView tvSummaryTitle = (AppCompatTextView) contentView.findViewById(R.id.tv_summary_title);
                                                                            if (tvSummaryTitle != null) {
                                                                                missingId = R.id.tv_title;
                                                                                TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                                                                                if (tvTitle != null) {
                                                                                    // Every lookup succeeded, so the binding is built
                                                                                    // from the root layout and all child views before
                                                                                    // anything reads it.
                                                                                    this.binding = new DetailBinding((ConstraintLayout) contentView, lllLoading, lllTitle, darkScale, ivBack, lavRainTime, lineChart, llAbout, llDarkTitle, llSummary, nsv, tlDate, abTitle, aboutTitle, tvTempInfo, tvtvHourInfo2, tvRainTimeMin, tvSummaryContent, tvSummaryTitle, tvTitle);
                                                                                    setContentView(getBinding().rootView);
                                                                                    // The status bar is set up with dark font turned
                                                                                    // off, with 0.2 as the second argument.
                                                                                    ImmersionBar statusBar = ImmersionBar.with(this);
                                                                                    statusBar.statusBarDarkFont(false, 0.2f);
                                                                                    statusBar.init();
                                                                                    // An empty extra argument, meaning no extras or no
                                                                                    // such string, finishes the screen.
                                                                                    if (TextUtils.isEmpty((String) this.extraArgument.getValue())) {
                                                                                        finish();
                                                                                    }
                                                                                    getBinding().tvTitle.setText(getHeaderTitle());
                                                                                    View imageView = getBinding().ivBack;
                                                                                    // The back arrow and the title each get a click
                                                                                    // listener built from the view, 800L and this
                                                                                    // activity.
                                                                                    imageView.setOnClickListener(new FinishOnImageClickListener(imageView, 800L, this));
                                                                                    View textView = getBinding().tvTitle;
                                                                                    textView.setOnClickListener(new FinishOnTextClickListener(textView, 800L, this));
                                                                                    // The subtitle hook fills the about title, and the
                                                                                    // headline hook fills the about body.
                                                                                    getBinding().tvAboutTitle.setText(getSubtitle());
                                                                                    getBinding().tvAboutContent.setText(getHeadline());
                                                                                    // The loading overlay is shown before the load is
                                                                                    // launched. The ForecastLoader runs on the IO
                                                                                    // dispatcher with the extra argument and hands its
                                                                                    // results to ForecastUpdateHandler bound to this
                                                                                    // activity.
                                                                                    setLoading(true);
                                                                                    // Loads the forecast for the city from the intent in the background
                                                                                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ForecastLoader(true, (String) this.extraArgument.getValue(), null, new ForecastUpdateHandler(this), 1, false, null));
                                                                                    // A null intent or a missing extra means no refresh;
                                                                                    // refresh runs only when the boolean extra is true.
                                                                                    boolean refreshRequested = false;
                                                                                    Intent intent = getIntent();
                                                                                    if (intent != null) {
                                                                                        refreshRequested = intent.getBooleanExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), false);
                                                                                    }
                                                                                    if (true == refreshRequested) {
                                                                                        refresh();
                                                                                    }
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns missingId into the
        // resource's full name, which is appended to the exception message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    /**
     * Subclass hook run from onCreate when the launching intent's boolean extra is true.
     */
    public abstract void refresh();

    /**
     * Off by default; subclasses return true to fill the area under the first series.
     */
    public boolean isFillEnabled() {
        return false;
    }

    public abstract CharSequence getHeadline();

    public abstract CharSequence getSubtitle();

    /**
     * Data attached to the current reading's entry in the first series, passed later to
     * formatPrimaryText and formatSecondaryText.
     */
    public abstract Object getCurrentData(CurrentWeatherInfo info);

    /**
     * Current value for the first series; returning null means no current point is added.
     */
    public abstract Float getCurrentValue(CurrentWeatherInfo info);

    public abstract Object getCurrentSecondaryData(CurrentWeatherInfo info);

    /**
     * Current value for the second series; it is consulted only when hasSecondSeries is true, and
     * null skips it.
     */
    public abstract Float getCurrentSecondaryValue(CurrentWeatherInfo info);

    public abstract Object getHourlyData(TwelveHoursWeather weather);

    public abstract Object getHourlySecondaryData(TwelveHoursWeather weather);

    /**
     * Formats an entry's data object into the first info line. It is called with the first high
     * entry after each update and with any entry the user selects.
     */
    public abstract CharSequence formatPrimaryText(Object data);

    public abstract CharSequence formatSecondaryText(Object data);

    /**
     * Per-hour value for the first series; returning null leaves that hour without a point.
     */
    public abstract Float getHourlyValue(TwelveHoursWeather weather);

    public abstract Float getHourlySecondaryValue(TwelveHoursWeather weather);

    public abstract CharSequence getForecastSummary(ResponseWeatherForecast forecast);

    public abstract CharSequence getHeaderTitle();

    public abstract int getAccentColor();

    public abstract float getDefaultValue();

    /**
     * Decides whether a second series is built, filled and updated. updateChart asks it several
     * times in one pass, so it should give the same answer each time.
     */
    public abstract boolean hasSecondSeries();
}
