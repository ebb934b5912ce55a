/*
 * Loads and shows one Ad Manager interstitial per load. load reads the ad unit id from the
 * payload, picks a context and posts the SDK load with an AdLoadCallback. That callback fills
 * interstitialAd and loaded. show consumes the ad by clearing loaded, then routes full-screen
 * events to the presenter, which is cast to AdPresenterImpl.
 */
package app.ads.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Map;

import app.ads2.AdCallback;
import app.ads2.AdPresenter;
import app.ads2.AdPresenterImpl;
import app.ads2.InterstitialAd2;
import app.cache.AppContext;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.weather.ui.XorCipher;

@SuppressLint({"LongLogTag"})
public final class InterstitialAdapter extends InterstitialAd2 {
    // This is true only between a successful load and the next show. isReady also requires
    // interstitialAd to be non-null.
    public boolean loaded;
    public String adUnitId;
    public AdManagerInterstitialAd interstitialAd;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    // It returns the presenter field, not the listener. The delayed impression runnable uses it to
    // check that presenter is still set.
    public static AdPresenter getListener(InterstitialAdapter adapter) {
        return adapter.presenter;
    }

    @Override
    public final void destroy() {

        // Only the reference is dropped. A later show then reports an error, and isReady returns
        // false.
        if (interstitialAd != null) {

            interstitialAd = null;
        }
    }

    @Override
    public final String getNetworkName() {
        AdsInitializer.getInstance();
        return XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        AdsInitializer.getInstance();
        return SdkVersion.getSdkVersion();
    }

    @Override
    public final String getAdapterName() {
        final InterstitialAd ad = interstitialAd;
        if (ad == null) {
            return null;
        }

        // A null responseInfo or adapter class name throws inside the try below, and the method
        // then returns null.
        ResponseInfo responseInfo = ad.getResponseInfo();

        try {
            String className = responseInfo.getMediationAdapterClassName();
            // The class name is split on a decoded delimiter, and only the last segment is kept.
            // replaceAll then treats the two decoded patterns as regular expressions and removes
            // each match.
            String[] classNameParts = className.split(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

            String adapterName = classNameParts[classNameParts.length - 1];
            adapterName = adapterName.replaceAll(XorCipher.xorDecode(new byte[]{}, new byte[]{}), "");
            adapterName = adapterName.replaceAll(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    "");

            return adapterName;
        } catch (Exception ignored) {
        }

        return null;
    }

    @Override
    public final String getPlacement() {
        return adUnitId;
    }

    @Override
    public final boolean isReady() {
        return loaded && interstitialAd != null;
    }

    @Override
    public final void load(Map<String, Object> payload) {

        // The value must be a String; any other type throws ClassCastException here. A missing or
        // empty id reports failure and loads nothing.
        adUnitId = (String) payload.get(XorCipher.xorDecode(new byte[]{},
                new byte[]{}));
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onFailure(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The current activity is preferred, and the application context is the fallback. If both
        // are null, the failure branch below ends the load.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {

            if (listener != null) {
                listener.onFailure(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
        AdLoadCallback loadCallback = new AdLoadCallback(this);

        Context finalContext = context;
        // The SDK load is handed to AppContext.post, and its result arrives through
        // AdLoadCallback, not through this method.
        AppContext.getInstance().post(() -> AdManagerInterstitialAd.load(finalContext,
                adUnitId, request, loadCallback));

        // This runs right after posting, so it marks the load as started, not as finished.
        onLoadStarted();
    }

    @Override
    public final void show(Activity activity) {
        // When there is no ad or no activity, an error Details goes to the presenter's callback
        // and nothing is shown. The cast assumes the presenter is an AdPresenterImpl.
        if (interstitialAd == null || activity == null) {
            if (presenter != null) {
                Details details = ParamFactory.ofKind(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                AdCallback adCallback = ((AdPresenterImpl) presenter).callback;
                if (adCallback != null) {
                    adCallback.onAdError(details);
                }
            }
            return;
        }

        // Cleared before showing, so the same ad is never reported ready twice; a new load is
        // needed.
        loaded = false;

        FullScreenContentCallback callback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();

                if (presenter != null) {
                    ((AdPresenterImpl) presenter).onClose();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                if (presenter != null) {
                    ((AdPresenterImpl) presenter).onFail();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);

                if (presenter != null) {
                    Details details = ParamFactory.ofError(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                            "" + adError.getCode(), adError.getMessage());
                    AdCallback adCallback = ((AdPresenterImpl) presenter).callback;
                    if (adCallback != null) {
                        adCallback.onAdError(details);
                    }
                }
            }

            @Override
            public void onAdImpression() {

                // The no-argument Handler posts to the current thread's looper. After 500 ms,
                // onShown runs only if presenter is still non-null.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        if (getListener(InterstitialAdapter.this) != null) {
                            ((AdPresenterImpl) presenter).onShown();
                        }
                    }
                }, 500);
            }
        };

        // The callback must be attached before show so that no full-screen event is missed.
        interstitialAd.setFullScreenContentCallback(callback);
        interstitialAd.show(activity);
    }

}
