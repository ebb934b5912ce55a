package billing.query;

import android.content.Context;

import app.billing.XorStrings;

/**
 * Holds the parameters of a product query.
 */
public class ProductQuery {
    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    public final Context context;
    public final String sku;
    public final String productType;

    /**
     * Callback for product query results.
     */
    public interface QueryListener {
    }

    public ProductQuery(Context context, String sku, String productType) {
        this.context = context;
        this.sku = sku;
        this.productType = productType;
    }
}
