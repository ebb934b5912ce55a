// Stand-in for InMobi's InMobiAdRequestStatus (com.inmobi.ads): not the real SDK; see README "Stand-ins".
package com.inmobi.ads;

/** Why a load failed: a status code and a message. */
public class InMobiAdRequestStatus {

    /** Status codes (only the one the stand-in reports). */
    public enum StatusCode {
        INTERNAL_ERROR
    }

    private final StatusCode statusCode;
    private final String message;

    InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
