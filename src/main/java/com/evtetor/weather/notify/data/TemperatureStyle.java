package com.evtetor.weather.notify.data;

/**
 * Temperature scene style; also the style names the remote texts may give.
 */
public enum TemperatureStyle implements ScenesStyle {
    Down, Up, Hot, Cold, Suitable1, Suitable2
}
