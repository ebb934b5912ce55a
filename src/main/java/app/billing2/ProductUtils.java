/*
 * Helpers that read display prices from Play Billing ProductDetails, pair app product records with
 * their details by product ID, and pick a label by product type. Labels and type names come from
 * XorStrings.
 */
package app.billing2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;

import app.billing.XorStrings;
import com.android.billingclient.api.ProductDetails;

public class ProductUtils {
    /**
     * Returns a formatted price, not an ID: null gives "", and a subscription-type product uses
     * the first pricing phase of its first offer. Any other product uses the one-time offer price.
     */
    public static String getProductId(ProductDetails purchase) {
        if (purchase == null) {
            return "";
        }
        String productId = "";
        boolean useFirstItem = Objects.equals(purchase.getProductType(), XorStrings.xorDecode(new byte[]{}, new byte[]{}));
        try {
            if (useFirstItem) {
                ProductDetails.SubscriptionOfferDetails purchaseItem = purchase.getSubscriptionOfferDetails().get(0);
                return purchaseItem.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            }
            return purchase.getOneTimePurchaseOfferDetails().getFormattedPrice();
        } catch (Exception e) {
            return productId;
        }
    }

    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * 按商品 ID 匹配商品数据与购买信息，匹配到的购买信息会从列表中移除
     */
    public static List<Product> matchProducts(List<ProductData> productList, List<ProductDetails> allPurchases) {
        // The result follows productList order; entries with no matching details are skipped, and
        // allPurchases must be a mutable list because matches are removed from it.
        List<Product> products = new ArrayList<>();
        for (ProductData data : productList) {
            String productId = data.getProductId();
            ProductDetails purchaseInfo = null;
            for (ProductDetails purchase : allPurchases) {
                String thisProductId = purchase.getProductId();
                if (thisProductId.equals(productId)) {
                    purchaseInfo = purchase;
                    // Breaking right after remove avoids further iteration over the changed list.
                    // Removal means two ProductData entries with the same ID each need their own
                    // details entry.
                    allPurchases.remove(purchase);
                    break;
                }
            }
            if (purchaseInfo != null) {
                Product product = new Product(data, purchaseInfo);
                products.add(product);
            }
        }
        return products;
    }

    public static String describeType(ProductType type) {
        // Both subscription kinds share one label; every other type, including null, gets the
        // other.
        if (type == ProductType.Subscription || type == ProductType.ContinuousSubscription) {
            return XorStrings.xorDecode(new byte[]{}, new byte[]{});
        }
        return XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }
}
