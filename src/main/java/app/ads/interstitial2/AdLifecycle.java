/*
 * Lifecycle steps that a displayed interstitial reports to its session2 tracker.
 */
package app.ads.interstitial2;

public interface AdLifecycle {
    void onAdLoadStarted();

    void onAdStarted();

    void onImpression();

    void onExpired();

    void reportError(String str, String str2);
}
