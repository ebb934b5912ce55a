package com.evtetor.weather.notify.data;

/**
 * Tip scenes, shown in turn by TipsScenes.
 */
public enum TipsNotifyType implements ScenesNotifyType {
    Temperature, Wind, Rain, UVI, Air, Visibility, News
}
