package app.billing.response;

/**
 * Outcome codes of the billing layer, carried by app.billing.result.BillingResult (code and message).
 * Codes 0 and below follow Play Billing's response codes; the billing layer's own failures use 100 and up
 * (BillingSetupListener reports a failed setup as 113).
 */
public enum ResponseCodes {
    OK(0, "OK"),
    SUCCESS(0, "Success"),
    SERVICE_DISCONNECTED(-1, "Billing service disconnected"),
    SERVICE_UNAVAILABLE(2, "Billing service unavailable"),
    NO_DATA(101, "No products found"),
    NOT_FOUND(102, "No purchased products found"),
    INVALID_INPUT(103, "No products to query"),
    CONNECTION_FAILED(104, "Could not connect to the billing service"),
    CLIENT_NOT_READY(105, "Billing client not ready"),
    EMPTY_PURCHASE_TOKEN(106, "Purchase token is empty"),
    NOT_PURCHASED(107, "Purchase is not in the purchased state"),
    ALREADY_ACKNOWLEDGED(108, "Purchase already acknowledged"),
    NO_PURCHASES(109, "No purchases"),
    NO_PENDING_PURCHASES(110, "No purchases waiting for acknowledgement"),
    INVALID_RESPONSE(111, "Invalid server response"),
    RETRY_LIMIT_REACHED(112, "Request failed after all retries");

    public final int code;
    public final String message;

    ResponseCodes(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
