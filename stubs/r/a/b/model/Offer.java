package r.a.b.model;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): one entry of a SKU list
 * (app.billing2.ProductDataJson#parseSkuList): code, price amount and label.
 */
public class Offer {
    public String code;
    public double amount;
    public String label;
}
