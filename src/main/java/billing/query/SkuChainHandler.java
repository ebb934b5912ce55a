/*
 * Walks a list of StringPair items one lookup at a time. The shared ProductLookup index is the
 * cursor, and this handler is the listener for each lookup. dispatchNext moves the index forward
 * and starts the lookup for that item, returning false once the list runs out. A failure still
 * moves the chain on; the error is reported only when no item is left.
 */
package billing.query;

import android.content.Context;

import java.util.List;

import app.billing2.StringPair;
import app.billing.BillingEvents;
import app.billing.callback.ResultListener;
import r.a.b.model.PurchaseEvent;
import app.billing.purchase.ConsumeAckListener;
import app.billing.result.BillingResult;

/**
 * Walks through a list of lookups one after another and reports the final outcome.
 */
public final class SkuChainHandler implements ProductQuery.QueryListener {
    public final ProductLookup chain;
    public final List items;
    public final ProductLookup.ChainListener listener;
    public final PurchaseEvent callback;
    public final List results;
    public final Context context;

    public SkuChainHandler(ProductLookup productLookup, List list, ProductLookup.ChainListener chainListener, PurchaseEvent purchaseEvent, List resultList, Context context) {
        chain = productLookup;
        items = list;
        listener = chainListener;
        callback = purchaseEvent;
        results = resultList;
        this.context = context;
    }

    public final void deliverResult(BillingResult billingResult) {
        if (!items.isEmpty() && items.size() > 0) {
            items.get(0);
        }
        // An error on a middle item is not reported, because the chain simply continues. The
        // listener must be a ConsumeAckListener.
        if (!dispatchNext()) {
            ResultListener completionCallback = ((ConsumeAckListener) listener).callback;
            if (completionCallback != null) {
                completionCallback.onError(billingResult);
            }
        }
        BillingEvents.logAcknowledgeResult(callback, billingResult);
    }

    public final boolean dispatchNext() {
        ProductLookup productLookup = chain;
        // The index is increased before it is read. For example, with index 0 and three items, the
        // calls query items 1 and 2, and the third call returns false.
        productLookup.index++;
        if (productLookup.index < items.size()) {
            StringPair stringPair = (StringPair) items.get(chain.index);
            ProductLookup.queryProductDetails(context, stringPair, this);
            return true;
        }
        return false;
    }
}
