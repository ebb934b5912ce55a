/*
 * Flattens a Play Billing ProductDetails into plain fields plus priced offer objects.
 * handleProduct copies id, type, title, name and description. If productType equals one decoded
 * type string, it builds one ProductSubsDetail per subscription offer; if it equals the other, it
 * builds a single ProductInAppDetail from the one-time offer. Any other type leaves both empty. A
 * purchase given at construction goes into those objects, and updatePurchase later forwards a
 * purchase only when its first product id matches.
 */
package org.syvato.billing.model;

import androidx.annotation.NonNull;

import app.billing.XorStrings;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public class ProductDetail {

    public static final String TAG = XorStrings.xorDecode(new byte[]{}, new byte[]{});

    public String productId;

    public String title;

    public String name;

    public String productType;

    public String description;

    public ProductInAppDetail inAppDetail;

    /**
     * Filled only by handleProduct, so it stays empty for non-subscription types; getSubsDetails
     * returns this same list, not a copy.
     */
    public final List<ProductSubsDetail> subsDetails= new ArrayList<>();

    public ProductDetail(final ProductDetails skuDetail) {
        // Without a purchase the offer objects start with purchaseTime 0, so
        // ProductSubsDetail.getNextPeriodTime returns -1 until a purchase arrives.
        handleProduct(skuDetail, null);
    }

    public ProductDetail(final ProductDetails skuDetail, final Purchase purchase) {
        handleProduct(skuDetail,purchase);
    }

    private void handleProduct(@NonNull final ProductDetails skuDetail, final Purchase purchase) {
        productId = skuDetail.getProductId();
        productType = skuDetail.getProductType();
        title = skuDetail.getTitle();
        name = skuDetail.getName();
        description = skuDetail.getDescription();

        if (XorStrings.xorDecode(new byte[]{}, new byte[]{}).equals(productType)) {
            List<ProductDetails.SubscriptionOfferDetails> pi = skuDetail.getSubscriptionOfferDetails();
            // A subscription type with a null or empty offer list leaves subsDetails empty, which
            // makes isSubsProduct return false.
            if (pi != null && !pi.isEmpty()) {
                for (ProductDetails.SubscriptionOfferDetails item: pi) {
                    ProductSubsDetail subsDetail = new ProductSubsDetail(item,purchase);
                    subsDetails.add(subsDetail);
                }
            }
        } else if (XorStrings.xorDecode(new byte[]{}, new byte[]{}).equals(productType)) {
            // The one-time offer is passed straight in, and ProductInAppDetail reads it without a
            // null check, so it must be present for this type.
            inAppDetail = new ProductInAppDetail(skuDetail.getOneTimePurchaseOfferDetails(),purchase);
        }
    }

    public String getDescription() {
        return description;
    }

    public ProductInAppDetail getInAppDetail() {
        return inAppDetail;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<ProductSubsDetail> getSubsDetails() {
        return subsDetails;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInAppProduct() {
        // Both checks require the type string and the matching offer data together, so a product
        // of the right type but without offer data reports false.
        if (!XorStrings.xorDecode(new byte[]{}, new byte[]{}).equals(productType)) {
            return false;
        }
        return inAppDetail != null;
    }

    public boolean isSubsProduct() {
        if (!XorStrings.xorDecode(new byte[]{}, new byte[]{}).equals(productType)) {
            return false;
        }
        return !subsDetails.isEmpty();
    }

    public String toString() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{})+productId +
                '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+title +
                '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+name +
                '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+description +
                '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+productType +
                '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{}) +
                inAppDetail +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+subsDetails +
                '}';
    }

    public void updatePurchase(final Purchase p) {
        // Only the first product id in the purchase is compared, so a purchase listing several
        // products updates this detail only when this product is first. p must be non-null with at
        // least one product, otherwise the call throws.
        if (productId == null || !productId.equals(p.getProducts().get(0))) {
            return;
        }
        if (inAppDetail != null) {
            inAppDetail.updatePurchase(p);
        }
        if (!subsDetails.isEmpty()) {
            for (ProductSubsDetail subsDetail: subsDetails) {
                subsDetail.updatePurchase(p);
            }
        }
    }
}
