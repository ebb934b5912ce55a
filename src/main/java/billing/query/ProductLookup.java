package billing.query;

import android.content.Context;

import app.billing2.StringPair;
import app.billing.XorStrings;
import r.a.b.response.AccountParser;
import r.a.b.response.DeviceRequest;

/**
 * Starts a lookup request for a pair of values and tracks the position in a lookup chain.
 */
public final class ProductLookup {
    public int index;

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    public static void queryProductDetails(Context context, StringPair stringPair, ProductQuery.QueryListener queryListener) {
        ProductQuery productQuery = new ProductQuery(context, stringPair.first, stringPair.second);
        new AsyncRequest(new DeviceRequest(productQuery.context, productQuery.sku, productQuery.productType), new AccountParser()).enqueue(new ProductQueryCallback(productQuery, queryListener));
    }

    public interface ChainListener {
    }
}
