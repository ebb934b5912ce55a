// Part of the AppLovin MAX stand-in (com.applovin.mediation.ads), not a class of the real SDK: the MaxError that
// the stand-in reports. See README "Stand-ins".
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxError;

/** An error code and message. */
final class StandInMaxError implements MaxError {

    /** Code of MAX for showing a full-screen ad that is not loaded. */
    static final int FULLSCREEN_AD_NOT_READY = -24;

    private final int code;
    private final String message;

    StandInMaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + code + ", message=" + message + "}";
    }
}
