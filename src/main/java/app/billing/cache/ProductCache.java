package app.billing.cache;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syvato.billing.model.Product;

import j.c.a.a.l_2;

import static app.billing.XorStrings.obfuscateDecode;

public final class ProductCache {
    public static final Map<String, List<Product>> pendingProducts = new HashMap<>();
    public static final Map<String, l_2> cachedDetails = new HashMap<>();

    public static final String fallbackKey = obfuscateDecode(new byte[]{}, new byte[]{});

    public static List<l_2> listCachedDetails() {
        ArrayList<l_2> list = new ArrayList<>();
        for (Map.Entry purchase : cachedDetails.entrySet()) {
            list.add((l_2) purchase.getValue());
        }
        return list;
    }

    public static void cacheProducts(String str, String str2, List<Product> products) {
        if (!products.isEmpty()) {
            pendingProducts.put(buildKey(str, str2), products);
        }
    }

    public static void storeDetails(List<l_2> purchases) {
        for (l_2 details : purchases) {
            cachedDetails.put((String) details.a().get(0), details);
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
        if (TextUtils.isEmpty(sb)) {
            sb.append(fallbackKey);
        }
        return sb.toString();
    }

}
