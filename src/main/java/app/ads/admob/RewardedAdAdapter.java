/*
 * Loads and shows an AdMob rewarded ad for the mediation layer. reportExtras checks the placement
 * and requires that a class named by an XorStringDecoder result can be loaded. It then picks the
 * current activity or the application context and posts RewardedAd.load with a
 * RewardedLoadCallback to the main thread. The load callback stores the ad in rewardedAd and
 * installs RewardedFullScreenCallback, which reaches listener through the static callbackFor
 * accessors. attach shows the ad and forwards the earned reward as onShown.
 */
package app.ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Map;

import mediation.sdk.ads.core.AdManager;
import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;
import r.a.c.e.f.g.legacy.LegacyListener;
import ads.session2.AdEventForwarder;

@SuppressLint("LongLogTag")
public class RewardedAdAdapter extends LegacyActivityHandler {

    /**
     * Set by RewardedLoadCallback on success and cleared on load failure or by destroy; isReady
     * only tests it for null.
     */
    public volatile RewardedAd rewardedAd;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * All four accessors return the same listener field, and RewardedFullScreenCallback uses them
     * for its null checks.
     */
    public static LegacyListener callbackForFailure(RewardedAdAdapter adapter) {
        return adapter.listener;
    }

    public static LegacyListener callbackForShow(RewardedAdAdapter adapter) {
        return adapter.listener;
    }

    public static LegacyListener callbackForDismiss(RewardedAdAdapter adapter) {
        return adapter.listener;
    }

    public static LegacyListener callbackForClick(RewardedAdAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public void destroy() {
        rewardedAd.setFullScreenContentCallback(null);
        rewardedAd.setOnPaidEventListener( null );
        rewardedAd = null;
    }

    @Override
    public String getSlotId() {
        if (AdMobManager.getInstance() == null) {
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
        return rewardedAd != null;
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {

        // Without a placement, adSlot gets an error and no load starts.
        if ( TextUtils.isEmpty(placement) ){
            if ( adSlot != null ) ((ResponseCallback) adSlot).onError( XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}) );
            return;
        }

        AdMobManager.getInstance().addLoadListener(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        try {
            // If the class cannot be loaded, the method returns without reporting anything to
            // adSlot.
            Class.forName(XorStringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        catch ( Exception e ) {
            return;
        }

        // The current activity is preferred, and the application context is the fallback.
        Context context = AdManager.getInstance().getCurrentActivity();
        if ( context == null ) {
            AdManager.getInstance();
            context = AdManager.getAppContext();
        }

        if ( context == null ) {
            if ( adSlot != null ) ((ResponseCallback) adSlot).onError(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));

            return;
        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // Exceptions that escape runOnMain go to adSlot with their message; results of the load
        // itself arrive through RewardedLoadCallback.
        try {
            Context finalContext = context;
            AdManager.getInstance().runOnMain(() -> RewardedAd.load(finalContext, placement,
                    adRequest, new RewardedLoadCallback(this)));
        }
        catch ( Throwable e) {
            if ( adSlot != null ) ((ResponseCallback) adSlot).onError( XorStringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage() );
        }

    }

    @Override
    public void attach(Activity activity) {
        // Showing needs a loaded ad and an activity; otherwise listener gets an error carrying
        // AdErrorFactory's message.
        if (rewardedAd == null || activity == null) {
            if (listener != null) ((AdEventForwarder) listener).onError( XorStringDecoder.decode(new byte[]{}, new byte[]{}), AdErrorFactory.create(XorStringDecoder.decode(new byte[]{}, new byte[]{})).message);
            return;
        }

        // listener is read again when the reward arrives, so clearing it after show drops the
        // event. The RewardItem is never read.
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {// Handle the reward.
                LegacyListener rewardListener = listener;
                if ( rewardListener != null ) ((AdEventForwarder) rewardListener).onShown();
            }
        });
    }

}
