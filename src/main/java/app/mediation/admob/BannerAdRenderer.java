/*
 * Holds the state of one mediated banner: the configuration and load callback it was created with,
 * the Ad Manager view it shows, and the mediation callback set once the ad loads.
 * BannerAdListener2 writes and reads adCallback, and getView hands the stored view to the
 * mediation layer.
 */
package app.mediation.admob;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import ads.admob.ByteXorDecoder;

@SuppressLint ("LongLogTag") public class BannerAdRenderer implements MediationBannerAd {

    public static final String LOG_TAG =
            ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                });
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    // Nothing in this class assigns this field, so getView returns whatever another class has
    // stored here.
    public AdManagerAdView adView;
    // Null until BannerAdListener2.onAdLoaded stores the result of the load callback's onSuccess
    // here.
    public MediationBannerAdCallback adCallback;
    public final MediationBannerAdConfiguration adConfiguration;

    public BannerAdRenderer(
            @NonNull MediationBannerAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback
    ) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public View getView() {
        return adView;
    }
}
