package r.a.b.model;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): the record of one query of the
 * user's purchases, logged by app.billing.BillingEvents#logResponse.
 */
public class ContactInfo {
    public boolean active;
    public String detail;
    public boolean enabled;
    public long timestamp = System.currentTimeMillis();
}
