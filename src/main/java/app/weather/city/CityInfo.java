/*
 * Value type with final fields pairing a City with its current conditions, daily and twelve-hour
 * forecasts, country alerts, air and pollen data, and sun info. equals, hashCode and toString all
 * cover the same seven fields in declaration order, so two instances built from equal parts
 * compare and hash as equal. The constructor keeps the references it is given, so the lists are
 * shared with the caller.
 */
package app.weather.city;

import com.telvivo.weather.model.AirAndPollen;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.CountryAlert;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.DailyForecast;
import com.telvivo.weather.model.SunInfo;
import com.telvivo.weather.model.TwelveHoursWeather;

import app.support.KeyBuilder;

import java.util.List;

public final class CityInfo {
    /**
     * Must be non-null before hashCode is called, since hashCode dereferences it directly. Every
     * other field may be null.
     */
    public final City city;
    public final CurrentWeatherInfo current;
    public final DailyForecast dailyForecast;
    public final TwelveHoursWeather twelveHoursWeather;
    public final List<CountryAlert> countryAlerts;
    public final List<AirAndPollen> airAndPollen;

    public final SunInfo sunInfo;

    public CityInfo(City city, CurrentWeatherInfo current, DailyForecast dailyForecast,
             TwelveHoursWeather twelveHoursWeather, List<CountryAlert> countryAlerts, List<AirAndPollen> airAndPollen, SunInfo sunInfo) {
        this.city = city;
        this.current = current;
        this.dailyForecast = dailyForecast;
        this.twelveHoursWeather = twelveHoursWeather;
        this.countryAlerts = countryAlerts;
        this.airAndPollen = airAndPollen;
        this.sunInfo = sunInfo;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CityInfo)) {
            return false;
        }
        // Every field, city included, is compared with the null-aware Intrinsics.areEqual, so two
        // nulls count as equal.
        CityInfo cityDetailInfo = (CityInfo) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.city, cityDetailInfo.city)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.current, cityDetailInfo.current)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dailyForecast, cityDetailInfo.dailyForecast)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.twelveHoursWeather, cityDetailInfo.twelveHoursWeather)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.countryAlerts, cityDetailInfo.countryAlerts)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.airAndPollen, cityDetailInfo.airAndPollen)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.sunInfo, cityDetailInfo.sunInfo);
    }

    public int hashCode() {
        // Starts from the city hash with no null check. Each later field multiplies the running
        // total by 31 and adds its own hash, or 0 when null. Example with two fields: a city hash
        // of 5 and a current hash of 2 give 5*31+2 = 157.
        int result = this.city.hashCode();
        CurrentWeatherInfo currentWeatherInfo = this.current;
        // i holds the sunInfo hash and stays 0 when sunInfo is null.
        int i = 0;
        result = (result * 31) + (currentWeatherInfo == null ? 0 : currentWeatherInfo.hashCode());
        DailyForecast dailyForecast = this.dailyForecast;
        result = (result * 31) + (dailyForecast == null ? 0 : dailyForecast.hashCode());
        TwelveHoursWeather twelveHoursWeather = this.twelveHoursWeather;
        result = (result * 31) + (twelveHoursWeather == null ? 0 : twelveHoursWeather.hashCode());
        List<CountryAlert> list = this.countryAlerts;
        result = (result * 31) + (list == null ? 0 : list.hashCode());
        List<AirAndPollen> list2 = this.airAndPollen;
        result = (result * 31) + (list2 == null ? 0 : list2.hashCode());
        SunInfo sunInfo = this.sunInfo;
        if (sunInfo != null) {
            i = sunInfo.hashCode();
        }
        return (result * 31) + i;
    }

    public String toString() {
        // Appends each field as name=value to the builder from KeyBuilder.begin, closing with a
        // parenthesis.
        StringBuilder sb = KeyBuilder.begin("CityInfo(city=");
        sb.append(this.city);
        sb.append(", current=");
        sb.append(this.current);
        sb.append(", dailyForecast=");
        sb.append(this.dailyForecast);
        sb.append(", twelveHoursWeather=");
        sb.append(this.twelveHoursWeather);
        sb.append(", countryAlerts=");
        sb.append(this.countryAlerts);
        sb.append(", airAndPollen=");
        sb.append(this.airAndPollen);
        sb.append(", sunInfo=");
        sb.append(this.sunInfo);
        sb.append(')');
        return sb.toString();
    }
}
