/*
 * Throttled click listener on MainActivity that opens a subscription screen, choosing between a
 * web purchase page and a native screen from a config value.
 */
package app.weather.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import com.evtetor.weather.MainActivity;
import com.evtetor.weather.iap.SubsActivity;
import com.evtetor.weather.iap.SubsWebActivity;

import app.analytics.ConfigBridge;
import app.listeners.AppGlobals;
import app.billing.webshop.PurchaseActivity;

public final class SubscribeClickListener implements View.OnClickListener {
    public final View $this_throttleClick;
    public final long debounceMillis;
    public final MainActivity $activity$inlined;

    public SubscribeClickListener(View $this$throttleClick, long j2, MainActivity mainActivity) {
        this.$this_throttleClick = $this$throttleClick;
        this.debounceMillis = j2;
        this.$activity$inlined = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Same throttle as the other view listeners: a click gets through if more than
        // debounceMillis have passed since the stored click time, or if the view is Checkable, and
        // its time is then recorded.
        if (currentTime - AppGlobals.getViewTag(this.$this_throttleClick) > this.debounceMillis || (this.$this_throttleClick instanceof Checkable)) {
            AppGlobals.setViewTag(this.$this_throttleClick, currentTime);
            Context activity = this.$activity$inlined;
            // This one source string is passed to whichever screen opens.
            String source = XorCipher.xorDecode(new byte[]{-68}, new byte[]{-114, -27});
            // The config lookup defaults to 1, so without a stored value the web page is the one
            // used.
            if (ConfigBridge.getLong("", 1L) == 1L) {
                SubsWebActivity.Companion companion = SubsWebActivity.Companion;
                Intent data = new Intent(activity, SubsWebActivity.class);
                // The web screen gets the localized url and, in the note extra, the source; the
                // other extras are empty strings.
                data.putExtra(PurchaseActivity.extraUrl, companion.getLocalizedUrl());
                data.putExtra(PurchaseActivity.extraCampaign, "");
                data.putExtra(PurchaseActivity.extraSource, "");
                data.putExtra(PurchaseActivity.extraOrigin, "");
                data.putExtra(PurchaseActivity.extraAccount, "");
                data.putExtra(PurchaseActivity.extraNote, source);
                // NEW_TASK is added for an Application context, because starting an activity from
                // a non-activity context needs a new task.
                if (activity instanceof Application) {
                    data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(data);
                // Returning here keeps the native screen from also opening.
                return;
            }
            // Otherwise the native screen opens with the source under its own extra key.
            Intent intent = new Intent(activity, SubsActivity.class);
            intent.putExtra("from_source_s", source);
            activity.startActivity(intent);
        }
    }
}
