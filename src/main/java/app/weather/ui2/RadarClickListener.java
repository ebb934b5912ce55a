/*
 * Throttled click handler that opens RadarActivity from a ConstraintLayout. It passes a URL read
 * from ConfigBridge, the fragment's current city when there is one, and a boolean extra set to
 * true. The activity is started with the clicked container's context.
 */
package app.weather.ui2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetor.weather.web.RadarActivity;
import com.telvivo.weather.model.City;

import app.analytics.ConfigBridge;
import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

import kotlin.text.StringsKt;

public final class RadarClickListener implements View.OnClickListener {

    public final View view;
    public final long throttleMillis;
    public final TodayFragment owner;

    public RadarClickListener(View view, long throttleMillis, TodayFragment owner) {
        this.view = view;
        this.throttleMillis = throttleMillis;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        long currentMillis = System.currentTimeMillis();
        // Ignore repeated clicks within throttleMillis, except on checkable views.
        if (currentMillis - AppGlobals.getViewTag(this.view) > throttleMillis
                || this.view instanceof Checkable) {
            AppGlobals.setViewTag(this.view, currentMillis);
            // The cast requires a ConstraintLayout, whose context is used to start the activity.
            ConstraintLayout container = (ConstraintLayout) this.view;
            Context context = container.getContext();
            City cityData = owner.city;


            String url = ConfigBridge.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            if (url != null) {
                // A null config value skips trimming and reaches the fallback below.
                url = StringsKt.trim(url).toString();
            }
            // A value that is empty after trimming also falls back: three spaces trim to an empty
            // string, so the decoded default is used.
            String displayUrl = TextUtils.isEmpty(url) ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : url;

            Intent intent = new Intent(context, RadarActivity.class);
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), displayUrl);
            // When the fragment has no city, the city extra is left out rather than set to null.
            if (cityData != null) {
                intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), cityData);
            }
            intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), true);
            context.startActivity(intent);
        }
    }
}
