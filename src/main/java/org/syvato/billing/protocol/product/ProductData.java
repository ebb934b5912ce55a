/*
 * Holds one billing product's identity, price, verification flags and subscription timing, and
 * decides from them whether the product is still active. The constructor and setters fill the
 * public fields, and setSubsDuration converts seconds to milliseconds so every timing check works
 * in milliseconds. isExpired and getSurplusSubscribedTime both compare the device clock with
 * serverTime and expiryTimeMillis, and isExpired may write a derived expiry back into
 * expiryTimeMillis.
 */
package org.syvato.billing.protocol.product;

import org.syvato.billing.enmus.ProductType;

import app.billing.XorStrings;

public class ProductData {

  /**
   * Stored in expiryTimeMillis to mark a product that never expires, so isExpired returns false at
   * once.
   */
  public static final int INDEFINITELY = -1;

  public long expiryTimeMillis;
  public double price;
  public long serverTime;
  /**
   * Holds milliseconds when set through setSubsDuration, because isExpired adds it directly to a
   * millisecond timestamp.
   */
  public long subsDuration;
  public int verifyType;

  /**
   * Starts empty rather than null, so getOldProductId returns an empty string until a value is
   * set.
   */
  public String oldProductId = "";
  public String productId;
  public ProductType productType;
  public String strategyId;
  public String unitId;

  public boolean isVerify;
  public boolean isVerified;

  public ProductData() {
  }

  public ProductData(String productId, ProductType productType, int verifyType) {
    this.productId = productId;
    this.productType = productType;
    this.verifyType = verifyType;
  }

  public long getExpiryTimeMillis() {
    return expiryTimeMillis;
  }

  public String getOldProductId() {
    return oldProductId;
  }

  public double getPrice() {
    return price;
  }

  public String getProductId() {
    return productId;
  }

  public ProductType getProductType() {
    return productType;
  }

  public long getServerTime() {
    return serverTime;
  }

  public String getStrategyId() {
    return strategyId;
  }

  public long getSubsDuration() {
    return subsDuration;
  }

  // Returns -1 while the local clock is behind the server time.
  public long getSurplusSubscribedTime() {
    // Otherwise the result is the milliseconds left: an expiry of 5000 and a local time of 3000
    // give 2000, and a past expiry gives a negative value.
    long localTime = System.currentTimeMillis();
    long diff;

    if (localTime < serverTime) {
      diff = -1;
    } else {
      diff = expiryTimeMillis - localTime;
    }

    return diff;
  }

  public String getUnitId() {
    return unitId;
  }

  public int getVerifyType() {
    return verifyType;
  }

  public boolean isExpired(long currentTimeMillis) {
    if (expiryTimeMillis == INDEFINITELY) {
      return false;
    }

    // With neither an expiry nor a duration there is nothing to measure against, so the product
    // counts as expired.
    if (expiryTimeMillis == 0 && subsDuration == 0) {
      return true;
    }

    // Without a stored expiry, derive it from the given time and the subscription duration.
    if (expiryTimeMillis == 0) {
      // The derived value is written back, so later calls keep it: a 30-second duration (30000 ms)
      // and a given time of 1000 yield an expiry of 31000.
      expiryTimeMillis = currentTimeMillis + subsDuration;
    }

    long localTime = System.currentTimeMillis();

    // A device clock behind the server time counts as not expired, like the -1 case in
    // getSurplusSubscribedTime; only the device clock, not the passed time, is compared with the
    // expiry.
    if (localTime < serverTime) {
      return false;
    }

    return localTime > expiryTimeMillis;
  }

  public boolean isLocalVerify() {
    // Only a verifyType of exactly 1 counts, and any other value returns false.
    return verifyType == 1;
  }

  public boolean isVerified() {
    return isVerified;
  }

  public boolean isVerify() {
    return isVerify;
  }

  public void setExpiryTimeMillis(long expiryTimeMillis) {
    this.expiryTimeMillis = expiryTimeMillis;
  }

  public void setOldProductId(String oldProductId) {
    this.oldProductId = oldProductId;
  }

  public void setPrice(double price) {
    this.price = price;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setProductType(ProductType productType) {
    this.productType = productType;
  }

  public void setServerTime(long serverTime) {
    this.serverTime = serverTime;
  }

  public void setStrategyId(String strategyId) {
    this.strategyId = strategyId;
  }

  // The duration is given in seconds and stored in milliseconds.
  public void setSubsDuration(long subsDuration) {
    this.subsDuration = subsDuration * 1000L;
  }

  public void setUnitId(String unitId) {
    this.unitId = unitId;
  }

  public void setVerified(boolean verified) {
    isVerified = verified;
  }

  public void setVerify(boolean verify) {
    isVerify = verify;
  }

  public void setVerifyType(int verifyType) {
    this.verifyType = verifyType;
  }

  @Override
  public String toString() {
    // Concatenates every field into one string, with a quote after productId, oldProductId, unitId
    // and strategyId and a closing brace at the end.
    return XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + productId
        + '\''
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + productType
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + verifyType
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + subsDuration
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + expiryTimeMillis
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + serverTime
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + oldProductId
        + '\''
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + price
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + unitId
        + '\''
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + isVerified
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + isVerify
        + XorStrings.xorDecode(new byte[] {}, new byte[] {})
        + strategyId + '\'' + '}';
  }
}
