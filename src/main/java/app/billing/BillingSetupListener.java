/*
 * Handles the end of billing client setup. On response code 0, the listener's onFinished runs on
 * the main thread and a product query starts. Purchases are synced in the background if the
 * manager has started, and purchase history is queried. A process-wide ActivityTracker is
 * registered once. Any other code becomes result 113, carrying the client's debug message, and
 * goes to the listener's onFailure on the main thread.
 */
package app.billing;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.billing2.MainHandler;
import app.billing.callback.BaseListener;
import app.billing.executor.ExecutorHolder;
import app.billing.purchase.PurchaseManager;
import app.billing.purchase.RetryTask;
import app.billing.result.BillingResult;
import app.billing.tracking.ActivityTracker;
import app.config3.AppInfoUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;

/**
 * Listener for the billing setup process.
 */
public class BillingSetupListener implements BillingClientStateListener {
    public final BillingManager owner;

    public BillingSetupListener(BillingManager billingManager) {
        owner = billingManager;
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingSetupFinished(@NonNull com.android.billingclient.api.BillingResult setupResult) {
        // 0 is the Play Billing OK code; any other code skips this block and takes the failure
        // path below.
        if (setupResult.getResponseCode() == 0) {
            BillingManager manager = this.owner;
            MainHandler mainHandler = MainHandler.getInstance();
            NotifyFailureTask notifyTask = new NotifyFailureTask(manager);
            // Run directly on the main thread, otherwise post to it
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyTask.run();
            } else {
                mainHandler.mainHandler.post(notifyTask);
            }
            // Queries products with blank arguments and no callback. This runs after the success
            // notice has been run or posted.
            this.owner.queryProducts("", "", null);
            BillingManager syncManager = this.owner;
            // The purchase sync only runs when the manager's started flag is set. It runs on the
            // shared executor, not on this callback's thread.
            if (syncManager.started) {
                Context context = syncManager.context;
                BillingClient billingClient = syncManager.billingClient;
                SetupCallback setupCallback = new SetupCallback(this);
                PurchaseManager purchaseSync = new PurchaseManager(context, billingClient);
                ExecutorHolder.executor.execute(new RetryTask(purchaseSync, setupCallback));
            }
            BillingManager historyManager = this.owner;
            BillingClient client = historyManager.billingClient;
            String queryType = XorStrings.xorDecode(new byte[]{}, new byte[]{});
            SubscriptionCheckListener checkListener = new SubscriptionCheckListener(historyManager, null);
            // There is no callback here, so a non-empty history only sets the enabled flag in
            // PrefsState.
            client.queryPurchaseHistoryAsync(queryType, checkListener);
            // Double-checked creation: the second null check inside the lock stops two threads
            // from each creating a tracker.
            if (ActivityTracker.instance == null) {
                synchronized (ActivityTracker.class) {
                    if (ActivityTracker.instance == null) {
                        ActivityTracker.instance = new ActivityTracker();
                    }
                }
            }
            ActivityTracker tracker = ActivityTracker.instance;
            // The flag stops repeated setups from adding the same tracker to the lifecycle
            // callbacks more than once.
            if (!tracker.registered) {
                tracker.registered = true;
                AppInfoUtil.application.registerActivityLifecycleCallbacks(tracker);
            }
            return;
        }
        BillingManager manager = this.owner;
        // The setup's own response code is replaced by 113; only its debug message is kept.
        BillingResult billingResult = new BillingResult(113, setupResult.getDebugMessage());
        MainHandler mainHandler = MainHandler.getInstance();
        DeliverResultTask deliverTask = new DeliverResultTask(manager, billingResult);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliverTask.run();
        } else {
            mainHandler.mainHandler.post(deliverTask);
        }
    }

    @Override // com.android.billingclient.api.BillingClientStateListener
    public void onBillingServiceDisconnected() {
    }

    /**
     * Given to RetryTask as its listener; DeliverPurchasesTask reaches the manager through the
     * enclosing setup listener.
     */
    public class SetupCallback implements BaseListener {
        public final BillingSetupListener setup;

        public SetupCallback(BillingSetupListener billingSetupListener) {
            setup = billingSetupListener;
        }
    }
}
