/*
 * Pairs an app-side ProductData record with the Play Billing ProductDetails and an optional
 * Purchase for one product. The two-argument constructor copies id, type, verify type and
 * subscription duration from ProductData. It then wraps the ProductDetails in a ProductDetail
 * through setProductDetails. setPurchase stores the purchase and forwards it to that
 * ProductDetail, so details must be set first for purchase time and renewal state to reach the
 * nested offer objects.
 */
package org.syvato.billing.model;

import app.billing.XorStrings;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.protocol.product.ProductData;

public class Product {

    public ProductData productData;

    public String productId;

    public ProductType productType;

    public long subsDuration;

    /**
     * Copied from ProductData; isLocalVerify treats the value 1 as local verification and every
     * other value as not local.
     */
    public int verifyType;

    public Purchase purchase;

    public ProductDetails productDetails;

    public ProductDetail productDetail;

    /**
     * Leaves every field unset; productDetail stays null until setProductDetails runs, and until
     * then setPurchase only stores the purchase.
     */
    public Product() {
    }

    public Product(ProductData productData, final ProductDetails pd) {
        this.productData = productData;
        productId = productData.getProductId();
        productType = productData.getProductType();
        verifyType = productData.getVerifyType();
        subsDuration = productData.getSubsDuration();
        setProductDetails(pd);
    }

    public ProductData getProductData() {
        return productData;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public String getProductId() {
        return productId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public Purchase getPurchase() {
        return purchase;
    }

    public long getSubsDuration() {
        return subsDuration;
    }

    public boolean isLocalVerify() {
        return verifyType == 1;
    }

    /**
     * Replaces both fields together. skuDetails must be non-null because ProductDetail reads it at
     * once. The new ProductDetail starts without a purchase, so an earlier purchase reaches it
     * only when setPurchase is called again.
     */
    public void setProductDetails(final ProductDetails skuDetails) {
        productDetails = skuDetails;
        productDetail = new ProductDetail(skuDetails);
    }

    public void setProductId(final String productId) {
        this.productId = productId;
    }

    public void setPurchase(final Purchase purchase) {
        this.purchase = purchase;
        // Guards the path where the no-argument constructor was used and no details were set yet.
        if (productDetail != null) {
            productDetail.updatePurchase(purchase);
        }
    }

    public String toString() {
        return XorStrings.xorDecode(new byte[]{}, new byte[]{})+productId + '\'' +
               XorStrings.xorDecode(new byte[]{}, new byte[]{})+productType +
               XorStrings.xorDecode(new byte[]{}, new byte[]{})+verifyType +
               XorStrings.xorDecode(new byte[]{}, new byte[]{})+subsDuration +
               XorStrings.xorDecode(new byte[]{}, new byte[]{})+productDetail +
               XorStrings.xorDecode(new byte[]{}, new byte[]{})+productData +
                '}';
    }
}
