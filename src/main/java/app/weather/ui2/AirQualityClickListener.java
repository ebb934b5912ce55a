/*
 * Click handler for a ConstraintLayout on the today screen. After a time throttle it sends popup
 * analytics events. If the owning fragment is attached and has a city with a key, it then starts
 * the air-quality activity for that key. The last accepted click time is stored on the view
 * through AppGlobals and read back on the next click.
 */
package app.weather.ui2;

import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.evtetor.weather.AirQualityActivity;
import com.telvivo.weather.model.City;

import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

public final class AirQualityClickListener implements View.OnClickListener {

    public final View view;
    public final long throttleMillis;
    public final TodayFragment owner;

    public AirQualityClickListener(View view, long throttleMillis, TodayFragment owner) {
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
            // The constructor's view must be a ConstraintLayout, or this cast throws
            // ClassCastException before any event is sent.
            ConstraintLayout container = (ConstraintLayout) this.view;
            // Analytics go out before the null checks below, so they fire even when no page opens.
            AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
            AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
            // A null activity, city or key stops navigation silently, with no error.
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                City cityData = owner.city;
                if (cityData != null) {
                    String cityKey = cityData.getKey();
                    if (cityKey != null) {

                        AirQualityActivity.companion.start(activity, cityKey, true);
                    }
                }
            }
        }
    }
}
