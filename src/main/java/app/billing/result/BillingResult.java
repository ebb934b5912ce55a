/*
 * Immutable pair of a response code and a message. It is built either from a ResponseCodes entry
 * or from a raw code and message, such as those the Play Billing client returns.
 */
package app.billing.result;

import androidx.annotation.NonNull;

import app.billing.response.ResponseCodes;

public class BillingResult {
    public final int responseCode;
    public final String message;


    public BillingResult(ResponseCodes status) {
        this.responseCode = status.code;
        this.message = status.message;
    }

    /**
     * Static factory that gives the same result as the ResponseCodes constructor.
     */
    public static BillingResult of(ResponseCodes status) {
        return new BillingResult(status.code, status.message);
    }

    public BillingResult(int i, String str) {
        this.responseCode = i;
        this.message = str;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();

        return sb.toString();
    }

}
