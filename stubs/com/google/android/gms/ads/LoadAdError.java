// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

/** An error while loading an ad. The stand-in's loads always succeed, so it never reports one. */
public final class LoadAdError extends AdError {

    LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
