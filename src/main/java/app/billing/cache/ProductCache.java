/*
 * Keeps two process-wide in-memory maps: product lists keyed by a string built from two parts, and
 * purchases keyed by their first product id. buildKey joins the two parts, skipping nulls, and
 * uses fallbackKey when the joined text is empty. cacheProducts stores only non-empty lists under
 * that key.
 */
package app.billing.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syvato.billing.model.Product;

import com.android.billingclient.api.Purchase;

import static app.billing.XorStrings.xorDecode;

public final class ProductCache {
    public static final Map<String, List<Product>> pendingProducts = new HashMap<>();
    public static final Map<String, Purchase> cachedDetails = new HashMap<>();

    public static final String fallbackKey = xorDecode(new byte[]{}, new byte[]{});

    /**
     * Copies the map's values into a new list, so adding to or removing from the result leaves the
     * map unchanged. The order follows HashMap iteration and is not defined.
     */
    public static List<Purchase> listCachedDetails() {
        ArrayList<Purchase> list = new ArrayList<>();
        for (Map.Entry purchase : cachedDetails.entrySet()) {
            list.add((Purchase) purchase.getValue());
        }
        return list;
    }

    public static void cacheProducts(String str, String str2, List<Product> products) {
        if (!products.isEmpty()) {
            pendingProducts.put(buildKey(str, str2), products);
        }
    }

    public static void storeDetails(List<Purchase> purchases) {
        for (Purchase details : purchases) {
            // Each purchase is keyed by its first product id, so a later purchase of the same
            // product replaces the earlier one. Each purchase must list at least one product.
            cachedDetails.put((String) details.getProducts().get(0), details);
        }
    }

    public static String buildKey(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            sb.append(str);
        }
        if (str2 != null) {
            sb.append(str2);
        }
        // Example: (null, null) or ("", "") yields fallbackKey, ("a", null) yields "a", and ("a",
        // "b") yields "ab".
        if (TextUtils.isEmpty(sb)) {
            sb.append(fallbackKey);
        }
        return sb.toString();
    }

}
