/*
 * Click handler that opens a page in WebViewActivity from the subscription screen, where it is
 * attached to the privacy text.
 */
package com.evtetor.weather.iap;

import android.view.View;
import android.widget.Checkable;

import career.support.WebViewActivity;

import app.listeners.AppGlobals;

import app.weather.ui.XorCipher;

public final class PrivacyClickListener implements View.OnClickListener {

    public final View view;

    public final long delayMillis;

    public final SubsActivity activity;

    public PrivacyClickListener(View view, long delayMillis, SubsActivity activity) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clicked) {
        // A click that passes the check stores its time through AppGlobals before opening the
        // page; Checkable views pass whatever the timing.
        long now = System.currentTimeMillis();
        // Ignore repeated clicks that come within delayMillis of the last handled one
        if (now - AppGlobals.getViewTag(this.view) > this.delayMillis || this.view instanceof Checkable) {
            AppGlobals.setViewTag(this.view, now);
            // The address comes from XorCipher.xorDecode, evaluated on each counted click.
            WebViewActivity.start(this.activity,
                    XorCipher.xorDecode(new byte[]{},
                    new byte[]{}));
        }
    }
}
