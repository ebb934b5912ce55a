package r.a.b.model;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): the record of one purchase flow,
 * filled by app.billing.BillingManager#launchPurchaseFlow and PurchaseProcessor, logged by app.billing.BillingEvents.
 */
public class PurchaseEvent {
    public String productId;
    public String orderId;
    public String subsDuration;
    public String oldToken;
    public String extraKey;
    public String extraType;
    public String extraValue;
    public String extraData;
    /** Length of the free-trial phase, in days (0 when there is none). */
    public long durationDays;
    public String productDetails;
    public double price;
    public boolean isSubscription;
    public long timestamp = System.currentTimeMillis();
    public String unitId;
    public String strategyId;
}
