// Stand-in for Google Mobile Ads' RewardItem (com.google.android.gms.ads.rewarded): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads.rewarded;

/** The reward a user earned from a rewarded ad (the project reads none of its fields). */
public interface RewardItem {
}
