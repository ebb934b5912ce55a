package r.a.b.model;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): the record of one product query,
 * logged by app.billing.BillingEvents#logQuery. The app's code names it also ProfileInfo and
 * ProductQueryEvent; those callers use this one class.
 */
public class AccountInfo {
    /** Source (page) the query was made for. */
    public String token;
    /** Product ids asked for, joined. */
    public String productIds;
    /** Result code of the query, as text. */
    public String subtitle;
    public boolean enabled;
}
