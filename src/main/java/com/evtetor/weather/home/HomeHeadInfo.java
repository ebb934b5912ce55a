/*
 * Builds and fills the top section of the home screen: current temperature and unit, daily high
 * and low, feels-like value, weather text, wind, a country alert row, a looping Lottie animation
 * chosen from the current icon code, and the daily headline. The constructor inflates the layout
 * into a binding and attaches two throttled click listeners that keep a reference to this view:
 * the whole block opens the temperature unit menu and the alert row opens the bad-weather screen.
 * bindData stores the forecast and city in fields, and updateTemperature and updateBackground read
 * those fields, so they reflect whatever was bound last. Detaching from the window stops the alert
 * pulse animator and releases the Lottie view.
 */
package com.evtetor.weather.home;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;
import com.evtetor.weather.notify.WeatherService;
import com.evtetor.weather.widget.MainWeatherWidget1;
import com.evtetor.weather.widget.MainWeatherWidget2;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CountryAlert;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.Description;
import com.telvivo.weather.model.HeadLine;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.Temperature;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WeatherForecast;
import com.telvivo.weather.model.WindInfo;

import ad.loader.AdLoader2;
import app.listeners.AppGlobals;

import app.weather.ui.XorCipher;
import app.weather.ui.databinding.TodayHeadInfoBinding;
import app.weather.UnitSettings;
import app.weather.Request;
import app.weather.WeatherMappingKt;
import app.weather.WeatherIconMapper;
import app.weather.ForecastRepository;
import app.weather.city.CityEntry;

import java.util.List;
import kotlin.ResultKt;

public final class HomeHeadInfo extends ConstraintLayout {
    /**
     * View references resolved once in the constructor; every view except textClock and
     * locationText is checked for null before the binding is built.
     */
    public final TodayHeadInfoBinding binding;
    /**
     * Forecast from the latest bindData call; null until then, and every reader treats null as no
     * data.
     */
    public ResponseWeatherForecast weatherForecast;
    /**
     * City from the latest bindData call; BadWeatherClickListener reads it to open the hint screen
     * for its key.
     */
    public City city;
    /**
     * Pulses the alert icon between 0.9x and 1.1x scale; bindData starts it only when alerts
     * exist, and it is cancelled on detach.
     */
    public final ValueAnimator scaleAnimator;
    public final TodayHeadInfoBinding getMBinding() {
        return binding;
    }

    public HomeHeadInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added by hand, so the inflated root becomes a
        // child ConstraintLayout inside this one.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_today_head_info, this, false);
        addView(inflate);
        // i always holds the id of the view being looked up, so if a lookup fails, the exception
        // below can name exactly that resource.
        int i = R.id.badWeather;
        TextView textView = (TextView) inflate.findViewById(R.id.badWeather);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.ivAlert;
            AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.ivAlert);
            if (appCompatImageView != null) {
                i = R.id.ivArrowEnd;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) inflate.findViewById(R.id.ivArrowEnd);
                if (appCompatImageView2 != null) {
                    i = R.id.rlBadWeather;
                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflate.findViewById(R.id.rlBadWeather);
                    if (linearLayoutCompat != null) {
                        i = R.id.tipTemperature;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tipTemperature);
                        if (appCompatTextView != null) {
                            i = R.id.tvFeelsLike;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) inflate.findViewById(R.id.tvFeelsLike);
                            if (appCompatTextView2 != null) {
                                i = R.id.tvLine;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) inflate.findViewById(R.id.tvLine);
                                if (appCompatTextView3 != null) {
                                    i = R.id.tv_summary;
                                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_summary);
                                    if (textView2 != null) {
                                        i = R.id.tvTemperature;
                                        TextView textView3 = (TextView) inflate.findViewById(R.id.tvTemperature);
                                        if (textView3 != null) {
                                            i = R.id.tvTemperatureGap;
                                            TextView textView4 = (TextView) inflate.findViewById(R.id.tvTemperatureGap);
                                            if (textView4 != null) {
                                                i = R.id.tvTemperatureMax;
                                                TextView textView5 = (TextView) inflate.findViewById(R.id.tvTemperatureMax);
                                                if (textView5 != null) {
                                                    i = R.id.tvTemperatureMin;
                                                    TextView textView6 = (TextView) inflate.findViewById(R.id.tvTemperatureMin);
                                                    if (textView6 != null) {
                                                        i = R.id.tvUnit;
                                                        TextView textView7 = (TextView) inflate.findViewById(R.id.tvUnit);
                                                        if (textView7 != null) {
                                                            i = R.id.tvWeatherText;
                                                            TextView textView8 = (TextView) inflate.findViewById(R.id.tvWeatherText);
                                                            if (textView8 != null) {
                                                                i = R.id.view_bg;
                                                                View findViewById = inflate.findViewById(R.id.view_bg);
                                                                if (findViewById != null) {
                                                                    i = R.id.weatherLottie;
                                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(R.id.weatherLottie);
                                                                    if (lottieAnimationView != null) {
                                                                        i = R.id.windSpeed;
                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) inflate.findViewById(R.id.windSpeed);
                                                                        if (appCompatTextView4 != null) {
                                                                            // The inflated root fills both the root slot and its
                                                                            // own id slot; textClock and locationText are passed
                                                                            // without a check and are null if the layout lacks
                                                                            // them.
                                                                            this.binding = new TodayHeadInfoBinding(constraintLayout, textView, constraintLayout, appCompatImageView, appCompatImageView2, linearLayoutCompat, appCompatTextView, appCompatTextView2, appCompatTextView3, textView2, textView3, textView4, textView5, textView6, textView7, textView8, findViewById, lottieAnimationView, appCompatTextView4, inflate.findViewById(R.id.textClock), inflate.findViewById(R.id.locationText));
                                                                            this.scaleAnimator = ValueAnimator.ofFloat(0.9f, 1.1f);
                                                                            // Both listeners ignore repeat taps within 800 ms,
                                                                            // and both keep this view so they can read city and
                                                                            // the bound views later.
                                                                            this.binding.rootView.setOnClickListener(new TemperatureMenuClickListener(this.binding.rootView, 800L, context, this));
                                                                            this.binding.rlBadWeather.setOnClickListener(new BadWeatherClickListener(this.binding.rlBadWeather, 800L, this, context));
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
        // Reached only when a required view is missing; getResourceName turns the failing id into
        // its resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    /**
     * The fields are set before updateTemperature runs, because that method reads
     * this.weatherForecast rather than the argument. Values come from the first entry of the daily
     * and current lists. A null forecast, an empty list or a missing piece skips that view and
     * leaves its old text, except for the weather text, wind, alert row and summary visibility,
     * which are always rewritten.
     */
    public final void bindData(LifecycleOwner owner, ResponseWeatherForecast weatherForecast, City city) {
        this.weatherForecast = weatherForecast;
        this.city = city;
        updateTemperature();
        WeatherForecast daily;
        List<DailyForecast> arrayList;
        String str = null;
        if (weatherForecast == null || (daily = weatherForecast.getDaily()) == null) {
            arrayList = null;
        }else {
            arrayList = daily.getDailyForecasts();
        }
        if (arrayList != null) {
            // Only the first daily entry supplies the high and low, and the list is searched once
            // for each value.
            DailyForecast dailyForecast = AppGlobals.firstOrNull(arrayList);
            if (dailyForecast != null) {
                TemperatureInfo temperatureInfo = dailyForecast.getTemperature();
                if (temperatureInfo != null) {
                    TemperatureValue maximum = temperatureInfo.getMaximum();
                    if (maximum != null) {
                        UnitSettings.instance.bindTemperatureValue(getMBinding().tvTemperatureMax, owner, maximum, null);
                    }
                }
            }
        }
        if (arrayList != null) {
            DailyForecast dailyForecast2 = AppGlobals.firstOrNull(arrayList);
            if (dailyForecast2 != null) {
                TemperatureInfo temperatureInfo2 = dailyForecast2.getTemperature();
                if (temperatureInfo2 != null) {
                    TemperatureValue minimum = temperatureInfo2.getMinimum();
                    if (minimum != null) {
                        UnitSettings.instance.bindTemperatureValue(getMBinding().tvTemperatureMin, owner, minimum, null);
                    }
                }
            }
        }
        Temperature realFeelTemperature;
        List<CurrentWeatherInfo> current;
        CurrentWeatherInfo firstOrNull;
        if (weatherForecast != null&& (current = weatherForecast.getCurrent()) != null&& (firstOrNull = AppGlobals.firstOrNull(current)) != null) {
            realFeelTemperature = firstOrNull.getRealFeelTemperature();
        }else {
            realFeelTemperature = null;
        }
        // Feels-like goes into tipTemperature, and only when the first current entry has a value.
        if (realFeelTemperature != null) {
            UnitSettings.instance.bindTemperature(getMBinding().tipTemperature, owner, realFeelTemperature);
        }
        TextView textView = this.binding.tvWeatherText;
        List<CurrentWeatherInfo> current2;
        CurrentWeatherInfo firstOrNull2;
        textView.setText((weatherForecast == null || (current2 = weatherForecast.getCurrent()) == null || (firstOrNull2 = AppGlobals.firstOrNull(current2)) == null) ? null : firstOrNull2.getWeatherText());
        // Wind is bound even when no forecast is present; getCurrentWindInfo receives the forecast
        // as it is, null included.
        WindInfo currentWindInfo = WeatherMappingKt.getCurrentWindInfo(weatherForecast);
        UnitSettings.instance.bindWind(getMBinding().windSpeed, owner, currentWindInfo);
        TextView textView2 = this.binding.badWeather;
        String description;
        List<CountryAlert> arrayList2;
        if ((this.weatherForecast == null ? null : this.weatherForecast.getCountryAlerts()) == null) {
            arrayList2 = null;
        }else {
            arrayList2 = this.weatherForecast.getCountryAlerts();
        }
        // No alerts, or an empty list, hides the row, switches to the no-alert icon and uses the
        // default describe string; the animator is left as it is in this branch.
        if (arrayList2 == null || arrayList2.isEmpty()) {
            binding.rlBadWeather.setVisibility(View.GONE);
            binding.ivAlert.setImageResource(R.drawable.ic_main_no_bad_weather_alert);
            description = getContext().getString(R.string.home_describe_1);
        }else {
            binding.rlBadWeather.setVisibility(View.VISIBLE);
            binding.ivAlert.setImageResource(R.drawable.ic_main_bad_weather_alert);
            this.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    updateIconScale(HomeHeadInfo.this, valueAnimator);
                }
            });
            // Repeat mode 2 is ValueAnimator.REVERSE and count -1 is INFINITE, so each 800 ms pass
            // grows from 0.9 to 1.1, the next shrinks back, and this repeats without end.
            this.scaleAnimator.setRepeatMode(2);
            this.scaleAnimator.setRepeatCount(-1);
            this.scaleAnimator.setDuration(800L);
            this.scaleAnimator.start();
            binding.badWeather.setFocusable(true);
            ResponseWeatherForecast forecast = this.weatherForecast;
            List<CountryAlert> arrayList1;
            CountryAlert firstOrNull3;
            if (forecast != null && (arrayList1 = forecast.getCountryAlerts()) != null) {
                firstOrNull3 = AppGlobals.firstOrNull(arrayList1);
            }else {
                firstOrNull3 = null;
            }
            // The row text is the localized description of the first alert; a missing alert or
            // description leaves it null, since str stays null.
            if (firstOrNull3 == null) {
                description = str;
            }else {
                Description description2 = firstOrNull3.getDescription();
                description = description2 == null ? str : description2.getLocalized();
            }
        }
        textView2.setText(description);
        // A TextView only scrolls a marquee while it is selected, so this keeps long alert text
        // moving whenever the layout uses marquee ellipsizing.
        this.binding.badWeather.setSelected(true);
        final LottieAnimationView lottieAnimationView = this.binding.weatherLottie;
        final List<CurrentWeatherInfo> current3;
        CurrentWeatherInfo firstOrNull4;
        Integer weatherIcon;
        if (weatherForecast != null&& (current3 = weatherForecast.getCurrent()) != null&& (firstOrNull4 = AppGlobals.firstOrNull(current3)) != null) {
            weatherIcon = firstOrNull4.getWeatherIcon();
        }else {
            weatherIcon = null;
        }
        if (lottieAnimationView != null) {
            WeatherIconMapper iconMapper = WeatherIconMapper.INSTANCE;
            // Picks the animation folder that matches the current weather icon code
            String lotFolder;
            if (weatherIcon != null && 1 <= weatherIcon.intValue() && weatherIcon.intValue() <= 2) {
                lotFolder = "1-2";
            } else if (weatherIcon != null && 3 <= weatherIcon.intValue() && weatherIcon.intValue() <= 4) {
                lotFolder = "3-4";
            } else if (weatherIcon != null && weatherIcon.intValue() == 5) {
                lotFolder = "5";
            } else if (weatherIcon != null && weatherIcon.intValue() == 6) {
                lotFolder = "6";
            } else if (weatherIcon != null && weatherIcon.intValue() == 7) {
                lotFolder = "7";
            } else if (weatherIcon != null && weatherIcon.intValue() == 8) {
                lotFolder = "8";
            } else if (weatherIcon != null && weatherIcon.intValue() == 11) {
                lotFolder = "11";
            } else if (weatherIcon != null && weatherIcon.intValue() == 12) {
                lotFolder = "12";
            } else if (weatherIcon != null && 13 <= weatherIcon.intValue() && weatherIcon.intValue() <= 14) {
                lotFolder = "13-14";
            } else if (weatherIcon != null && weatherIcon.intValue() == 15) {
                lotFolder = "15";
            } else if (weatherIcon != null && 16 <= weatherIcon.intValue() && weatherIcon.intValue() <= 17) {
                lotFolder = "16-17";
            } else if (weatherIcon != null && weatherIcon.intValue() == 18) {
                lotFolder = "18";
            } else if (weatherIcon != null && weatherIcon.intValue() == 19) {
                lotFolder = "19";
            } else if (weatherIcon != null && 20 <= weatherIcon.intValue() && weatherIcon.intValue() <= 21) {
                lotFolder = "20-21";
            } else if (weatherIcon != null && weatherIcon.intValue() == 22) {
                lotFolder = "22";
            } else if (weatherIcon != null && weatherIcon.intValue() == 23) {
                lotFolder = "23";
            } else if (weatherIcon != null && weatherIcon.intValue() == 24) {
                lotFolder = "24";
            } else if (weatherIcon != null && weatherIcon.intValue() == 25) {
                lotFolder = "25";
            } else if (weatherIcon != null && weatherIcon.intValue() == 26) {
                lotFolder = "26";
            } else if (weatherIcon != null && weatherIcon.intValue() == 29) {
                lotFolder = "29";
            } else if (weatherIcon != null && weatherIcon.intValue() == 30) {
                lotFolder = "30";
            } else if (weatherIcon != null && weatherIcon.intValue() == 31) {
                lotFolder = "31";
            } else if (weatherIcon != null && weatherIcon.intValue() == 32) {
                lotFolder = "32";
            } else if (weatherIcon != null && weatherIcon.intValue() == 33) {
                lotFolder = "33";
            } else if (weatherIcon != null && weatherIcon.intValue() == 34) {
                lotFolder = "34";
            } else if (weatherIcon != null && 35 <= weatherIcon.intValue() && weatherIcon.intValue() <= 36) {
                lotFolder = "35-36";
            } else if (weatherIcon != null && weatherIcon.intValue() == 37) {
                lotFolder = "37";
            } else if (weatherIcon != null && weatherIcon.intValue() == 38) {
                lotFolder = "38";
            } else if (weatherIcon != null && 39 <= weatherIcon.intValue() && weatherIcon.intValue() <= 40) {
                lotFolder = "39-40";
            } else if (weatherIcon != null && 41 <= weatherIcon.intValue() && weatherIcon.intValue() <= 42) {
                lotFolder = "41-42";
            } else if (weatherIcon != null && weatherIcon.intValue() == 43) {
                lotFolder = "43";
            } else if (weatherIcon != null && weatherIcon.intValue() == 44) {
                lotFolder = "44";
            } else {
                // Any code not listed, such as 9, 10, 27, 28 or anything above 44, and a missing
                // code fall back to the 1-2 folder.
                lotFolder = "1-2";
            }
            // For icon 14 this gives lot/home_head_weather/13-14; its images subfolder and
            // data.json are loaded, and repeat count -1 loops the animation forever.
            final String string = "lot/home_head_weather/".concat(lotFolder);
            lottieAnimationView.setRepeatCount(-1);
            lottieAnimationView.setImageAssetsFolder(string.concat("/images"));
            lottieAnimationView.setAnimation(string.concat("/data.json"));
            lottieAnimationView.playAnimation();
        }
        View k = binding.tvSummary;
        String localized = null;
        if (weatherForecast != null) {
            WeatherForecast daily1 = weatherForecast.getDaily();
            if (daily1 != null) {
                HeadLine headline = daily1.getHeadline();
                if (headline != null) {
                    localized = headline.getText();
                }
            }
        }
        // The summary row is hidden when there is no headline text and shown otherwise; the text
        // itself is set only when a headline object exists.
        k.setVisibility(localized == null ? View.GONE : View.VISIBLE);
        if (weatherForecast != null) {
            WeatherForecast daily2 = weatherForecast.getDaily();
            if (daily2 != null) {
                HeadLine headline1 = daily2.getHeadline();
                if (headline1 != null) {
                    getMBinding().tvSummary.setText(headline1.getText());
                    getMBinding().tvSummary.setSelected(true);
                }
            }
        }
    }

    /**
     * Starts WeatherService, then forces an immediate onUpdate on every placed instance of both
     * main widget providers, each with its own ids from AppWidgetManager.
     */
    public static final void refreshServiceAndWidgets(HomeHeadInfo info) {
        WeatherService.Companion.start$default(WeatherService.Companion, info.getContext(), 0, 2);
        AppWidgetManager instance = AppWidgetManager.getInstance(info.getContext());
        int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(info.getContext(), MainWeatherWidget1.class));
        new MainWeatherWidget1().onUpdate(info.getContext(), instance, appWidgetIds);
        int[] appWidgetIds2 = instance.getAppWidgetIds(new ComponentName(info.getContext(), MainWeatherWidget2.class));
        new MainWeatherWidget2().onUpdate(info.getContext(), instance, appWidgetIds2);
    }

    /**
     * Update listener body for scaleAnimator: applies the current animated value to both axes of
     * the alert icon, using 1.0 when the value is not a Float.
     */
    public static final void updateIconScale(HomeHeadInfo info, ValueAnimator animation) {
        ImageView imageView = info.binding.ivAlert;
        Object animatedValue = animation.getAnimatedValue();
        Float scaleX = animatedValue instanceof Float ? (Float) animatedValue : null;
        imageView.setScaleX(scaleX == null ? 1.0f : scaleX.floatValue());
        ImageView imageView2 = info.binding.ivAlert;
        Object animatedValue2 = animation.getAnimatedValue();
        Float scaleY = animatedValue2 instanceof Float ? (Float) animatedValue2 : null;
        imageView2.setScaleY(scaleY != null ? scaleY.floatValue() : 1.0f);
    }

    public final void updateTemperature() {
        List<CurrentWeatherInfo> current;
        CurrentWeatherInfo firstOrNull;

        Temperature temperature;
        if (this.weatherForecast != null&& (current = this.weatherForecast.getCurrent()) != null&& (firstOrNull = AppGlobals.firstOrNull(current)) != null) {
            temperature = firstOrNull.getTemperature();
        } else {
            temperature = null;
        }

        // With no current temperature the method returns at once, so the previous number and unit
        // stay on screen.
        if (temperature == null) {
            return;
        }
        try {
            String formatTemperature = UnitSettings.instance.formatTemperature(temperature);
            // Unit label: a temperature unit entry with index 17 shows the Celsius string; any
            // other index, or no value yet, shows Fahrenheit.
            CityEntry value = (CityEntry) UnitSettings.instance.getUnitLiveData(Request.TEMPERATURE).getValue();
            Integer num = value != null ? value.index : null;
            TextView textView = this.binding.tvTemperature;
            if (textView != null) {
                textView.setText(formatTemperature);
            }
            TextView textView2 = this.binding.tvUnit;
            if (textView2 != null) {
                textView2.setText(AppGlobals.getApp().getString(num != null && 17 == num.intValue() ? R.string.temperature_celsius : R.string.temperature_fahrenheit));
            }

        } catch (Throwable th) {
            // Any Throwable from formatting or lookup is wrapped and discarded, so a failure can
            // leave the number updated without the unit, or leave both unchanged.
            ResultKt.createFailure(th);
        }

    }

    /**
     * Icon codes 1 to 6 and 33 to 37 use one of the two sunny drawables, chosen by
     * ForecastRepository.isNightTime on the forecast's sun data (null when that is missing); every
     * other code, or no code, uses the cloudy drawable.
     */
    public final void updateBackground() {
        List<CurrentWeatherInfo> current;
        CurrentWeatherInfo firstOrNull;
        Integer weatherIcon;
        if (this.weatherForecast != null&& (current = this.weatherForecast.getCurrent()) != null&& (firstOrNull = AppGlobals.firstOrNull(current)) != null) {
            weatherIcon = firstOrNull.getWeatherIcon();
        } else {
            weatherIcon =null;
        }

        if ((weatherIcon != null && 1 <= weatherIcon.intValue() && weatherIcon.intValue() <= 6) || (weatherIcon != null && 33 <= weatherIcon.intValue() && weatherIcon.intValue() <= 37)) {
            if (ForecastRepository.INSTANCE.isNightTime(this.weatherForecast == null ? null : this.weatherForecast.getExtra() == null ? null : this.weatherForecast.getExtra().getSun())) {
                this.binding.viewBg.setBackgroundResource(R.drawable.bg_home_sunny_day);
                return;
            } else {
                this.binding.viewBg.setBackgroundResource(R.drawable.bg_home_sunny_night);
                return;
            }
        }
        this.binding.viewBg.setBackgroundResource(R.drawable.bg_home_cloudy);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Listeners are removed before cancel, so the infinite pulse stops and no update listener
        // that references this view stays on the animator.
        this.scaleAnimator.removeAllUpdateListeners();
        this.scaleAnimator.removeAllListeners();
        this.scaleAnimator.cancel();

        // The Lottie view is handed to AdLoader2's release on every detach.
        AdLoader2.Companion.instance.release(binding.weatherLottie);
    }
}
