/*
 * Empty marker interface used as the type of ScenesData.style.
 */
package com.evtetor.weather.notify.data;

public interface ScenesStyle {
}
