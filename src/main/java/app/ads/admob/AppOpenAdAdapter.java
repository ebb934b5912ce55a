/*
 * Loads and shows an AdMob app-open ad for the mediation layer. reportExtras checks the placement
 * and works out the orientation from the extras. It then takes the current activity, or else the
 * application context, and posts AppOpenAd.load with an AppOpenLoadCallback to the main thread.
 * That callback stores the loaded ad in appOpenAd and reports to adSlot, which is what makes
 * isReady true. attach must come after a successful load: it installs a FullScreenContentCallback
 * that relays click, dismiss, show-failure and shown events to listener, then shows the ad.
 */
package app.ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Map;

import mediation.sdk.ads.core.AdManager;
import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.modern.ModernActivityHandler;

@SuppressLint("LongLogTag")
public class AppOpenAdAdapter extends ModernActivityHandler {
    /**
     * Built fresh by each attach call and cleared by destroy.
     */
    public volatile FullScreenContentCallback fullScreenCallback;
    public volatile AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Written by AppOpenLoadCallback.onAdLoaded and read by isReady and attach; volatile makes
     * that write visible across threads. Null means no ad is loaded.
     */
    public volatile AppOpenAd appOpenAd = null;

    /**
     * The orientation passed to AppOpenAd.load. After reportExtras it holds only the portrait or
     * the landscape constant.
     */
    public int orientation;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void destroy() {
        loadCallback = null;
        fullScreenCallback = null;
        appOpenAd.setFullScreenContentCallback(null);
        appOpenAd.setOnPaidEventListener(null);
        appOpenAd = null;
    }

    @Override
    public String getSlotId() {
        if (AdMobManager.getInstance() == null) {
            // throw null raises a NullPointerException, so a missing manager instance ends in an
            // exception rather than a slot id.
            throw null;
        }
        return "";
    }

    @Override
    public String getPlacementName () {
        return AdMobManager.getInstance().placementName();
    }
    
    @Override
    public String getAdUnitId() {
        return AdMobManager.getInstance().adUnitId();
    }

    @Override
    public boolean isReady() {
        return appOpenAd != null;
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // Without a placement there is nothing to request, so adSlot gets an error and no load
        // starts.
        if ( TextUtils.isEmpty( placement ) ){
            if ( adSlot != null ) ((ResponseCallback) adSlot).onError( XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}) );
            return;
        }

        // Portrait is the default when the extras give no usable orientation.
        orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        try {
            Object o = extras.get( XorStringDecoder.decode(new byte[]{}, new byte[]{}) );
            if ( o != null ) {
                // The value must be a String holding an integer. A non-String value fails the
                // cast, non-numeric text fails parsing and a null map fails the lookup; the empty
                // catch swallows all three and portrait is kept.
                orientation = Integer.parseInt( (String) o );
            }
        }
        catch ( Throwable e ) {
        }

        // Any other parsed number, such as 7, is reset to portrait, so only the two known
        // constants reach the SDK.
        if ( orientation != AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE
                && orientation != AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT ) {
            orientation = AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        }

        AdMobManager.getInstance().addLoadListener(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        // The current activity is preferred, and the application context is the fallback.
        Context context = AdManager.getInstance().getCurrentActivity();
        if ( context == null ) {
            AdManager.getInstance();
            context = AdManager.getAppContext();
        }


        // Neither context exists, so the load is reported to adSlot as failed.
        if ( context == null ) {
            if ( adSlot != null ) ((ResponseCallback) adSlot).onError( XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
            
            return;
        }

        // Assigned to the field before posting, because the lambda reads loadCallback from this
        // object when it runs on the main thread.
        loadCallback = new AppOpenLoadCallback(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The lambda needs an effectively final copy, since context is reassigned above.
        Context finalContext = context;
        AdManager.getInstance().runOnMain(() -> AppOpenAd.load(finalContext, placement, adRequest, orientation, loadCallback));
    }

    @Override
    public void attach(Activity activity) {
        // Showing needs both a loaded ad and an activity; otherwise listener receives an error and
        // nothing is shown.
        if (appOpenAd == null || activity == null) {
            if (listener != null) listener.onError( AdErrorFactory.create(XorStringDecoder.decode(new byte[]{}, new byte[]{})) );
            return;
        }

        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (listener != null) listener.onClick();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) listener.onDismiss();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (listener != null)
                    listener.onError(AdErrorFactory.createWithCode(XorStringDecoder.decode(new byte[]{}, new byte[]{}), "" + adError.getCode(), adError.getMessage()));
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (listener != null) listener.onShown();
            }
        };

        // The callback is installed before show so that the events of this showing reach listener.
        appOpenAd.setFullScreenContentCallback(fullScreenCallback);
        appOpenAd.show(activity);
    }

}
