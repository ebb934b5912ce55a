package com.evtetor.weather.notify.data;

/**
 * Scene asking to add a city (LocationScenesProvider).
 */
public enum LocationType implements ScenesNotifyType {
    Normal
}
