/*
 * Shows the detail page for a life-service index, either as an allergy summary over five allergen
 * rows or as one index with its level, and lists the weather factors behind it. onCreateView binds
 * every view by id. onViewCreated then picks a mode from bundle arguments read through lazy
 * getters. Both modes end in bindFactorList, which reads the forecast cached under the key
 * argument and fills one row per factor. Level colours fall back to two five-entry drawable
 * tables, and a one-shot layout listener finally resizes the header background.
 */
package app.lifeservice.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.evtetor.weather.R;
import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.IndexItem;
import com.telvivo.weather.model.MeasurementValue;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.TwelveHoursWeather;
import com.telvivo.weather.model.WindDirection;
import com.telvivo.weather.model.WindGustInfo;
import com.telvivo.weather.model.WindInfo;

import app.weather.ui.XorCipher;
import app.ui.binding3.WeatherSummaryBinding;
import app.ui.binding3.LifeServiceDetailBinding;
import app.weather.UnitSettings;
import app.listeners.AppGlobals;
import app.listeners.CalendarUtils;
import app.support.KeyBuilder;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import kotlin.LazyKt;
import kotlin.ResultKt;

public final class LifeServiceDetailFragment extends Fragment {
   public static final LifeServiceDetailFragment.Companion Companion = new LifeServiceDetailFragment.Companion(null);
   public static final Integer[] gradientBackgrounds;
   public static final Integer[] cornerBackgrounds;
   /**
    * Set in onCreateView and read by every show and bind method and by the layout listener, so
    * none of those may run before the view has been created.
    */
   public LifeServiceDetailBinding binding;
   /**
    * Each argument is read from the bundle on first access and then kept by the Lazy, so a bundle
    * changed afterwards is not seen again.
    */
   public final Lazy keyArg$delegate;
   public final Lazy detailArg$delegate;
   public final Lazy indexItemArg$delegate;
   public final Lazy dailyArg$delegate;

   public LifeServiceDetailFragment() {
      // Key for the shared forecast cache. A missing bundle or missing entry falls back to an
      // empty string rather than null.
      this.keyArg$delegate = LazyKt.lazy(new Function0<String>() {
         @Override
         public String invoke() {
            Bundle arguments = getArguments();
            if (arguments != null) {
               String value = arguments.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
               if (value != null) {
                  return value;
               }
            }
            return "";
         }
      });
      // Anything stored under the key that is not an IndexGroup, including the case of no bundle
      // at all, reads as null. onViewCreated treats that as nothing to show.
      this.detailArg$delegate = LazyKt.lazy(new Function0<IndexGroup>() {
         @Override
         public IndexGroup invoke() {
            Bundle arguments = getArguments();
            Serializable serializable;
            if (arguments == null) {
               serializable = null;
            } else {
               serializable = arguments.getSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return serializable instanceof IndexGroup ? (IndexGroup) serializable : null;
         }
      });
      // The single index item used in single-index mode. It is null unless the stored value really
      // is an IndexItem.
      this.indexItemArg$delegate = LazyKt.lazy(new Function0<IndexItem>() {
         @Override
         public IndexItem invoke() {
            Bundle arguments = getArguments();
            Serializable serializable;
            if (arguments == null) {
               serializable = null;
            } else {
               serializable = arguments.getSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return serializable instanceof IndexItem ? (IndexItem) serializable : null;
         }
      });
      // The day summary whose five items feed the allergen rows. If it is null, allergy mode is
      // never entered.
      this.dailyArg$delegate = LazyKt.lazy(new Function0<DailyIndexSummary>() {
         @Override
         public DailyIndexSummary invoke() {
            Bundle arguments = getArguments();
            Serializable serializable;
            if (arguments == null) {
               serializable = null;
            } else {
               serializable = arguments.getSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return serializable instanceof DailyIndexSummary ? (DailyIndexSummary) serializable : null;
         }
      });
   }

   /**
    * Allergy mode shows the allergen block, hides the level button and wires the info button. It
    * then fills the five rows and builds the header from the group, level and item that the day
    * summary's selectAll returns.
    */
   public final void showContent() {
      // 0 is View.VISIBLE and 8 is View.GONE. showIndexDetail sets the opposite pair, so each mode
      // hides the other's block.
      this.binding.allergyContent.setVisibility(0);
      this.binding.levelButton.setVisibility(8);
      View infoButton = this.binding.infoButton;
      // The info button opens the fixed allergy explanation dialog, with an 800 ms debounce.
      infoButton.setOnClickListener(new AllergyClickListener(infoButton, 800L, this));
      IndexGroup detail = this.getDetailArg();
      if (detail != null) {
         // Nothing beyond the visibility and the info button is bound unless both a group argument
         // and a day summary exist.
         DailyIndexSummary day = (DailyIndexSummary) this.dailyArg$delegate.getValue();
         if (day != null) {
            this.binding.categoryIcon.setImageResource(detail.iconRes);
            this.binding.categoryTitleText.setText(detail.nameRes);
            // The row order is fixed: the day's first through fifth items go to dust and dander,
            // tree, grass, ragweed and mold in that order, so the summary's item order must match
            // these rows.
            this.bindCategoryRow(this.binding.dustDander, LifeIndexes.dustDander, day.firstItem);
            this.bindCategoryRow(this.binding.treePollen, LifeIndexes.treePollen, day.secondItem);
            this.bindCategoryRow(this.binding.grassPollen, LifeIndexes.grassPollen, day.thirdItem);
            this.bindCategoryRow(this.binding.ragweedPollen, LifeIndexes.ragweedPollen, day.fourthItem);
            this.bindCategoryRow(this.binding.moldRow, LifeIndexes.mold, day.fifthItem);
            // The Triple carries a group, its level and an item. Each part may be null, and the
            // header is changed only when both the group and the level exist.
            Triple maxPair = day.selectAll();
            if (maxPair != null) {
               IndexGroup maxGroup = (IndexGroup) maxPair.getFirst();
               if (maxGroup != null) {
                  CategoryLevel level = (CategoryLevel) maxPair.getSecond();
                  if (level != null) {
                     View headBg = this.binding.headBg;
                     Resources resources = this.getResources();
                     // A level without its own gradient uses the shared table. For example,
                     // levelIndex 3 picks gradientBackgrounds[2]. There is no range check here, so
                     // levelIndex must be between 1 and 5.
                     int gradientRes = level.gradientBackgroundRes;
                     headBg.setBackground(ResourcesCompat.getDrawable(resources,
                           gradientRes == 0 ? gradientBackgrounds[level.levelIndex - 1].intValue() : gradientRes, null));
                     TextView levelText = this.binding.categoryLevelText;
                     int titleRes = level.titleRes;
                     String title;
                     // A level without its own title resource shows the item's raw category text,
                     // or null text when selectAll returned no item.
                     if (titleRes == 0) {
                        IndexItem maxItem = (IndexItem) maxPair.getThird();
                        title = maxItem == null ? null : maxItem.getCategory();
                     } else {
                        title = this.getString(titleRes);
                     }
                     levelText.setText(title);
                     this.binding.categoryDescText.setText(this.getString(level.descriptionRes));
                     // Factors are listed for the selected group, at the day's date string and
                     // epoch.
                     this.bindFactorList(maxGroup, day.date, day.epochDate);
                     // The major-allergens heading is formatted with the selected group's name.
                     this.binding.majorAllergensTitle.setText(this.getString(R.string.life_svc_allergy_major,
                           this.getString(maxGroup.nameRes)));
                  }
                  // Safety tips are set whenever a group was found, even when its level was null
                  // and the header was left alone.
                  this.binding.safetyTipsText.setText(this.getString(maxGroup.safetyTipsRes));
               }
            }
         }
      }
   }

   /**
    * Fills one allergen row with its icon and name and a tap handler for that row's group. It then
    * picks the row's label and pill colour from the level whose categoryValue equals the item's.
    */
   public final void bindCategoryRow(WeatherSummaryBinding brv, IndexGroup group, IndexItem quality) {
      brv.iconImage.setImageResource(group.rowIconRes);
      brv.nameText.setText(group.nameRes);
      View root = brv.root;
      // Each row's tap opens the level dialog for its own group, not for the group selected in the
      // header.
      root.setOnClickListener(new AllergenDetailClickListener(root, 800L, this, group));
      CategoryLevel level;
      if (quality != null) {
         // This is a linear search, and the first level whose categoryValue equals the item's
         // wins. A missing item or no match both fall back to the first level, so a group's levels
         // must never be empty.
         Iterator<CategoryLevel> iterator = group.levels.iterator();
         Object candidate;
         do {
            if (!iterator.hasNext()) {
               candidate = null;
               break;
            }
            candidate = iterator.next();
         } while (!Intrinsics.areEqual(((CategoryLevel) candidate).categoryValue, quality.getCategoryValue()));
         level = (CategoryLevel) candidate;
         if (level == null) {
            level = group.levels.get(0);
         }
      } else {
         level = group.levels.get(0);
      }

      int titleRes = level.titleRes;
      // A level without a title resource shows the item's raw category, or an empty label when
      // there is no item.
      if (titleRes == 0) {
         brv.degreeText.setText(quality != null ? quality.getCategory() : "");
      } else {
         // A failing resource lookup is caught so the row still gets its background below.
         try {
            brv.degreeText.setText(titleRes);
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }
      }

      if (level.corner == 0) {
         // For example, levelIndex 2 gives index 1, while levelIndex 0 or 6 is out of range and
         // uses index 0.
         int index = level.levelIndex - 1;
         // Out-of-range levels fall back to the first corner background.
         int safeIndex = index >= 0 && index < cornerBackgrounds.length ? index : 0;
         brv.degreeText.setBackground(ResourcesCompat.getDrawable(this.getResources(), cornerBackgrounds[safeIndex], null));
      } else {
         // If the level's own corner drawable fails to resolve, the error is caught before
         // setBackground runs, so the label keeps its current background.
         try {
            brv.degreeText.setBackground(ResourcesCompat.getDrawable(this.getResources(), level.corner, null));
         } catch (Throwable e) {
            ResultKt.createFailure(e);
         }
      }
   }

   /**
    * Builds the factor rows for a group. It looks up the forecast cached under the key argument
    * and places a calendar at the given epoch in the zone parsed from the date. Each factor id is
    * turned into a localised name and a formatted value, and the container's children are replaced
    * with one inflated row per pair. If no forecast is cached, nothing changes, not even old rows.
    */
   public final void bindFactorList(IndexGroup group, String date, Long epoch) {
      LifeIndexes.IndexHelper indexes = LifeIndexes.helper;
      String key = (String) this.keyArg$delegate.getValue();
      ResponseWeatherForecast forecast;
      // The cache is shared and read under its own lock. Only the lookup is guarded; the returned
      // forecast is used outside the lock.
      synchronized (LifeIndexes.forecastCache) {
         forecast = LifeIndexes.forecastCache.get(key);
      }
      if (forecast != null) {
         TimeZone defaultZone = TimeZone.getDefault();
         // The zone comes from the date string when there is one; otherwise the device's default
         // zone is used.
         TimeZone tz = date != null ? AppGlobals.parseZone(date) : defaultZone;
         Calendar calendar = Calendar.getInstance();
         // A null epoch becomes 0, the start of the Unix epoch.
         long epochSeconds = epoch == null ? 0L : epoch.longValue();
         // Epoch values are in seconds, and multiplying by 1000 gives the milliseconds Calendar
         // expects. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
         calendar.setTimeInMillis(epochSeconds * 1000L);
         calendar.setTimeZone(tz);
         ArrayList<Pair<String, String>> rows = new ArrayList<>();
         // Rows keep the order of group.factorIds. Ids outside 1 to 10 get no string resource, so
         // their name comes from XorCipher instead.
         for (Integer factor : group.factorIds) {
            int factorId = factor.intValue();
            int nameRes;
            switch (factorId) {
               case 1:
                  nameRes = R.string.life_svc_factor_real_feel_high;
                  break;
               case 2:
                  nameRes = R.string.life_svc_factor_real_feel_low;
                  break;
               case 3:
                  nameRes = R.string.life_svc_factor_real_feel_shade_high;
                  break;
               case 4:
                  nameRes = R.string.life_svc_factor_air_quality;
                  break;
               case 5:
                  nameRes = R.string.life_svc_factor_probability_of_precipitation;
                  break;
               case 6:
                  nameRes = R.string.life_svc_factor_max_wind_gusts;
                  break;
               case 7:
                  nameRes = R.string.life_svc_factor_average_wind;
                  break;
               case 8:
                  nameRes = R.string.life_svc_factor_probability_of_thunderstorms;
                  break;
               case 9:
                  nameRes = R.string.life_svc_factor_average_cloud_cover;
                  break;
               case 10:
                  nameRes = R.string.life_svc_factor_max_uv_index;
                  break;
               default:
                  nameRes = 0;
                  break;
            }

            String name = nameRes != 0 ? AppGlobals.getApp().getString(nameRes)
                  : XorCipher.xorDecode(new byte[]{}, new byte[]{});
            String value;
            // Each branch produces a display string or null, and a null makes the factor drop out
            // below instead of showing an empty row.
            switch (factorId) {
               case 1: {
                  // The daily factors find the forecast day that matches the calendar through the
                  // index helper. A missing day or field gives null.
                  DailyForecast daily = indexes.findDailyForecast(calendar, forecast);
                  TemperatureInfo realFeelTemperature;
                  TemperatureValue maximum;
                  if (daily != null && (realFeelTemperature = daily.getRealFeelTemperature()) != null) {
                     maximum = realFeelTemperature.getMaximum();
                  } else {
                     maximum = null;
                  }
                  // This shows the maximum real-feel temperature, formatted by the shared unit
                  // settings.
                  if (maximum != null) {
                     String temperature = UnitSettings.instance.formatTemperatureValue(maximum);
                     UnitSettings.instance.getTemperatureSymbol();
                     value = Intrinsics.stringPlus(temperature, "");
                  } else {
                     value = null;
                  }
                  break;
               }
               case 2: {
                  DailyForecast daily = indexes.findDailyForecast(calendar, forecast);
                  TemperatureInfo realFeelTemperature;
                  TemperatureValue minimum;
                  if (daily != null && (realFeelTemperature = daily.getRealFeelTemperature()) != null) {
                     minimum = realFeelTemperature.getMinimum();
                  } else {
                     minimum = null;
                  }
                  // This shows the minimum real-feel temperature, formatted the same way as the
                  // maximum.
                  if (minimum != null) {
                     String temperature = UnitSettings.instance.formatTemperatureValue(minimum);
                     UnitSettings.instance.getTemperatureSymbol();
                     value = Intrinsics.stringPlus(temperature, "");
                  } else {
                     value = null;
                  }
                  break;
               }
               case 4: {
                  DailyForecast daily = indexes.findDailyForecast(calendar, forecast);
                  List<AirAndPollen> airAndPollen;
                  AirAndPollen pollen;
                  if (daily != null && (airAndPollen = daily.getAirAndPollen()) != null) {
                     // Only the first air-and-pollen entry is used, shown as its value and
                     // category joined by a space.
                     pollen = AppGlobals.firstOrNull(airAndPollen);
                  } else {
                     pollen = null;
                  }
                  if (pollen != null) {
                     value = pollen.getValue() + " " + pollen.getCategory();
                  } else {
                     value = null;
                  }
                  break;
               }
               case 5: {
                  DailyForecast daily = indexes.findDailyForecast(calendar, forecast);
                  DayInfo dayInfo;
                  Integer precipitationProbability;
                  if (daily != null && (dayInfo = daily.getDay()) != null) {
                     precipitationProbability = dayInfo.getPrecipitationProbability();
                  } else {
                     precipitationProbability = null;
                  }
                  if (precipitationProbability != null) {
                     StringBuilder builder = new StringBuilder();
                     // For example, -5 shows as 0, 130 as 100, and 45 passes through unchanged.
                     int probability = precipitationProbability.intValue();
                     // Clamp to 0..100 percent.
                     int percent = 0;
                     if (probability >= 0) {
                        percent = probability;
                     }
                     if (percent > 100) {
                        percent = 100;
                     }
                     value = KeyBuilder.finish(builder, percent, '%');
                  } else {
                     value = null;
                  }
                  break;
               }
               case 6: {
                  // Strongest wind gust among the hourly entries of the same day.
                  TimeZone hourZone = TimeZone.getDefault();
                  Iterable<TwelveHoursWeather> hourly = forecast.getHourly();
                  MeasurementValue maxGust = null;
                  if (hourly != null) {
                     for (TwelveHoursWeather weather : hourly) {
                        String dateTime = weather.getDateTime();
                        if (dateTime != null) {
                           // Each hourly entry's own date-time string sets the zone for the
                           // same-day test, and an entry without one keeps the previous zone. The
                           // calendar stays in the last zone set here for any factor handled after
                           // this one.
                           hourZone = AppGlobals.parseZone(dateTime);
                        }
                        calendar.setTimeZone(hourZone);
                        Long epochDateTime = weather.getEpochDateTime();
                        // Hourly epochs are also in seconds. A missing one becomes 0 and matches
                        // only when the calendar is on that same day.
                        if (CalendarUtils.isSameDayMillis(calendar,
                              (epochDateTime == null ? 0L : epochDateTime.longValue()) * 1000L)) {
                           WindGustInfo windGust = weather.getWindGust();
                           if (windGust == null) {
                              continue;
                           }
                           Double speed = windGust.getSpeed().getValue();
                           if (speed == null) {
                              continue;
                           }
                           double speedValue = speed.doubleValue();
                           // Only a strictly greater speed replaces the current maximum. With
                           // gusts of 20, 35 and 35, the first 35 is kept.
                           if (maxGust != null) {
                              Double maxSpeed = maxGust.getValue();
                              if (!(maxSpeed < speedValue)) {
                                 continue;
                              }
                           }
                           maxGust = windGust.getSpeed();
                        }
                     }
                  }
                  if (maxGust != null) {
                     // The strongest gust is converted to the user's speed unit, formatted with a
                     // DecimalFormat pattern, and followed by the wind unit label.
                     value = Intrinsics.stringPlus(new DecimalFormat(XorCipher.xorDecode(new byte[]{}, new byte[]{}))
                           .format(UnitSettings.instance.convertSpeed(maxGust)), UnitSettings.instance.getWindUnitLabel());
                  } else {
                     value = null;
                  }
                  break;
               }
               case 7: {
                  DailyForecast daily = indexes.findDailyForecast(calendar, forecast);
                  DayInfo dayInfo;
                  WindInfo wind;
                  if (daily != null && (dayInfo = daily.getDay()) != null) {
                     wind = dayInfo.getWind();
                  } else {
                     wind = null;
                  }
                  if (wind != null) {
                     StringBuilder builder = new StringBuilder();
                     WindDirection direction = wind.getDirection();
                     // This shows the direction's localised name, a space, then the wind speed
                     // formatted with its unit.
                     value = builder.append(direction == null ? null : direction.getLocalized()).append(' ')
                           .append(UnitSettings.instance.formatWindWithUnit(wind)).toString();
                  } else {
                     value = null;
                  }
                  break;
               }
               case 10: {
                  DailyForecast daily = indexes.findDailyForecast(calendar, forecast);
                  List<AirAndPollen> airAndPollen;
                  AirAndPollen pollen = null;
                  if (daily != null && (airAndPollen = daily.getAirAndPollen()) != null) {
                     // This takes the first entry whose name equals a decoded constant, unlike
                     // factor 4, which takes the first entry whatever its name.
                     for (AirAndPollen candidate : airAndPollen) {
                        if (Intrinsics.areEqual(candidate.getName(), XorCipher.xorDecode(new byte[]{}, new byte[]{}))) {
                           pollen = candidate;
                           break;
                        }
                     }
                  }
                  if (pollen != null) {
                     value = pollen.getValue() + " " + pollen.getCategory();
                  } else {
                     value = null;
                  }
                  break;
               }
               default:
                  value = null;
                  break;
            }

            // Factors without a value are skipped, so the list can be shorter than factorIds or
            // even empty.
            if (value == null) {
               continue;
            }
            rows.add(new Pair<>(name, value));
         }

         // Old rows are removed only once a forecast exists, so binding again with a forecast
         // replaces the rows rather than appending to them.
         this.binding.factorsContainer.removeAllViews();
         for (Pair<String, String> row : rows) {
            LayoutInflater inflater = LayoutInflater.from(this.requireContext());
            ViewGroup container = this.binding.factorsContainer;
            // The row is inflated with the container as parent but not attached, then added
            // explicitly, so it gets the container's layout params and is added only once.
            View factorView = inflater.inflate(R.layout.item_weather_factors, container, false);
            container.addView(factorView);
            // viewId tracks the id being looked up so that the exception below can name the view
            // that was missing.
            int viewId = R.id.tv_name;
            AppCompatTextView nameView = factorView.findViewById(R.id.tv_name);
            if (nameView != null) {
               viewId = R.id.tv_value;
               AppCompatTextView valueView = factorView.findViewById(R.id.tv_value);
               if (valueView != null) {
                  nameView.setText(row.getFirst());
                  valueView.setText(row.getSecond());
                  continue;
               }
            }

            // This is reached only when an inflated row lacks tv_name or tv_value; the row layout
            // must contain both.
            String resourceName = factorView.getResources().getResourceName(viewId);
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
         }
      }
   }

   /**
    * Single-index mode hides the allergen block, shows the level button and wires the level and
    * info buttons to the page's group. It fills the header from the level that matches the index
    * item, then lists the factors and safety tips.
    */
   public final void showIndexDetail() {
      this.binding.allergyContent.setVisibility(8);
      this.binding.levelButton.setVisibility(0);
      IndexGroup detail = this.getDetailArg();
      if (detail != null) {
         View levelButton = this.binding.levelButton;
         // The level button opens the group's level dialog and the info button opens its name and
         // description, each with an 800 ms debounce.
         levelButton.setOnClickListener(new FactorDetailClickListener(levelButton, 800L, this, detail));
         View infoButton = this.binding.infoButton;
         infoButton.setOnClickListener(new TipClickListener(infoButton, 800L, this, detail));
         this.binding.categoryIcon.setImageResource(detail.iconRes);
         this.binding.categoryTitleText.setText(detail.nameRes);
         // The group's own description is shown first and is replaced only when a matching level
         // is found.
         this.binding.categoryDescText.setText(detail.descriptionRes);
         // Every level is checked. If several share the item's categoryValue, the last one's
         // header wins; if none match, the header keeps its default background and text.
         for (CategoryLevel level : detail.levels) {
            IndexItem item = this.getIndexItemArg();
            // The index item is taken as non-null here, which holds when entered from
            // onViewCreated because that branch checks it.
            if (Intrinsics.areEqual(item.getCategoryValue(), level.categoryValue)) {
               View headBg = this.binding.headBg;
               Resources resources = this.getResources();
               int gradientRes = level.gradientBackgroundRes;
               if (gradientRes == 0) {
                  // This uses the same table fallback as allergy mode and is equally unguarded, so
                  // levelIndex must be between 1 and 5.
                  gradientRes = gradientBackgrounds[level.levelIndex - 1];
               }
               headBg.setBackground(ResourcesCompat.getDrawable(resources, gradientRes, null));
               TextView levelText = this.binding.categoryLevelText;
               int titleRes = level.titleRes;
               String category;
               if (titleRes == 0) {
                  // With no title resource, the item's raw category text is shown as the level.
                  category = this.getIndexItemArg().getCategory();
               } else {
                  category = this.getString(titleRes);
               }
               levelText.setText(category);
               this.binding.categoryDescText.setText(this.getString(level.descriptionRes));
            }
         }

         IndexItem item = this.getIndexItemArg();
         String localDateTime = item.getLocalDateTime();
         // Factors use the item's local date-time for the zone and its epoch for the day.
         this.bindFactorList(detail, localDateTime, this.getIndexItemArg().getEpochDateTime());
         this.binding.safetyTipsText.setText(this.getString(detail.safetyTipsRes));
      }
   }

   /**
    * Returns the lazily read IndexItem argument, which is null when absent or of another type.
    */
   public final IndexItem getIndexItemArg() {
      return (IndexItem) this.indexItemArg$delegate.getValue();
   }

   public final IndexGroup getDetailArg() {
      return (IndexGroup) this.detailArg$delegate.getValue();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Views are bound by id in a fixed order. missingId always holds the id about to be looked
      // up, so the first absent view falls through to the exception naming it.
      View view = inflater.inflate(R.layout.fragment_life_service_detail_page, container, false);
      int missingId = R.id.cl_allergens;
      ConstraintLayout allergyContent = view.findViewById(R.id.cl_allergens);
      if (allergyContent != null) {
         missingId = R.id.cl_factors;
         ConstraintLayout factorsLayout = view.findViewById(R.id.cl_factors);
         if (factorsLayout != null) {
            missingId = R.id.cl_safety_tips;
            ConstraintLayout safetyTipsLayout = view.findViewById(R.id.cl_safety_tips);
            if (safetyTipsLayout != null) {
               missingId = R.id.inc_dust_dander;
               View dustDanderView = view.findViewById(R.id.inc_dust_dander);
               if (dustDanderView != null) {
                  // Each included allergen row is wrapped in WeatherSummaryBinding, which exposes
                  // the icon, name and label that bindCategoryRow fills.
                  WeatherSummaryBinding dustDander = WeatherSummaryBinding.bind(dustDanderView);
                  missingId = R.id.inc_grass_pollen;
                  View grassPollenView = view.findViewById(R.id.inc_grass_pollen);
                  if (grassPollenView != null) {
                     WeatherSummaryBinding grassPollen = WeatherSummaryBinding.bind(grassPollenView);
                     missingId = R.id.inc_mold;
                     View moldView = view.findViewById(R.id.inc_mold);
                     if (moldView != null) {
                        WeatherSummaryBinding moldRow = WeatherSummaryBinding.bind(moldView);
                        missingId = R.id.inc_ragweed_pollen;
                        View ragweedPollenView = view.findViewById(R.id.inc_ragweed_pollen);
                        if (ragweedPollenView != null) {
                           WeatherSummaryBinding ragweedPollen = WeatherSummaryBinding.bind(ragweedPollenView);
                           missingId = R.id.inc_tree_pollen;
                           View treePollenView = view.findViewById(R.id.inc_tree_pollen);
                           if (treePollenView != null) {
                              WeatherSummaryBinding treePollen = WeatherSummaryBinding.bind(treePollenView);
                              missingId = R.id.iv_category_icon;
                              AppCompatImageView categoryIcon = view.findViewById(R.id.iv_category_icon);
                              if (categoryIcon != null) {
                                 missingId = R.id.ll_factors_container;
                                 LinearLayout factorsContainer = view.findViewById(R.id.ll_factors_container);
                                 if (factorsContainer != null) {
                                    missingId = R.id.nsv_content;
                                    NestedScrollView contentScroll = view.findViewById(R.id.nsv_content);
                                    if (contentScroll != null) {
                                       missingId = R.id.tv_category_desc;
                                       AppCompatTextView categoryDescText = view.findViewById(R.id.tv_category_desc);
                                       if (categoryDescText != null) {
                                          missingId = R.id.tv_category_level;
                                          AppCompatTextView categoryLevelText = view.findViewById(R.id.tv_category_level);
                                          if (categoryLevelText != null) {
                                             missingId = R.id.tv_category_title;
                                             AppCompatTextView categoryTitleText = view.findViewById(R.id.tv_category_title);
                                             if (categoryTitleText != null) {
                                                missingId = R.id.tv_factors_title;
                                                AppCompatTextView infoButton = view.findViewById(R.id.tv_factors_title);
                                                if (infoButton != null) {
                                                   missingId = R.id.tv_major_allergens_title;
                                                   AppCompatTextView majorAllergensTitle = view.findViewById(R.id.tv_major_allergens_title);
                                                   if (majorAllergensTitle != null) {
                                                      missingId = R.id.tv_mean;
                                                      AppCompatTextView levelButton = view.findViewById(R.id.tv_mean);
                                                      if (levelButton != null) {
                                                         missingId = R.id.tv_safety_tips_content;
                                                         AppCompatTextView safetyTipsText = view.findViewById(R.id.tv_safety_tips_content);
                                                         if (safetyTipsText != null) {
                                                            missingId = R.id.tv_safety_tips_title;
                                                            AppCompatTextView safetyTipsTitle = view.findViewById(R.id.tv_safety_tips_title);
                                                            if (safetyTipsTitle != null) {
                                                               missingId = R.id.vw_h_gap_1;
                                                               View horizontalGap = view.findViewById(R.id.vw_h_gap_1);
                                                               if (horizontalGap != null) {
                                                                  missingId = R.id.vw_head_bg;
                                                                  View headBg = view.findViewById(R.id.vw_head_bg);
                                                                  if (headBg != null) {
                                                                     missingId = R.id.vw_hold_1;
                                                                     View holdView = view.findViewById(R.id.vw_hold_1);
                                                                     if (holdView != null) {
                                                                        missingId = R.id.vw_v_gap_1;
                                                                        View verticalGap1 = view.findViewById(R.id.vw_v_gap_1);
                                                                        if (verticalGap1 != null) {
                                                                           missingId = R.id.vw_v_gap_2;
                                                                           View verticalGap2 = view.findViewById(R.id.vw_v_gap_2);
                                                                           if (verticalGap2 != null) {
                                                                              // The binding is kept on the fragment for later use,
                                                                              // and its root becomes the fragment's view.
                                                                              return (this.binding = new LifeServiceDetailBinding((ConstraintLayout) view,
                                                                                    allergyContent, factorsLayout, safetyTipsLayout, dustDander,
                                                                                    grassPollen, moldRow, ragweedPollen, treePollen, categoryIcon,
                                                                                    factorsContainer, contentScroll, categoryDescText,
                                                                                    categoryLevelText, categoryTitleText, infoButton,
                                                                                    majorAllergensTitle, levelButton, safetyTipsText,
                                                                                    safetyTipsTitle, horizontalGap, headBg, holdView,
                                                                                    verticalGap1, verticalGap2)).root;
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
                  }
               }
            }
         }
      }

      // This is reached only when a lookup returned null, and the message carries that view's
      // resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Object result;
      try {
         IndexGroup detail = this.getDetailArg();
         // Allergy mode needs indexId equal to Integer.MAX_VALUE and a day summary. Otherwise a
         // group plus an index item selects single-index mode, and with neither the page is left
         // unfilled.
         if (detail != null && Integer.MAX_VALUE == detail.indexId && this.dailyArg$delegate.getValue() != null) {
            this.showContent();
         } else if (this.getDetailArg() != null && this.getIndexItemArg() != null) {
            this.showIndexDetail();
         }
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }
      // The listener is registered after the content is bound so that the header is sized from the
      // filled layout on the next pass. It removes itself when it runs.
      view.getViewTreeObserver().addOnGlobalLayoutListener(new HeightAdjustListener(view, this));
   }

   static {
      // Both tables hold five entries in the same level order, read at levelIndex - 1 for levels 1
      // to 5.
      gradientBackgrounds = new Integer[]{R.drawable.bg_g_009559_42bb39, R.drawable.bg_g_c99100_e8af14,
            R.drawable.bg_g_fb6100_ff812e, R.drawable.bg_g_cd3c3c_df6666, R.drawable.bg_g_650985_e05778};
      cornerBackgrounds = new Integer[]{R.drawable.bg_42bc39_r_max, R.drawable.bg_e9af01_r_max,
            R.drawable.bg_ff8b3f_r_max, R.drawable.bg_d23c3c_r_max, R.drawable.bg_793495_r_max};
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }
}
