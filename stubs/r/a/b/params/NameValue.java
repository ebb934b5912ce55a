package r.a.b.params;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): extra values passed with a purchase
 * (copied into r.a.b.model.PurchaseEvent's extra fields by app.billing.BillingManager#launchPurchaseFlow).
 */
public class NameValue {
    public final String key;
    public final String type;
    public final String value;
    public final String extra;

    public NameValue(String key, String type, String value, String extra) {
        this.key = key;
        this.type = type;
        this.value = value;
        this.extra = extra;
    }

    /** key and value only (the web shop's account id and channel). */
    public NameValue(String key, String value) {
        this(key, "", value, "");
    }
}
