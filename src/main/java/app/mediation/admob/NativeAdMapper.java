/*
 * Presents a loaded native ad to the mediation layer as a UnifiedNativeAdMapper.
 * NativeAdLoadedListener fills the asset fields and nativeAd. The mapper then delegates clicks and
 * impressions to that ad, passing the server parameters from the mediation configuration. Until
 * nativeAd is set, those calls do nothing.
 */
package app.mediation.admob;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.Map;

import ads.admob.ByteXorDecoder;

@SuppressLint ("LongLogTag") public class NativeAdMapper extends UnifiedNativeAdMapper {

    public static final String LOG_TAG =
            ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                });
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;

    // Set by NativeAdLoadedListener when a load completes, and null before then.
    public NativeAd nativeAd;
    // Set from onSuccess by NativeAdLoadedListener or NativeAdListener2. The listeners use it to
    // forward events.
    public MediationNativeAdCallback adCallback;
    public final MediationNativeAdConfiguration adConfiguration;

    public NativeAdMapper(
            @NonNull MediationNativeAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback
    ) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    @Override
    public void handleClick(@NonNull View view) {
        // A click that arrives before the ad has loaded, or without a configuration, is ignored.
        if (nativeAd != null && adConfiguration != null) {
            // The configuration's server parameters bundle is passed along with the click.
            nativeAd.performClick(adConfiguration.getServerParameters());
        }
    }

    @Override
    public void recordImpression() {
        if (nativeAd != null && adConfiguration != null) {
            // Impressions follow the same rule as clicks: they are delegated only once the ad is
            // present, and they carry the same server parameters.
            nativeAd.recordImpression(adConfiguration.getServerParameters());
        }
    }

    @Override
    public void trackViews(@NonNull View containerView,
            @NonNull Map<String, View> clickableAssetViews,
            @NonNull Map<String, View> nonClickableAssetViews
    ) {

    }
}
