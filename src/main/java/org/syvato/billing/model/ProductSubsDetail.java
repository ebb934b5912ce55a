/*
 * Reduces one subscription offer's pricing phases to a regular price, an optional paid discount
 * phase and an optional free trial. Each of these carries a PeriodType, a unit count and a length
 * in milliseconds taken from Period. The constructor sorts each phase by recurrence mode and
 * price, then takes auto-renew state and purchase time from the purchase via updatePurchase.
 * getNextPeriodTime combines hasFree, hasDiscount and the stored durations with purchaseTime to
 * estimate when the first phase after purchase ends.
 */
package org.syvato.billing.model;

import app.billing2.Period;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import app.billing.XorStrings;

public class ProductSubsDetail {

    public long amount;

    public int count;

    public PeriodType type;

    public String priceCurrencyCode;

    public String formatPrice;

    public long subsDuration;

    public int discountBillingCycleCount;

    public long discountAmount;

    public int discountCount;

    public PeriodType discountType;

    public long discountDuration;

    public String discountFormatPrice;

    public int freeCount;

    public PeriodType freeType;

    public long freeDuration;

    public boolean isAutoRenewing;

    public long purchaseTime;

    public ProductSubsDetail(final ProductDetails.SubscriptionOfferDetails detail,
                      final Purchase purchase) {
        // A null offer returns before updatePurchase, so every field keeps its default and
        // getNextPeriodTime returns -1.
        if (detail == null) {
            return;
        }
        for (ProductDetails.PricingPhase offer : detail.getPricingPhases().getPricingPhaseList()) {
            // Mode 2 is ProductDetails.RecurrenceMode.FINITE_RECURRING: a zero price makes it the
            // free trial, a non-zero price the discount. Every other mode is stored as the regular
            // price. When several phases land in the same group, the last one in the list
            // overwrites the earlier ones.
            if (offer.getRecurrenceMode() == 2) {
                if (offer.getPriceAmountMicros() == 0) {
                    Period free = Period.parse(offer.getBillingPeriod());
                    freeType = free.getType();
                    freeCount = free.getAmount(freeType);
                    freeDuration = free.toMillis();
                } else {
                    Period discount = Period.parse(offer.getBillingPeriod());
                    discountAmount = offer.getPriceAmountMicros();
                    discountFormatPrice = offer.getFormattedPrice();
                    // Number of billing periods the discounted price lasts; it is stored and
                    // reported but not used by getNextPeriodTime.
                    discountBillingCycleCount = offer.getBillingCycleCount();
                    discountType = discount.getType();
                    discountCount = discount.getAmount(discountType);
                    discountDuration = discount.toMillis();
                }
            } else {
                Period period = Period.parse(offer.getBillingPeriod());
                amount = offer.getPriceAmountMicros();
                formatPrice = offer.getFormattedPrice();
                type = period.getType();
                count = period.getAmount(type);
                subsDuration = period.toMillis();
            }
            // Assigned for every phase, so the currency of the last phase in the list is the one
            // kept.
            priceCurrencyCode = offer.getPriceCurrencyCode();
        }
        updatePurchase(purchase);
    }

    public long getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public int getDiscountBillingCycleCount() {
        return discountBillingCycleCount;
    }

    public int getDiscountCount() {
        return discountCount;
    }

    public long getDiscountDuration() {
        return discountDuration;
    }

    public String getDiscountFormatPrice() {
        return discountFormatPrice;
    }

    public PeriodType getDiscountType() {
        return discountType;
    }

    public String getFormatPrice() {
        return formatPrice;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public long getFreeDuration() {
        return freeDuration;
    }

    public PeriodType getFreeType() {
        return freeType;
    }

    /**
     * Adds the length of one period of the first phase to purchaseTime, using the free trial if
     * present, else the discount, else the regular period. For example, purchaseTime 1000 with no
     * trial and a discount period of 604800000 ms gives 604801000. A discount lasting several
     * cycles still counts only one period.
     */
    public long getNextPeriodTime() {
        if (purchaseTime <= 0) {
            return -1L;
        }
        long duration;
        if (hasFree()) {
            duration = freeDuration;
        } else {
            duration = hasDiscount() ? discountDuration : subsDuration;
        }
        return purchaseTime + duration;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public long getSubsDuration() {
        return subsDuration;
    }

    public PeriodType getType() {
        return type;
    }

    public boolean hasDiscount() {
        // A discount is recognized only by a positive price, since the constructor already routes
        // zero-price limited phases to the free trial fields.
        return discountAmount > 0L;
    }

    public boolean hasFree() {
        // freeCount comes from Period.getAmount, so a free phase whose parsed amount is 0 counts
        // as no free trial.
        return freeCount > 0;
    }

    public boolean isAutoRenewing() {
        return isAutoRenewing;
    }

    public String toString() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{})+purchaseTime +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+subsDuration +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+priceCurrencyCode + '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+freeType +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+freeCount +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+freeDuration +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+discountFormatPrice + '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+discountAmount +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+discountBillingCycleCount +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+discountType +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+discountDuration +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+discountCount +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+formatPrice + '\'' +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+amount +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+type +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+count +
                XorStrings.xorDecode(new byte[]{}, new byte[]{})+isAutoRenewing +
                '}';
    }

    public void updatePurchase(final Purchase p) {
        if (p == null) {
            return;
        }
        // Both values are overwritten on each call, while a null purchase keeps the previous ones.
        isAutoRenewing = p.isAutoRenewing();
        purchaseTime = p.getPurchaseTime();
    }

}
