/*
 * Turns one lookup reply into progress along a SkuChainHandler chain. An AdResult body is added to
 * the handler's results and the next lookup is dispatched. When no lookups remain, the completion
 * callback's onSuccess runs. A success acknowledgement is logged either way. Any other body type,
 * or a request error, goes to the handler's deliverResult.
 */
package billing.query;

import app.billing.BillingEvents;
import app.billing.XorStrings;
import app.ads.info.AdResult;
import app.billing.response.ResponseCodes;
import app.billing.purchase.ConsumeAckListener;
import app.billing.result.BillingResult;

/**
 * Listener for product query results.
 */
public final class ProductQueryCallback implements ResultListener {
    /**
     * Must be a SkuChainHandler, since every path casts it to one.
     */
    public final ProductQuery.QueryListener callback;

    public ProductQueryCallback(ProductQuery productQuery, ProductQuery.QueryListener queryListener) {
        this.callback = queryListener;
    }

    @Override // billing.query.ResultListener
    public final void onResponse(Response response) {
        Object body = response.body;
        if (body instanceof AdResult) {
            AdResult adResult = (AdResult) body;
            SkuChainHandler handler = (SkuChainHandler) this.callback;
            handler.results.add(adResult);
            if (!handler.dispatchNext()) {
                app.billing.callback.ResultListener completionCallback = ((ConsumeAckListener) handler.listener).callback;
                if (completionCallback != null) {
                    completionCallback.onSuccess();
                }
            }
            BillingEvents.logAcknowledgeResult(handler.callback, new BillingResult(ResponseCodes.SUCCESS));
            return;
        }
        BillingResult failure = BillingResult.of(ResponseCodes.INVALID_RESPONSE);
        ((SkuChainHandler) this.callback).deliverResult(failure);
    }

    @Override // billing.query.ResultListener
    public final void onError(int code) {
        // The request's error code becomes the billing result's code.
        BillingResult failure = new BillingResult(code, XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        ((SkuChainHandler) this.callback).deliverResult(failure);
    }
}
