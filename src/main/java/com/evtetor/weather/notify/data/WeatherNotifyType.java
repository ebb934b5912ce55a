package com.evtetor.weather.notify.data;

/**
 * Weather scenes, checked in turn by SceneRotator.
 */
public enum WeatherNotifyType implements ScenesNotifyType {
    Alert, AlwaysSunny, Sun2Rain, Rain2Sun, Normal
}
