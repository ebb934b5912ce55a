// Stand-in for Vungle's VungleException (com.vungle.warren.error): not the real SDK; see README "Stand-ins".
package com.vungle.warren.error;

/** An SDK error with a numeric code (getExceptionCode()). */
public class VungleException extends Exception {

    private final int exceptionCode;

    public VungleException(int code) {
        super(describe(code));
        this.exceptionCode = code;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    // Codes the stand-in raises; the real SDK has more.
    private static String describe(int code) {
        switch (code) {
            case 6:
                return "Missing app id for init";
            case 7:
                return "Application context is required";
            case 9:
                return "Vungle is not initialized";
            case 10:
                return "Ad is not available to play";
            case 13:
                return "Placement is not valid";
            default:
                return "Vungle error " + code;
        }
    }
}
