/*
 * Runs two purchase queries against one PurchaseManager and counts their completions in the
 * manager's retryCount. Both the success and error callbacks of each query call retryIfNeeded,
 * which increments the count. From the second completion on, if the setup owner has a listener, it
 * schedules a DeliverPurchasesTask on a new Timer 100 ms later.
 */
package app.billing.purchase;

import java.util.Timer;

import app.billing.DeliverPurchasesTask;
import app.billing.BillingSetupListener.SetupCallback;
import app.billing.callback.BaseListener;
import app.billing.callback.ResultListener;
import app.billing.result.BillingResult;

import static app.billing.XorStrings.xorDecode;

public final class RetryTask implements Runnable {
    public final PurchaseManager manager;
    public final BaseListener listener;

    public RetryTask(PurchaseManager manager, BaseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * The count lives on the manager, so it keeps rising across RetryTask runs. Example: the first
     * completion makes it 1 and does nothing, the second makes it 2 and schedules delivery, and a
     * third would make it 3 and schedule again. ConsumeCallbackWrapper calls the listener once per
     * purchase, so one query can raise the count more than once.
     */
    public static void retryIfNeeded(RetryTask task, BaseListener listener) {
        task.manager.retryCount++;
        if (task.manager.retryCount >= 2) {
            // The listener passed in must be a SetupCallback; any other BaseListener makes this
            // cast throw ClassCastException.
            SetupCallback callback = (SetupCallback) listener;
            if (callback.setup.owner.listener != null) {
                DeliverPurchasesTask deliverTask = new DeliverPurchasesTask(callback);
                Timer timer = new Timer();
                // Each scheduled delivery creates its own Timer, and so its own thread.
                timer.schedule(new RunnableTask(deliverTask), 100L);
            }
        }
    }

    @Override
    public final void run() {
        // The two queries use separately decoded product type strings and run independently, so
        // their callbacks can arrive in either order.
        PurchaseManager.queryPurchases(this.manager, xorDecode(new byte[]{}, new byte[]{}), new ResultListener() {
            @Override
            public final void onSuccess() {
                RetryTask.retryIfNeeded(RetryTask.this, RetryTask.this.listener);
            }

            @Override
            public final void onError(BillingResult billingResult) {
                RetryTask.retryIfNeeded(RetryTask.this, RetryTask.this.listener);
            }
        });
        PurchaseManager.queryPurchases(this.manager, xorDecode(new byte[]{}, new byte[]{}), new ResultListener() {
            @Override
            public final void onSuccess() {
                RetryTask.retryIfNeeded(RetryTask.this, RetryTask.this.listener);
            }

            @Override
            public final void onError(BillingResult billingResult) {
                RetryTask.retryIfNeeded(RetryTask.this, RetryTask.this.listener);
            }
        });
    }

}
