// Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** An error: code, message and the domain that reported it. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
