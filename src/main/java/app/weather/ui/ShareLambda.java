/*
 * Turns a loaded CityInfo into share text and opens the system share chooser; it is the callback
 * that ShareClickListener passes to the forecast repository. A null city shows a please-add-city
 * toast instead. Otherwise four format arguments are built in order (location, weather phrase,
 * average temperature with unit, and a decoded constant) and filled into R.string.share_text.
 */
package app.weather.ui;

import android.content.Intent;
import android.content.res.Resources;

import com.blankj.utilcode.util.ToastUtils;
import com.evtetor.weather.MainActivity;
import com.evtetor.weather.R;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.DayInfo;
import com.telvivo.weather.model.TemperatureInfo;

import app.weather.UnitSettings;
import app.weather.city.CityEntry;
import app.weather.city.CityInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ShareLambda extends Lambda implements Function1 {

    public final MainActivity activity;

    public ShareLambda(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        CityInfo cityInfo = (CityInfo) o;
        if (cityInfo == null) {
            ToastUtils.showShort(this.activity.getString(R.string.please_add_city));
        } else {
            Resources resources = this.activity.getResources();

            Object[] args = new Object[4];

            City city = cityInfo.city;

            String cityName = city == null ? null : city.getLocalizedName();
            AdministrativeArea administrativeArea = city != null ? city.getAdministrativeArea() : null;
            String provinceName = administrativeArea != null ? administrativeArea.getLocalizedName() : null;

            String string = "";

            // Both names give text like "Lyon, Rhône"; only one name gives that name alone;
            // neither gives an empty string. When only the city is known, cityName is kept as is.
            if (cityName != null && provinceName != null) {
                cityName = cityName + ", " + provinceName;
            } else if (cityName == null) {
                cityName = provinceName != null ? provinceName : "";
            }

            String cityNameText = cityName;


            args[0] = cityNameText;
            DailyForecast dailyForecast = cityInfo.dailyForecast;
            // Any missing link among forecast, day or phrase leaves the phrase empty.
            DayInfo day = dailyForecast != null ? dailyForecast.getDay() : null;
            String phrase = day != null ? day.getIconPhrase() : null;
            if (phrase != null) {
                string = phrase;
            }

            DailyForecast iconForecast = cityInfo.dailyForecast;
            DayInfo iconDay = iconForecast != null ? iconForecast.getDay() : null;
            Integer icon = iconDay != null ? iconDay.getIcon() : null;
            // A missing icon counts as 0, which takes the trimming branch.
            int iconValue = icon != null ? icon : 0;

            // Except for icon 29, keep the phrase from its last space onwards
            if (iconValue != 29) {
                String str2 = " ";
                if (StringsKt.contains(string, str2, false)) {
                    // Searches backwards from the last character, and indexOf > 0 excludes a space
                    // at position 0. Example: "Mostly cloudy" becomes " cloudy" with its leading
                    // space kept, while "Sunny" has no space and stays whole.
                    int indexOf = StringsKt.lastIndexOf(string, str2, StringsKt.getLastIndex(string), false);
                    if (indexOf > 0) {
                        String substring = string.substring(indexOf);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");

                        string = substring;
                    }
                }
            }

            args[1] = string;

            String temperatureText = null;
            DailyForecast temperatureForecast = cityInfo.dailyForecast;
            if (temperatureForecast != null) {
                TemperatureInfo temperature = temperatureForecast.getTemperature();
                if (temperature != null) {
                    // The average temperature is formatted by UnitSettings, and the selected
                    // temperature unit's name is appended to it.
                    String averageTemperature = UnitSettings.instance.formatAverageTemperature(temperature);
                    CityEntry temperatureUnit = UnitSettings.temperatureUnit.getValue();
                    if (temperatureUnit != null) {
                        temperatureText = temperatureUnit.name;
                    }
                    temperatureText = Intrinsics.stringPlus(averageTemperature, temperatureText);
                }
            }
            // Stays null when the forecast or its temperature is absent.
            args[2] = temperatureText;

            args[3] = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            String shareText = resources.getString(R.string.share_text, args);

            // The action, MIME type and extra key are decoded at run time, and the share text goes
            // in as that extra.
            Intent intent = new Intent(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            intent.setType(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), shareText);

            MainActivity activity = this.activity;
            // Wraps the intent in a chooser titled with R.string.share, so the user picks the
            // receiving app.
            activity.startActivity(Intent.createChooser(intent,
                    activity.getResources().getString(R.string.share)));


        }
        // Function1 must return a value, and Unit.INSTANCE is returned in both branches.
        return Unit.INSTANCE;
    }
}
