/*
 * Fills one weather list row from a WeatherInfo. Every value comes from the first daily forecast
 * entry, the first current-conditions entry or the location. Each step turns a missing link in
 * that chain into null or an empty string instead of throwing. bind first resets the row's look by
 * hiding the animation, clearing two backgrounds and showing the temperature text. It then sets
 * the title click listener and the texts. The daily and current lists are read again for each
 * field, and each read takes that list's first entry.
 */
package app.weather.ui2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.Country;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.ResponseWeatherForecast;
import com.telvivo.weather.model.TemperatureInfo;
import com.telvivo.weather.model.TemperatureValue;
import com.telvivo.weather.model.WeatherForecast;
import com.telvivo.weather.model.WeatherInfo;

import ad.loader.AdLoader2;
import app.listeners.AppGlobals;
import app.ui.binding3.LottieWeatherBinding;
import app.weather.WeatherIconMapper;
import app.weather.ui.XorCipher;
import app.weather.UnitSettings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * WeatherInfoViewHolder
 *
 * ViewHolder that shows a `WeatherInfo` item: date, current weather icon and
 * text, maximum and minimum temperature and location. A tap on the title
 * forwards index and item to the provided listener.
 */
public final class WeatherInfoViewHolder extends WeatherViewHolder {
    /**
     * Stored with its concrete type so bind can reach the typed views directly.
     */
    public final LottieWeatherBinding binding;

    public WeatherInfoViewHolder(LottieWeatherBinding binding) {
        super(binding);
        this.binding = binding;
    }

    /**
     * info must be non-null, because its getters are called without a check. index and info are
     * captured by the title click listener set below.
     */
    @Override
    public void bind(int index, WeatherInfo info, Function2<? super Integer, ? super WeatherInfo, Unit> listener) {
        // These resets run on every bind, so a hidden animation, empty backgrounds and a visible
        // temperature text are restored whatever earlier state the views held.
        AdLoader2.AdCallback.INSTANCE.hideView(this.binding.animationView);
        this.binding.animationView.setVisibility(View.GONE);

        this.binding.subtitleText.setBackground(null);
        this.binding.descriptionText.setBackground(null);
        this.binding.temperatureText.setVisibility(View.VISIBLE);

        TextView title = this.binding.titleText;
        title.setEnabled(true);
        title.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        // The new listener replaces any previous one, so a tap reports the index and item from the
        // most recent bind.
        title.setOnClickListener(v -> {
            listener.invoke(index, info);
        });

        WeatherInfo provided = info;
        TextView highText = this.binding.highText;
        ResponseWeatherForecast forecast0 = provided.getWeatherInfo();
        WeatherForecast daily00 = forecast0 == null ? null : forecast0.getDaily();
        List<DailyForecast> dailyList = daily00 == null ? null : daily00.getDailyForecasts();

        DailyForecast firstDaily = dailyList == null ? null : AppGlobals.firstOrNull(dailyList);
        // highText receives the first daily entry's date as formatted by formatMonthDay. null is
        // passed when the forecast, the daily block, its list or the first entry is missing.
        highText.setText(formatMonthDay(firstDaily == null ? null : firstDaily.getDate()));

        AppCompatImageView imageView = this.binding.imageView;
        ResponseWeatherForecast forecast1 = provided.getWeatherInfo();
        List<CurrentWeatherInfo> curList = forecast1 == null ? null : forecast1.getCurrent();
        CurrentWeatherInfo firstCur = curList == null ? null : AppGlobals.firstOrNull(curList);
        Integer weatherIcon = firstCur == null ? null : firstCur.getWeatherIcon();
        // The icon comes from the first current-conditions entry's icon code, and iconFor receives
        // null when there is none. imageView is null-checked here, unlike the other views.
        if (imageView != null) imageView.setImageResource(WeatherIconMapper.INSTANCE.iconFor(weatherIcon));

        ResponseWeatherForecast forecast2 = provided.getWeatherInfo();
        List<CurrentWeatherInfo> curList1 = forecast2 == null ? null : forecast2.getCurrent();
        CurrentWeatherInfo firstCur1 = curList1 == null ? null : AppGlobals.firstOrNull(curList1);
        // lowText takes the current weather text. It is set to null, which a TextView shows as
        // empty, when there is no current entry.
        this.binding.lowText.setText(firstCur1 == null ? null : firstCur1.getWeatherText());

        ResponseWeatherForecast forecast3 = provided.getWeatherInfo();
        WeatherForecast daily01 = forecast3 == null ? null : forecast3.getDaily();
        List<DailyForecast> dailyList1 = daily01 == null ? null : daily01.getDailyForecasts();

        DailyForecast firstDaily1 = dailyList1 == null ? null : AppGlobals.firstOrNull(dailyList1);
        TemperatureInfo temp = firstDaily1 == null ? null : firstDaily1.getTemperature();
        TemperatureValue maximum = temp == null ? null : temp.getMaximum();
        // dateText gets the first day's maximum and statusText the minimum, each formatted by
        // UnitSettings.instance. Either is set to null when the temperature or that bound is
        // absent.
        this.binding.dateText.setText(maximum == null ? null : UnitSettings.instance.formatTemperatureValue(maximum));

        ResponseWeatherForecast forecast4 = provided.getWeatherInfo();
        WeatherForecast daily03 = forecast4 == null ? null : forecast4.getDaily();
        List<DailyForecast> dailyList2 = daily03 == null ? null : daily03.getDailyForecasts();

        DailyForecast firstDaily3 = dailyList2 == null ? null : AppGlobals.firstOrNull(dailyList2);
        TemperatureInfo temp2 = firstDaily3 == null ? null : firstDaily3.getTemperature();
        TemperatureValue minimum = temp2 == null ? null : temp2.getMinimum();
        this.binding.statusText.setText(minimum == null ? null : UnitSettings.instance.formatTemperatureValue(minimum));

        City loc = provided.getLocationInfo();
        String name = loc == null ? null : loc.getLocalizedName();
        AdministrativeArea admin = loc == null ? null : loc.getAdministrativeArea();
        String adminName = admin == null ? null : admin.getLocalizedName();
        // Name fallback: the city's localized name, else the administrative area's localized name,
        // else empty. For example, a city whose name is null in an area named North shows North.
        if (name == null) name = adminName == null ? "" : adminName;
        TextView subtitle = this.binding.subtitleText;
        subtitle.setText(name);
        City countryHolder = provided.getLocationInfo();
        // Country text defaults to empty. It is replaced only when the location, its country and
        // the country's localized name are all present.
        String countryName = "";
        if (countryHolder != null) {
            Country country = countryHolder.getCountry();
            if (country != null) {
                String localizedName = country.getLocalizedName();
                if (localizedName != null) {
                    countryName = localizedName;
                }
            }
        }
        this.binding.descriptionText.setText(countryName);
    }
}
