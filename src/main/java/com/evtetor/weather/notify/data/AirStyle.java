package com.evtetor.weather.notify.data;

/**
 * Air quality scene style: Level1 (good) to Level6 (hazardous).
 */
public enum AirStyle implements ScenesStyle {
    Level1, Level2, Level3, Level4, Level5, Level6
}
