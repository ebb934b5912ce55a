/*
 * Shows a horizontal strip of up to 24 hourly forecast cards in the home header, which may start
 * with a "now" card. updateForecast turns a forecast response into HourlyItem values, stores them
 * in the shared items list and the timeZone field, and refreshes the adapter. HourlyAdapter reads
 * both fields when binding, and HourlyViewHolder styles each card, treating a timeMillis of 0 as
 * the current-conditions card. Header taps reach onItemClick through an 800 ms debounced listener,
 * and ScrollStateListener reports drags on the strip.
 */
package app.weather.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.evtetor.weather.home.view.HomeRecyclerView;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import app.ui.binding3.HomeHeaderBinding;
import app.ui.binding3.HourItemBinding;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.weather.city.CityEntry;
import app.weather.ui.XorCipher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 小时天气预报展示组件
 */
public final class HourlyWeatherPresenter extends Placeholder {
    /** 容器上下文 */
    @NotNull
    public final Context context;

    /** 生命周期Owner */
    @NotNull
    public final LifecycleOwner lifecycleOwner;

    /** 头部视图绑定 */
    @NotNull
    public final HomeHeaderBinding binding;

    /** 点击事件回调 */
    @Nullable
    public Function0<Unit> onItemClick;

    /** 预报数据列表 */
    @NotNull
    public final ArrayList<HourlyItem> items;

    /** 城市时区 */
    @NotNull
    public TimeZone timeZone;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * 构造定时天气组件
     *
     * @param context        上下文
     * @param lifecycleOwner 生命周期Owner
     * @param binding        头部视图绑定
     * @param onItemClick    点击事件
     */
    public HourlyWeatherPresenter(@NotNull Context context, @NotNull LifecycleOwner lifecycleOwner, @NotNull HomeHeaderBinding binding, @Nullable Function0<Unit> onItemClick) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.binding = binding;
        this.onItemClick = onItemClick;
        this.items = new ArrayList<>();
        // Starts as the device zone; updateForecast replaces it with the zone parsed from the
        // hourly entries. The adapter formats hours in whichever zone is stored at bind time.
        this.timeZone = TimeZone.getDefault();
        View view = binding.headerLayout;
        view.setOnClickListener(new DebouncedClickListener(view, 800L, this));
        HomeRecyclerView homeRecyclerView = binding.forecastList;
        homeRecyclerView.setLayoutManager(new LinearLayoutManager(homeRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        homeRecyclerView.setAdapter(new HourlyAdapter());
        // SpacingDecoration adds a leading gap before the first card and a trailing gap after
        // every card.
        homeRecyclerView.addItemDecoration(new SpacingDecoration());
        homeRecyclerView.addOnScrollListener(new ScrollStateListener());
    }

    /**
     * 刷新预报数据
     *
     * @param weatherForecast 天气预报数据
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void updateForecast(@Nullable ResponseWeatherForecast weatherForecast) {
        List<TwelveHoursWeather> hourly;
        Long epochTime;
        Calendar referenceCalendar = Calendar.getInstance();
        // The reference instant is the forecast's own current time when present, otherwise the
        // device clock. A null forecast skips both stages below, so the strip is cleared.
        referenceCalendar.setTimeInMillis(weatherForecast == null || (epochTime = weatherForecast.getCurrentTime()) == null ? System.currentTimeMillis() : epochTime.longValue());
        if (weatherForecast == null) {
            hourly = null;
        } else {
            hourly = weatherForecast.getHourly();
        }
        ArrayList newItems = new ArrayList();
        Calendar itemCalendar = Calendar.getInstance();
        // -1 means no hour has been kept yet, and the value stays -1 when every entry is skipped.
        long firstFutureHourTime = -1;
        if (hourly != null) {
            for (TwelveHoursWeather forecast : hourly) {
                String localEpoch = forecast.getDateTime();
                // Entries without a local date-time string are skipped because the zone is parsed
                // from that string.
                if (localEpoch == null) {
                    continue;
                } else {
                    // The zone is parsed again for each entry and written to the shared field, so
                    // the last entry processed decides the zone the adapter formats with.
                    timeZone = AppGlobals.parseZone(localEpoch);
                    referenceCalendar.setTimeZone(timeZone);
                    Long epochDateTime = forecast.getEpochDateTime();
                    // Epoch seconds are scaled to milliseconds, with a missing value treated as 0;
                    // e.g. 3600 becomes 3600000.
                    itemCalendar.setTimeInMillis((epochDateTime == null ? 0L : epochDateTime.longValue()) * 1000);
                    itemCalendar.setTimeZone(timeZone);
                    // Entries for which isBeforeDateTime(reference, item) holds are skipped; the
                    // rest are kept in their list order.
                    if (CalendarUtils.isBeforeDateTime(referenceCalendar, itemCalendar)) {
                        continue;
                    } else {
                        // Only the first kept entry's time is recorded, because it is later
                        // compared with the reference hour.
                        if (-1 == firstFutureHourTime) {
                            firstFutureHourTime = itemCalendar.getTimeInMillis();
                        }
                        TemperatureValue temp = forecast.getTemperature();
                        Integer iconCode = forecast.getWeatherIcon();

                        long itemTime = itemCalendar.getTimeInMillis();
                        newItems.add(new HourlyItem(temp, iconCode, itemTime));
                        // The loop stops after 24 kept entries, so the strip holds at most a day
                        // of hours.
                        if (newItems.size() >= 24) {
                            break;
                        }
                    }
                }
            }
        }
        if (weatherForecast != null) {
            List<CurrentWeatherInfo> current = weatherForecast.getCurrent();
            if (current != null) {
                // Only the first current-conditions entry is used.
                CurrentWeatherInfo rawWeatherMetrics = AppGlobals.firstOrNull(current);
                if (rawWeatherMetrics != null) {
                    // When the first kept hour falls in the same hour as the reference, that card
                    // becomes the "now" card in place and no extra card is added.
                    boolean isSameHour = CalendarUtils.isSameHourMillis(referenceCalendar, firstFutureHourTime);
                    if (isSameHour && newItems.size() > 0) {
                        HourlyItem first = (HourlyItem) newItems.get(0);
                        // A time of 0 is the marker bind uses to style the card as current. The
                        // card keeps the forecast icon, but its temperature is replaced by the
                        // current reading, metric first with imperial as the fallback.
                        first.timeMillis = 0L;
                        Temperature rawWeatherMetrics_1 = rawWeatherMetrics.getTemperature();
                        first.temperature = rawWeatherMetrics_1 == null ? null : rawWeatherMetrics_1.getMetric();
                        if (first.temperature == null) {
                            rawWeatherMetrics_1 = rawWeatherMetrics.getTemperature();
                            first.temperature = rawWeatherMetrics_1 == null ? null : rawWeatherMetrics_1.getImperial();
                        }
                    } else {
                        Temperature rawWeatherMetrics_1 = rawWeatherMetrics.getTemperature();
                        TemperatureValue temp = rawWeatherMetrics_1 == null ? null : rawWeatherMetrics_1.getMetric();
                        if (temp == null) {
                            rawWeatherMetrics_1 = rawWeatherMetrics.getTemperature();
                            temp = rawWeatherMetrics_1 == null ? null : rawWeatherMetrics_1.getImperial();
                        }
                        Integer iconCode = rawWeatherMetrics.getWeatherIcon();
                        long currentTimeMillis = 0L;
                        // Otherwise a new current card is inserted at the front, and the list is
                        // trimmed back to 24 by dropping the last hour; e.g. 24 kept hours plus
                        // this card makes 25, so the 24th hour is removed.
                        newItems.add(0, new HourlyItem(temp, iconCode, currentTimeMillis));
                        if (newItems.size() > 24) {
                            newItems.remove(newItems.size() - 1);
                        }
                    }
                }
            }
        }
        // The shared list is refilled in place because the adapter reads items directly; the full
        // notify then rebinds every card.
        items.clear();
        items.addAll(newItems);
        RecyclerView.Adapter adapter = binding.forecastList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 预报列表适配器
     */
    public final class HourlyAdapter extends RecyclerView.Adapter<HourlyViewHolder> {

        /**
         * 创建预报列表适配器
         */
        public HourlyAdapter() {
        }

        @Override
        public int getItemCount() {
            // Counts the presenter's items list, so the count reflects the latest updateForecast
            // once its notify has run.
            return HourlyWeatherPresenter.this.items.size();
        }

        @Override
        public void onBindViewHolder(HourlyViewHolder viewHolder, int position) {
            // Passes the presenter's current timeZone, which may differ from the zone in effect
            // when the item was built.
            viewHolder.bind(lifecycleOwner, HourlyWeatherPresenter.this.items.get(position), timeZone);
        }

        @NotNull
        @Override
        public HourlyViewHolder onCreateViewHolder(ViewGroup parent, int parent1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hourly_weather_preview, parent, false);
            ConstraintLayout layout = (ConstraintLayout) view;
            // 记录当前查找的视图ID，缺失时用于报错
            int missingId = R.id.iv_weather;
            AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.iv_weather);
            if (icon != null) {
                missingId = R.id.tv_hour;
                AppCompatTextView hourText = (AppCompatTextView) view.findViewById(R.id.tv_hour);
                if (hourText != null) {
                    missingId = R.id.tv_temperature;
                    AppCompatTextView temperatureText = (AppCompatTextView) view.findViewById(R.id.tv_temperature);
                    if (temperatureText != null) {
                        // The same inflated view serves as both the binding's root and its
                        // container.
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        HourItemBinding binding = new HourItemBinding(rootLayout, layout, icon, hourText, temperatureText);
                        return new HourlyViewHolder(binding);
                    }
                }
            }
            // missingId still holds the id of the first view that was not found, and its resource
            // name is appended to the exception message.
            String resourceName = view.getResources().getResourceName(missingId);
            String message = XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName);
            throw new NullPointerException(message);
        }
    }

    /**
     * 预报列表ViewHolder
     */
    public static final class HourlyViewHolder extends RecyclerView.ViewHolder {
        /** ViewBinding */
        @NotNull
        public final HourItemBinding binding;

        /**
         * 创建预报列表ViewHolder
         *
         * @param binding ViewBinding
         */
        public HourlyViewHolder(@NotNull HourItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        /**
         * 绑定预报数据到列表项
         *
         * @param owner    生命周期Owner
         * @param item     单小时数据
         * @param timeZone 时区
         */
        public void bind(LifecycleOwner owner, HourlyItem item, TimeZone timeZone) {
            long timeMillis = item.timeMillis;
            // 0 marks the current-conditions card, which gets the highlighted background, white
            // (-1) text and the "now" label instead of a formatted hour.
            if (0 == timeMillis) {
                binding.container.setBackgroundResource(R.drawable.bg_g_1141bc_0070ea_r12);
                binding.text1.setTextColor(-1);
                binding.text2.setTextColor(-1);
                binding.text1.setText(binding.root.getContext().getString(R.string.now));
            } else {
                binding.container.setBackgroundResource(R.drawable.bg_f7f7f7_r_12_s_bfc9d8_w_1);
                binding.text1.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                // -16777216 is opaque black as an ARGB int.
                binding.text2.setTextColor(-16777216);
                AppCompatTextView text1 = binding.text1;
                // Each bind creates a new Calendar that holds the item's instant in the city zone.
                // The unit observer below captures the same calendar so a later time-format change
                // can re-render this label.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                calendar.setTimeZone(timeZone);
                text1.setText(AppGlobals.formatCalendar(calendar, UnitSettings.instance.getTimeFormatPattern()));
                // Each bind of a non-current card registers another lifecycle observer and another
                // timeUnit observer on the owner, and both forward to UnitSettings.
                owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        UnitSettings.onCalendarOwnerEvent(owner, source, event);
                    }
                });
                final AppCompatTextView text12 = text1;
                UnitSettings.timeUnit.observe(owner, new Observer<CityEntry>() {
                    @Override
                    public final void onChanged(CityEntry value) {
                        UnitSettings.onCalendarUnitChanged(text12, calendar, value);
                    }
                });
            }

            // The icon is mapped from the stored code for both kinds of card.
            binding.icon.setImageResource(WeatherIconMapper.INSTANCE.iconFor(item.weatherIcon));

            TemperatureValue temperatureMetric = item.temperature;
            // With no temperature, the temperature text is left untouched.
            if (temperatureMetric != null) {
                UnitSettings unitSettings = UnitSettings.instance;
                AppCompatTextView text2 = binding.text2;

                unitSettings.bindTemperatureValue(text2, owner, temperatureMetric, null);
            }
        }
    }

    /**
     * 单小时预报数据
     */
    public static final class HourlyItem {
        /** 气温值 */
        @Nullable
        public TemperatureValue temperature;
        /** 图标(WeatherIcon) */
        @Nullable
        public final Integer weatherIcon;
        /** 时间戳(ms)，0 表示当前 */
        public long timeMillis;

        /**
         * 构造单小时预报数据
         *
         * @param temperature 气温值
         * @param weatherIcon 图标(WeatherIcon)
         * @param timeMillis  时间戳(ms)
         */
        public HourlyItem(@Nullable TemperatureValue temperature, @Nullable Integer weatherIcon, long timeMillis) {
            // temperature and timeMillis are mutable so updateForecast can turn an hourly card
            // into the current card in place.
            this.temperature = temperature;
            this.weatherIcon = weatherIcon;
            this.timeMillis = timeMillis;
        }
    }
}
