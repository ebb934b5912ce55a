/*
 * Holds the price of a one-time product offer and the time it was bought. The constructor copies
 * currency code, formatted price and the price in micros from the offer. It then records the
 * purchase time through updatePurchase. A null purchase leaves purchaseTime at 0, and later calls
 * overwrite it.
 */
package org.syvato.billing.model;

import app.billing.XorStrings;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

public class ProductInAppDetail {

    /**
     * Price in micros as returned by getPriceAmountMicros, so a price of 1.99 is stored as
     * 1990000.
     */
    public final long amount;

    public final String priceCurrencyCode;

    public final String formatPrice;

    public long purchaseTime;

    public ProductInAppDetail(final ProductDetails.OneTimePurchaseOfferDetails detail,
                              final Purchase purchase) {
        priceCurrencyCode =  detail.getPriceCurrencyCode();
        formatPrice = detail.getFormattedPrice();
        amount = detail.getPriceAmountMicros();
        updatePurchase(purchase);
    }

    public long getAmount() {
        return amount;
    }

    public String getFormatPrice() {
        return formatPrice;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    @Override
    public String toString() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{})+purchaseTime +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+priceCurrencyCode + '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+formatPrice +
                '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+amount +
                '}';
    }

    public void updatePurchase(final Purchase p) {
        // Null is accepted so the constructor can run without a purchase; the previous
        // purchaseTime is then kept.
        if (p == null) {
            return;
        }
        purchaseTime = p.getPurchaseTime();
    }
}
