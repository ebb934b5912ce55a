/*
 * Fills one weather card view holder from a WeatherInfo item: location names, the first daily
 * forecast's date and temperature range, and the first current-conditions entry's icon and text.
 * bind first resets state that a reused holder may carry: the animation view, title backgrounds,
 * caption visibility, the enabled flag, the text color and the click listener. It then writes the
 * data. Every lookup walks a null-checked chain, so a missing part leaves text null or empty
 * instead of throwing. Tapping titleOne reports the position and item to the listener supplied to
 * bind.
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

import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.weather.ui.XorCipher;
import app.ui.binding3.WeatherCardBinding2;

import ad.loader.b_2;
import app.listeners.AppGlobals;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherInfoBinder extends WeatherViewHolder {

    /**
     * A typed reference to the same binding that is handed to the superclass.
     */
    public final WeatherCardBinding2 binding;

    public WeatherInfoBinder(WeatherCardBinding2 weatherCardBinding2) {
        super(weatherCardBinding2);
        this.binding = weatherCardBinding2;
    }

    /**
     * Boxes the position as an Integer for Function2. It receives the values captured when bind
     * ran.
     */
    public static final void bind$lambda$0(Function2 listener, int i, WeatherInfo weatherInfo, View view) {
        listener.invoke(Integer.valueOf(i), weatherInfo);
    }

    @Override
    public void bind(final int position, final WeatherInfo item, final Function2<? super Integer, ? super WeatherInfo, Unit> listener) {
        String weatherText;
        String localizedName;
        Country country;
        AdministrativeArea administrativeArea;
        ResponseWeatherForecast weatherInfo;
        WeatherForecast daily;
        List<DailyForecast> dailyForecasts;
        DailyForecast dailyForecast;
        List<CurrentWeatherInfo> current;
        CurrentWeatherInfo currentWeatherInfo;
        List<CurrentWeatherInfo> current2;
        CurrentWeatherInfo currentWeatherInfo2;
        WeatherForecast daily2;
        List<DailyForecast> dailyForecasts2;
        DailyForecast dailyForecast2;
        TemperatureInfo temperature;
        TemperatureValue maximum;
        WeatherForecast daily3;
        List<DailyForecast> dailyForecasts3;
        DailyForecast dailyForecast3;
        TemperatureInfo temperature2;
        TemperatureValue minimum2;
        City locationInfo2;
        WeatherInfoBinder weatherInfoBinder = this;
        b_2.a.a_2.l(weatherInfoBinder.binding.animationView);
        // Hidden with View.GONE (8) on every bind, so a view left visible from an earlier use of
        // this holder does not stay shown.
        weatherInfoBinder.binding.animationView.setVisibility(8);
        // Backgrounds are cleared on each bind so none carry over from an earlier use of this
        // holder.
        weatherInfoBinder.binding.titleTwo.setBackground(null);
        weatherInfoBinder.binding.titleThree.setBackground(null);
        weatherInfoBinder.binding.captionOne.setVisibility(0);
        weatherInfoBinder.binding.titleOne.setEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a color
        // format it accepts.
        weatherInfoBinder.binding.titleOne.setTextColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        // Replaces any earlier listener. The anonymous class captures the final position, item and
        // listener arguments.
        weatherInfoBinder.binding.titleOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WeatherInfoBinder.bind$lambda$0(listener, position, item, view);
            }
        });
        // formatDate receives null when the forecast, the daily block, the list or its first entry
        // is missing.
        weatherInfoBinder.binding.valueOne.setText(weatherInfoBinder.formatDate(((weatherInfo = item.getWeatherInfo()) == null || (daily = weatherInfo.getDaily()) == null || (dailyForecasts = daily.getDailyForecasts()) == null || (dailyForecast = (DailyForecast) AppGlobals.firstOrNull(dailyForecasts)) == null) ? null : dailyForecast.getDate()));
        AppCompatImageView appCompatImageView = weatherInfoBinder.binding.logoView;
        ResponseWeatherForecast weatherInfo2 = item.getWeatherInfo();
        Integer weatherIcon = (weatherInfo2 == null || (current = weatherInfo2.getCurrent()) == null || (currentWeatherInfo = (CurrentWeatherInfo) AppGlobals.firstOrNull(current)) == null) ? null : currentWeatherInfo.getWeatherIcon();
        // The icon id is looked up even when it is null. Only the image view is null-checked
        // before the resource is set.
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(WeatherIconMapper.INSTANCE.iconFor(weatherIcon));
        }
        TextView textView = weatherInfoBinder.binding.valueTwo;
        ResponseWeatherForecast weatherInfo3 = item.getWeatherInfo();
        textView.setText((weatherInfo3 == null || (current2 = weatherInfo3.getCurrent()) == null || (currentWeatherInfo2 = (CurrentWeatherInfo) AppGlobals.firstOrNull(current2)) == null) ? null : currentWeatherInfo2.getWeatherText());
        TextView textView2 = weatherInfoBinder.binding.captionTwo;
        ResponseWeatherForecast weatherInfo4 = item.getWeatherInfo();
        // Maximum and minimum come from the first daily forecast and are formatted through the
        // shared UnitSettings instance. Any missing link leaves the caption text null.
        textView2.setText((weatherInfo4 == null || (daily2 = weatherInfo4.getDaily()) == null || (dailyForecasts2 = daily2.getDailyForecasts()) == null || (dailyForecast2 = (DailyForecast) AppGlobals.firstOrNull(dailyForecasts2)) == null || (temperature = dailyForecast2.getTemperature()) == null || (maximum = temperature.getMaximum()) == null) ? null : UnitSettings.instance.formatTemperatureValue(maximum));
        TextView textView3 = weatherInfoBinder.binding.captionThree;
        ResponseWeatherForecast weatherInfo5 = item.getWeatherInfo();
        textView3.setText((weatherInfo5 == null || (daily3 = weatherInfo5.getDaily()) == null || (dailyForecasts3 = daily3.getDailyForecasts()) == null || (dailyForecast3 = (DailyForecast) AppGlobals.firstOrNull(dailyForecasts3)) == null || (temperature2 = dailyForecast3.getTemperature()) == null || (minimum2 = temperature2.getMinimum()) == null) ? null : UnitSettings.instance.formatTemperatureValue(minimum2));
        TextView textView4 = weatherInfoBinder.binding.titleTwo;
        City locationInfo = item.getLocationInfo();
        String localizedName2 = locationInfo == null ? null : locationInfo.getLocalizedName();
        // The title falls back in this order: the city's localized name, then the administrative
        // area's localized name, then an empty string. A city with no name inside area X therefore
        // shows X.
        if (localizedName2 == null) {
            String strLocalizedName = (locationInfo == null || (administrativeArea = locationInfo.getAdministrativeArea()) == null) ? null : administrativeArea.getLocalizedName();
            weatherText = strLocalizedName == null ? "" : strLocalizedName;
        } else {
            weatherText = localizedName2;
        }
        textView4.setText(weatherText);
        // Shows the country name or an empty string, with no further fallback, unlike titleTwo.
        weatherInfoBinder.binding.titleThree.setText(((locationInfo2 = item.getLocationInfo()) == null || (country = locationInfo2.getCountry()) == null || (localizedName = country.getLocalizedName()) == null) ? "" : localizedName);
    }
}
