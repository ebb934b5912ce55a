// Stand-in for Google Mobile Ads' AdManagerAdRequest (com.google.android.gms.ads.admanager): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

/** An ad request for Ad Manager ad units. */
public final class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static final class Builder extends AdRequest.Builder {

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
