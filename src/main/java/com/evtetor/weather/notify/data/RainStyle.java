package com.evtetor.weather.notify.data;

/**
 * Rain scene style: rain coming, or rain going on.
 */
public enum RainStyle implements ScenesStyle {
    Default, Continued
}
