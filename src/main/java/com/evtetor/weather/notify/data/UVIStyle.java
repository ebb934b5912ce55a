package com.evtetor.weather.notify.data;

/**
 * UV index scene style.
 */
public enum UVIStyle implements ScenesStyle {
    Warn, Normal
}
