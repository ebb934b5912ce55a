package com.evtetor.weather.notify.data;

/**
 * Wind scene style; also the style names the remote texts may give.
 */
public enum WindStyle implements ScenesStyle {
    Strong, Default1, Default2
}
