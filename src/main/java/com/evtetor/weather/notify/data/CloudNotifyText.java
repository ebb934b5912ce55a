/*
 * Groups the cloud notification text categories, one holder each for air, temperature, UV,
 * visibility, weather and wind, each holding lists of NotifyText. It only stores references
 * through getters and setters. No field gets a default, so any category stays null until it is
 * set.
 */
package com.evtetor.weather.notify.data;

public final class CloudNotifyText {

    public AirNotify air;

    public TemperatureNotify temperature;

    public UviNotify uvi;

    public VisibilityNotify visibility;

    public WeatherNotify weather;

    public WindNotify wind;

    public CloudNotifyText() {
    }

    public final AirNotify getAir() {
        return air;
    }

    public final TemperatureNotify getTemperature() {
        return temperature;
    }

    public final UviNotify getUvi() {
        return uvi;
    }

    public final VisibilityNotify getVisibility() {
        return visibility;
    }

    public final WeatherNotify getWeather() {
        return weather;
    }

    public final WindNotify getWind() {
        return wind;
    }

    public final void setAir(AirNotify airNotify) {
        air = airNotify;
    }

    public final void setTemperature(TemperatureNotify temperatureNotify) {
        temperature = temperatureNotify;
    }

    public final void setUvi(UviNotify uviNotify) {
        uvi = uviNotify;
    }

    public final void setVisibility(VisibilityNotify visibilityNotify) {
        visibility = visibilityNotify;
    }

    public final void setWeather(WeatherNotify weatherNotify) {
        weather = weatherNotify;
    }

    public final void setWind(WindNotify windNotify) {
        wind = windNotify;
    }

}
