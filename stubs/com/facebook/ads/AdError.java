// Stand-in for Meta Audience Network's AdError (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

/** Why a load or show failed. The stand-in itself never fails, so only callers (tests) make these. */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
