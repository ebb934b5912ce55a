// Stand-in for Meta Audience Network's BidderTokenProvider (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;

/** Bidding token for header bidding. The stand-in takes part in no bidding, so its token is empty. */
public class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "";
    }
}
