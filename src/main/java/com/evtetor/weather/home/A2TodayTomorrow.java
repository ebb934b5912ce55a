/*
 * Shows a horizontal strip of daily forecast cards for a city, and opens the full daily screen
 * when the strip is tapped. The constructor inflates the preview layout and builds its binding. It
 * also wires a debounced click handler and a drag listener, both of which send analytics events.
 * bindForecast must run before any card is filled: it stores the lifecycle owner and city, sets
 * the shared LaunchClock.startTime, joins past and upcoming days into items with one shared
 * temperature range, and refreshes DailyAdapter. The adapter reads items, lifecycleOwner and
 * curTemperature from the enclosing view to fill each card, draw its range bar and mark today's
 * current temperature.
 */
package com.evtetor.weather.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.DailyActivity;
import com.evtetor.weather.R;
import com.evtetor.weather.home.view.HomeRecyclerView;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WeatherForecast;

import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import app.startup.AnalyticsEventsKt;

import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.weather.ui.XorCipher;
import app.weather.ui.binding.DailyWeatherPreviewBinding;
import app.weather.ui.binding.ItemDailyWeatherPreviewBinding;
import app.weather.ui2.LaunchClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

public final class A2TodayTomorrow extends ConstraintLayout {
  /**
   * Taken from the first current-conditions entry of the last bound response and used only to mark
   * today's card; null when the response has no current data.
   */
  public Temperature curTemperature;
  /**
   * Cards in display order, history days first and forecast days after; rebuilt from scratch on
   * each bindForecast and read by position in DailyAdapter.
   */
  public final ArrayList<DayItem> items = new ArrayList<>();
  public final DailyWeatherPreviewBinding binding;
  public City city;
  /**
   * Null until bindForecast runs; while it is null onBindViewHolder sets nothing, and once set it
   * scopes every observer registered for a card.
   */
  public LifecycleOwner lifecycleOwner;
  public DailyAdapter adapter = new DailyAdapter();

  public A2TodayTomorrow(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Inflated with attachToRoot false and then added by hand, so the layout root becomes a
      // child of this view and can be cast to ConstraintLayout below.
      View view = LayoutInflater.from(context).inflate(R.layout.layout_daily_weather_preview, this, false);
      addView(view);
      ConstraintLayout layout = (ConstraintLayout) view;
      // every bound view must exist in the layout, otherwise the missing id is reported
      int missingId = R.id.iv_see_more;
      AppCompatImageView ivSeeMore = view.findViewById(R.id.iv_see_more);
      if (ivSeeMore != null) {
          missingId = R.id.rv_daily_weather;
          HomeRecyclerView rvDailyWeather = view.findViewById(R.id.rv_daily_weather);
          if (rvDailyWeather != null) {
              missingId = R.id.tv_title;
              AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
              if (tvTitle != null) {
                  // The layout root is passed as both root and container, so the click listener
                  // set on container covers the whole preview.
                  binding = new DailyWeatherPreviewBinding(layout, layout, ivSeeMore, rvDailyWeather, tvTitle);
                  final View container = binding.container;
                  container.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          long now = System.currentTimeMillis();
                          // ignore repeated clicks within 800 ms
                          if (now - AppGlobals.getViewTag(container) > 800L || container instanceof Checkable) {
                              AppGlobals.setViewTag(container, now);

                              final String intType = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                              // The popup event is sent before the city checks, so a tap is
                              // reported even when no city is bound and no screen opens.
                              AnalyticsEventsKt.sendPopupEvent(intType,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      null,
                                      4194302);

                              City city = A2TodayTomorrow.this.city;
                              // Navigation needs both a bound city and its key; without either,
                              // the tap only sends the analytics event.
                              if(city!=null) {
                                  String key = city.getKey();
                                  if(key!=null) {
                                      City named = A2TodayTomorrow.this.city;
                                      String area = null;
                                      String name;
                                      if (named == null) {
                                          name = null;
                                      } else {
                                          name = named.getLocalizedName();
                                      }
                                      if (named != null) {
                                          AdministrativeArea administrativeArea = named.getAdministrativeArea();
                                          if (administrativeArea != null) {
                                              area = administrativeArea.getLocalizedName();
                                          }
                                      }
                                      // Display name example: name "Lyon" and area "Rhône" give
                                      // "Lyon, Rhône"; with only one present that one is used
                                      // alone, and with neither the name is an empty string.
                                      if (name != null && area != null) {
                                          name = name + ", " + area;
                                      } else if (name == null) {
                                          if (area != null) {
                                              name = area;
                                          } else {
                                              name = "";
                                          }
                                      }
                                      DailyActivity.Companion.start(context, key, name, true);
                                  }
                              }
                          }
                      }
                  });
                  // Days scroll side by side; the adapter is the same DailyAdapter instance that
                  // bindForecast notifies.
                  binding.rvDailyWeather.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                  binding.rvDailyWeather.setAdapter(adapter);

                  binding.rvDailyWeather.addOnScrollListener(
                          new RecyclerView.OnScrollListener() {
                              @Override
                              public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                  // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the event
                                  // fires when the user starts dragging, not for programmatic
                                  // scrolls, which settle without a drag.
                                  if (newState == 1) {
                                      AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                                              null,
                                              null,
                                              null,
                                              null,
                                              null,
                                              null,
                                              null,
                                              null,
                                              510);
                                  }
                              }
                          });
                  // Returning here skips the exception below, which is reached only when one of
                  // the three views is absent.
                  return;
              }
          }
      }
      // missingId holds the last id looked up, so the message names the first view that was not
      // found.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
  }

  /**
   * A null info still works: startTime falls back to the system clock, curTemperature becomes null
   * and the strip is emptied.
   */
  public final void bindForecast(LifecycleOwner lifecycleOwner, ResponseWeatherForecast info, City city) {
      this.lifecycleOwner = lifecycleOwner;
      this.city = city;
      Long ct = info == null ? null : info.getCurrentTime();
      // LaunchClock.startTime is static and read by every onBindViewHolder to decide which card is
      // today, so the response's current time wins over the device clock when present.
      LaunchClock.startTime = ct == null ? System.currentTimeMillis() : ct;

      Temperature temperature = null;
      if (info != null) {
          List<CurrentWeatherInfo> currentWeatherInfos;
          currentWeatherInfos = info.getCurrent();
          if (currentWeatherInfos != null) {
              CurrentWeatherInfo cur = AppGlobals.firstOrNull(currentWeatherInfos);
              if(cur!=null) {
                  temperature = cur.getTemperature();
              }
          }
      }
      curTemperature = temperature;

      // Cleared before rebuilding so that repeated binds replace the cards rather than append to
      // them.
      items.clear();

      //拼接数据
      ArrayList<DailyForecast> forecasts = new ArrayList<>();
      if (info != null) {
          // History days are added before forecast days, so past days sit to the left of upcoming
          // ones in the strip.
          List<DailyForecast> histories = info.getHistoryDaily();
          if (histories != null) {
              forecasts.addAll(histories);
          }
      }
      if (info != null) {
          WeatherForecast w = info.getDaily();
          if (w != null) {
              List<DailyForecast> daily = w.getDailyForecasts();
              if (daily != null) {
                  forecasts.addAll(daily);
              }
          }
      }
      Double mMin = null;
      Double mMax = null;
      // Range scan: the first non-null value seeds each bound and later values widen it; days
      // missing a value are skipped, and if every day lacks one the bound stays null.
      for (DailyForecast item : forecasts) {
          Double max = item.getTemperature() == null || item.getTemperature().getMaximum() == null ? null : item.getTemperature().getMaximum().getValue();
          Double min = item.getTemperature() == null || item.getTemperature().getMinimum() == null ? null : item.getTemperature().getMinimum().getValue();
          if(mMax==null) mMax = max;
          if(mMin==null) mMin = min;
          if (max != null && mMax != null) {
              mMax = Math.max(mMax, max);
          }
          if (min != null && mMin != null) {
              mMin = Math.min(mMin, min);
          }
      }
      // Both bounds are truncated toward zero and then raised by one: 31.6 gives 32, −2.4 gives
      // −1, and no data gives 0. Every DayItem gets the same pair, so all range bars share one
      // scale.
      int maxTemp = mMax == null ? 0 : (int) (double) mMax + 1;
      int minTemp = mMin == null ? 0 : (int) (double) mMin + 1;
      for (DailyForecast item : forecasts) {
          items.add(new DayItem(maxTemp, minTemp, item));
      }
      // A full refresh, since the whole list was replaced.
      adapter.notifyDataSetChanged();
  }

  /**
   * Pairs one day's forecast with the strip-wide bounds computed in bindForecast, which
   * TempratureView uses as its scale.
   */
  public static final class DayItem {
      public final int maxTemp;
      public final int minTemp;
      public final DailyForecast forecast;

      public DayItem(int maxTemp, int minTemp, DailyForecast forecast) {
          this.maxTemp = maxTemp;
          this.minTemp = minTemp;
          this.forecast = forecast;
      }
  }

  /**
   * An inner class because it reads items, lifecycleOwner and curTemperature from the enclosing
   * view.
   */
  public final class DailyAdapter extends RecyclerView.Adapter<DayViewHolder> {
      @NonNull
      @Override
      public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
          // attachToRoot is false because RecyclerView attaches item views itself.
          View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_daily_weather_preview, parent, false);
          ConstraintLayout layout = (ConstraintLayout) view;
          // every bound view must exist in the layout, otherwise the missing id is reported
          int missingId = R.id.cover;
          View cover = view.findViewById(R.id.cover);
          if (cover != null) {
              missingId = R.id.iv_icon;
              AppCompatImageView ivIcon = view.findViewById(R.id.iv_icon);
              if (ivIcon != null) {
                  missingId = R.id.temperatureView;
                  TempratureView temperatureView = view.findViewById(R.id.temperatureView);
                  if (temperatureView != null) {
                      missingId = R.id.tv_date;
                      AppCompatTextView tvDate = view.findViewById(R.id.tv_date);
                      if (tvDate != null) {
                          missingId = R.id.tv_temperature_max;
                          AppCompatTextView tvTemperatureMax = view.findViewById(R.id.tv_temperature_max);
                          if (tvTemperatureMax != null) {
                              missingId = R.id.tv_temperature_min;
                              AppCompatTextView tvTemperatureMin = view.findViewById(R.id.tv_temperature_min);
                              if (tvTemperatureMin != null) {
                                  missingId = R.id.tv_week;
                                  AppCompatTextView tvWeek = view.findViewById(R.id.tv_week);
                                  if (tvWeek != null) {
                                      missingId = R.id.vw_gap_line;
                                      View vwGapLine = view.findViewById(R.id.vw_gap_line);
                                      if (vwGapLine != null) {
                                          ItemDailyWeatherPreviewBinding itemBinding = new ItemDailyWeatherPreviewBinding(layout, layout, cover, ivIcon,
                                                  temperatureView, tvDate, tvTemperatureMax, tvTemperatureMin, tvWeek, vwGapLine);
                                          return new DayViewHolder(itemBinding);
                                      }
                                  }
                              }
                          }
                      }
                  }
              }
          }
          // As in the constructor, the message names the first view id not found in the item
          // layout.
          String resourceName = view.getResources().getResourceName(missingId);
          throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
      }

      @Override
      public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
          // With no owner yet, nothing is set, so a recycled holder keeps the content of the day
          // it showed before.
          LifecycleOwner owner = lifecycleOwner;
          if(owner!=null) {
              DayItem item = items.get(position);
              Temperature tmp = getMCurTemperature();
              // The divider is hidden on the first card only, so the strip has no leading
              // separator.
              holder.binding.vwGapLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
              DailyForecast forecast = item.forecast;
              Context context = holder.binding.root.getContext();
              Calendar calendar = Calendar.getInstance();
              // A fresh calendar set to the shared start time on each bind; its time zone is
              // replaced below by the zone parsed from the day's date.
              calendar.setTimeInMillis(LaunchClock.startTime);
              String dt = forecast.getDate();
              // Cards whose date string is null are left untouched, including the icon and the
              // temperatures.
              if(dt!=null) {
                  //icon
                  holder.binding.ivIcon.setImageResource(WeatherIconMapper.INSTANCE.smallIconFor(forecast.getDay() == null ? null : forecast.getDay().getIcon()));
                  //date
                  TimeZone zone = AppGlobals.parseZone(dt);
                  // The parsed zone governs the today check and both formatted date labels.
                  calendar.setTimeZone(zone);
                  Long dttime = forecast.getEpochDate();
                  // epochDate is in seconds: 1700000000 becomes 1700000000000 ms, and a missing
                  // value becomes 0, the Unix epoch.
                  long time = (dttime == null ? 0 : dttime) * 1000L;
                  final boolean isToday = CalendarUtils.isSameDayMillis(calendar, time);
                  // isCurrent comes from CalendarUtils.isBeforeMillis on the start-time calendar
                  // and this day's time, and it decides whether the cover overlay is shown.
                  final boolean isCurrent = CalendarUtils.isBeforeMillis(calendar, time);
                  // Today's card shows the localized "today" string instead of the formatted
                  // label.
                  String dateStr = isToday ? context.getString(R.string.today) : AppGlobals.formatMillis(time, XorCipher.xorDecode(new byte[]{}, new byte[]{}), zone);
                  holder.binding.tvWeek.setText(dateStr);
                  UnitSettings instance = UnitSettings.instance;
                  AppCompatTextView tvDateOfMonth = holder.binding.tvDate;
                  // Formatted once now with the current pattern; the dateUnit observer below
                  // formats it again when the unit changes.
                  tvDateOfMonth.setText(AppGlobals.formatMillis(time, instance.getDateFormatPattern(), zone));
                  //时间格式刷新
                  owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                      @Override
                      public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                          // Each bind adds another lifecycle observer on owner that forwards every
                          // event to UnitSettings.
                          UnitSettings.onDateMillisOwnerEvent(owner, source, event);
                      }
                  });
                  // The lambda captures this card's text view, time and zone, so a change of date
                  // unit reformats the label in place.
                  UnitSettings.dateUnit.observe(owner, value -> UnitSettings.onDateMillisUnitChanged(tvDateOfMonth, time, zone, value));
                  //current
                  holder.binding.cover.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
                  //temperature
                  TemperatureInfo temperature = forecast.getTemperature();
                  // Maximum and minimum are bound separately through UnitSettings, so a day with
                  // only one of them still shows that one.
                  if (temperature != null) {
                      TemperatureValue max = temperature.getMaximum();
                      if (max != null) {
                          instance.bindTemperatureValue(holder.binding.tvTemperatureMax, owner, max, null);
                      }
                      TemperatureValue min = temperature.getMinimum();
                      if (min != null) {
                          instance.bindTemperatureValue(holder.binding.tvTemperatureMin, owner, min, null);
                      }
                      // The range bar needs both values; without them, a recycled holder keeps its
                      // previous bar and marker.
                      if (temperature.getMinimum() != null && temperature.getMinimum().getValue() != null && temperature.getMaximum() != null && temperature.getMaximum().getValue() != null) {
                          TempratureView temperatureView = holder.binding.temperatureView;
                          double l = temperature.getMinimum().getValue();
                          double r = temperature.getMaximum().getValue();
                          // The view is invalidated only when one of its four inputs changed;
                          // values are ordered so that lower ≤ upper and min ≤ max even if the
                          // data has them swapped.
                          if (l != temperatureView.lowerTemp || r != temperatureView.upperTemp || item.minTemp != temperatureView.minTemp || item.maxTemp != temperatureView.maxTemp) {
                              temperatureView.lowerTemp = Math.min(l, r);
                              temperatureView.upperTemp = Math.max(l, r);
                              temperatureView.minTemp = Math.min(item.minTemp, item.maxTemp);
                              temperatureView.maxTemp = Math.max(item.minTemp, item.maxTemp);
                              temperatureView.invalidate();
                          }
                          // Only today's card gets a current-temperature marker; other cards clear
                          // it so that recycled holders don't keep one.
                          if (isToday && tmp != null) {
                              Integer unitType;
                              unitType = temperature.getMaximum().getUnitType();
                              // If the forecast maximum's unit type equals the imperial entry's
                              // unit type, the imperial value is used; otherwise the metric value
                              // is used. Either can be null, which clears the marker.
                              Double d = Objects.equals(unitType, tmp.getImperial() == null ? null : tmp.getImperial().getUnitType()) ? (tmp.getImperial() == null ? null : tmp.getImperial().getValue()) : (tmp.getMetric() == null ? null : tmp.getMetric().getValue());
                              holder.binding.temperatureView.setCurTemp(d);
                          } else {
                              holder.binding.temperatureView.setCurTemp(null);
                          }
                      }
                  }
              }
          }
      }

      @Override
      public int getItemCount() {
          return items.size();
      }

  }
  /**
   * Keeps the item binding so onBindViewHolder reaches the card views without further lookups.
   */
  public static final class DayViewHolder extends RecyclerView.ViewHolder {
      public final ItemDailyWeatherPreviewBinding binding;

      public DayViewHolder(ItemDailyWeatherPreviewBinding binding) {
          super(binding.root);
          this.binding = binding;
      }
  }

    public final DailyWeatherPreviewBinding getMBinding() {
        return binding;
    }

    public final Temperature getMCurTemperature() {
        return curTemperature;
    }

    /**
     * Changes only the stored value; cards already drawn keep their marker until they are bound
     * again.
     */
    public final void setMCurTemperature(Temperature temperature) {
        curTemperature = temperature;
    }
}
