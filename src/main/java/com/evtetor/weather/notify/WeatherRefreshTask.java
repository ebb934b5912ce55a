/*
 * Timer task that starts the weather service through the shared launcher with mode 101 and the
 * application context each time the timer fires.
 */
package com.evtetor.weather.notify;

import app.listeners.AppGlobals;

import java.util.TimerTask;

/**
 * 天气数据刷新的定时器任务
 */
public final class WeatherRefreshTask extends TimerTask {
    public WeatherRefreshTask() {
    }

    @Override
    public void run() {
        WeatherService.launcher.startService(AppGlobals.getApp(), 101);
    }
}
