package com.evtetor.weather.notify.data;

/**
 * Everyday weather scene style: daily or hourly forecast card.
 */
public enum WeatherNormalStyle implements ScenesStyle {
    DAY, HOUR
}
