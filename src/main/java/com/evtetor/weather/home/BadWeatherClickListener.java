/*
 * Handles taps on the bad-weather row of the home header. A tap counts only when enough time has
 * passed since the last accepted one, or when the view is Checkable. It then sends a popup
 * analytics event and opens BadWeatherHintActivity for the city the header has bound.
 */
package com.evtetor.weather.home;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

import com.evtetor.weather.BadWeatherHintActivity;
import com.telvivo.weather.model.City;

import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;

import app.weather.ui.XorCipher;

public final class BadWeatherClickListener implements View.OnClickListener {
    public final View clickView;
    public final long interval;
    public final HomeHeadInfo headInfo;
    public final Context context;

    public BadWeatherClickListener(View view, long interval, HomeHeadInfo homeHeadInfo, Context context) {
        this.clickView = view;
        this.interval = interval;
        this.headInfo = homeHeadInfo;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // getViewTag's result serves as the last accepted click time. With interval 800, a tap 500
        // ms after it is dropped and one 900 ms after goes through.
        if (currentTimeMillis - AppGlobals.getViewTag(this.clickView) > this.interval || (this.clickView instanceof Checkable)) {
            AppGlobals.setViewTag(this.clickView, currentTimeMillis);
            AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, 4194302);
            // The city comes from the header's latest bindData call, so a tap before binding, or
            // on a city without a key, only sends the event.
            City city = this.headInfo.city;
            if (city != null) {
                String key = city.getKey();
                if (key != null) {
                    BadWeatherHintActivity.Companion.start(this.context, key, true);
                }
            }
        }
    }
}
