/*
 * Shows a loaded Ad Manager interstitial for the mediation layer and turns its full-screen events
 * into mediation callback calls. InterstitialAdLoadCallback2 writes the loaded ad and the callback
 * into the public fields, so showAd can only succeed after that load has finished. showAd rejects
 * the call with error code 105 when no ad is loaded or the context is not an Activity. Otherwise
 * it installs a FullScreenContentCallback and then calls show.
 */
package app.mediation.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import ads.admob.ByteXorDecoder;

@SuppressLint ("LongLogTag") public class InterstitialAdRenderer implements MediationInterstitialAd {

    public static final String LOG_TAG =
            ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                });
    public final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    // Null until a load succeeds, and set back to null when a load fails.
    public AdManagerInterstitialAd interstitialAd;
    // Set from the load callback's onSuccess result. Every forwarding call below checks it for
    // null first.
    public MediationInterstitialAdCallback adCallback;
    public final MediationInterstitialAdConfiguration adConfiguration;

    public InterstitialAdRenderer(
            @NonNull MediationInterstitialAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback
    ) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(@NonNull Context context) {
        // With no loaded ad, the call reports failure code 105 and returns without showing
        // anything.
        if (interstitialAd == null) {
            AdError adError = new AdError(
                    105,
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        }),
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        })
            );

            // If no mediation callback was ever set, the failure goes unreported.
            if (adCallback != null) {
                adCallback.onAdFailedToShow(adError);
            }

            return;
        }

        // show needs an Activity. Any other context, such as an application context, fails here
        // with the same code 105.
        if (!(context instanceof Activity)) {
            AdError adError = new AdError(
                    105,
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        }),
                    ByteXorDecoder.decode(new byte[]{
                        }, new byte[]{
                        })
            );

            if (adCallback != null) {
                adCallback.onAdFailedToShow(adError);
            }

            return;
        }


        // The content callback is registered before show, so events fired while the ad is shown
        // reach the mediation layer.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adCallback != null) {
                    adCallback.reportAdClicked();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Dismissal of the full-screen ad is reported as onAdClosed.
                super.onAdDismissedFullScreenContent();
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (adCallback != null) {
                    adCallback.onAdFailedToShow(adError);
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                if (adCallback != null) {
                    adCallback.reportAdImpression();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // The full-screen ad appearing is reported as onAdOpened.
                super.onAdShowedFullScreenContent();
                if (adCallback != null) {
                    adCallback.onAdOpened();
                }
            }
        });

        // The cast holds because the instanceof check above returned early for every other
        // context.
        interstitialAd.show((Activity) context);
    }
}
