/*
 * Limits clicks on a product slot so that repeated taps within a time window start only one
 * purchase. An accepted click records its time for the view and sends an analytics event chosen by
 * which of the three slot ids was clicked. It then asks BillingManager to buy the product and
 * passes a PurchaseResultListener to handle the result.
 */
package app.subs.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;

import com.evtetor.weather.R;

import app.billing.BillingManager;
import r.a.b.params.NameValue;
import app.listeners.AppGlobals;
import app.startup.AnalyticsEventsKt;
import app.weather.ui.XorCipher;

import org.syvato.billing.model.Product;

public final class ThrottledClickListener implements View.OnClickListener {
    public final Activity activity;
    public final long delayMillis;
    public final Product product;
    public final String pageSource;
    public final View targetView;
    public final SubsViewModel viewModel;

    public ThrottledClickListener(View targetView, long delayMillis, SubsViewModel viewModel, Activity activity, Product product, String pageSource) {
        this.targetView = targetView;
        this.delayMillis = delayMillis;
        this.viewModel = viewModel;
        this.activity = activity;
        this.product = product;
        this.pageSource = pageSource;
    }

    @Override
    public final void onClick(View view) {
        long now = System.currentTimeMillis();
        // The last accepted time is kept per view through AppGlobals.getViewTag and setViewTag.
        // With delayMillis 800, a tap 500 ms after the last accepted one is dropped, and a tap 900
        // ms after goes through. Views that implement Checkable skip the throttle.
        if ((now - AppGlobals.getViewTag(targetView) > delayMillis) || targetView instanceof Checkable) {
            // The time is stored before the purchase starts, so taps during the billing flow fall
            // inside the window.
            AppGlobals.setViewTag(targetView, now);
            switch (targetView.getId()) {
                case R.id.llSubsProduct1:
                    // All three slots make the same call; only the event name differs.
                    AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
                    break;
                case R.id.llSubsProduct2:
                    AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
                    break;
                case R.id.llSubsProduct3:
                    AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
                    break;
            }
            Activity act = activity;
            Product prod = product;
            String src = pageSource;
            // The page source reaches the purchase in the third position of NameValue.
            NameValue nameValue = new NameValue("", "", src, "");
            // The purchase runs for any accepted click, including one on an id outside the three
            // slots, which sends no event.
            BillingManager.getInstance(act).purchase(act, prod, nameValue, new PurchaseResultListener(act));
        }
    }
}
