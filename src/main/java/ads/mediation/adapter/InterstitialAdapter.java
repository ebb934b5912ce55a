/*
 * Adapts an MBridge interstitial to the ActivityAd contract. reportExtras is the entry point. It
 * rejects an empty placement, waits for MBridgeSdkManager to load its config, then calls
 * loadInterstitial on the main thread. loadInterstitial picks a context, splits the placement into
 * app id and placement id, and builds the handler with an InterstitialListener before loading it.
 * Load outcomes reach adSlot through that listener, and showInActivity later shows the handler or
 * reports a failure to the FullScreenAdListener.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import java.util.Map;

import app.ads.sdk.core.AdManager;
import app.error.AdError2;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import ads.activity.ActivityAd;
import app.ads.splash.FullScreenAdListener;

public class InterstitialAdapter extends ActivityAd {
    private static final String TAG = XorStrings.decode(new byte[]{},new byte[]{});
    public String placementId;

    public MBNewInterstitialHandler handler = null;

    /**
     * Static so the config callback can pass the adapter in. Each early exit reports a decoded
     * error code and message to adSlot when one is set, and returns without creating a handler.
     */
    public static void loadInterstitial(InterstitialAdapter _this) {
        // Prefers the current activity and falls back to the application context; loading stops
        // only when both are null.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }
        if (context == null) {
            if (_this.adSlot != null) {
                _this.adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), XorStrings.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(_this.placement)) {
            if (_this.adSlot != null) {
                _this.adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), XorStrings.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // the placement holds the app id and the placement id
        String appId;
        try {
            // Both parts come from splitting on the same decoded separator: index 0 is the app id
            // and index 1 the placement id. A placement without the separator makes index 1 throw,
            // and the catch reports that with the exception message.
            appId = _this.placement.split(XorStrings.decode(new byte[]{},new byte[]{}))[0];
            _this.placementId = _this.placement.split(XorStrings.decode(new byte[]{},new byte[]{}))[1];
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(_this.placementId)) {
                if (_this.adSlot != null) {
                    _this.adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), XorStrings.decode(new byte[]{},new byte[]{}));
                    return;
                }
            }
        } catch (Exception e) {
            if (_this.adSlot != null) {
                _this.adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), e.getMessage());
            }
            return;
        }
        // The handler is assigned before the main-thread load so that isReady and showInActivity
        // can see it. The null check in the posted task covers requestAd clearing the handler
        // before the task runs.
        _this.handler = new MBNewInterstitialHandler(context, appId, _this.placementId);
        _this.handler.setInterstitialVideoListener(new InterstitialListener(_this));
        AdManager.getInstance().runOnMain(() -> {
            if (_this.handler != null) _this.handler.load();
        });
    }


    @Override
    @SuppressLint("LongLogTag")
    public void requestAd() {
        // Drops the handler, so isReady returns false and showInActivity reports failure until a
        // new load creates one; the handler is not released here.
        if (handler != null) {
            handler = null;
        }
    }


    @Override
    public String getSlotId() {
        // The slot id, placement name and ad unit id all come from the MBridgeSdkManager
        // singleton, not from this adapter's placement.
        MBridgeSdkManager mBridgeMgr = MBridgeSdkManager.getInstance();
        return mBridgeMgr.getSlotId();
    }


    @Override
    public String getPlacementName() {
        MBridgeSdkManager mBridgeMgr = MBridgeSdkManager.getInstance();
        return mBridgeMgr.getPlacementName();
    }


    @Override
    public String getAdUnitId() {
        MBridgeSdkManager mBridgeMgr = MBridgeSdkManager.getInstance();
        return mBridgeMgr.getAdUnitId();
    }


    @Override
    public boolean isReady() {
        // False until loadInterstitial has built a handler and the SDK reports its ad ready.
        return handler != null && handler.isReady();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void reportExtras(Map<String, Object> extrasMap) {
        // Checked here as well so that an empty placement fails before the config load is awaited.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), XorStrings.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        MBridgeSdkManager mBridgeMgr = MBridgeSdkManager.getInstance();
        // loadInterstitial runs on the main thread only after the config has loaded; a config
        // error goes straight to adSlot with a decoded code.
        mBridgeMgr.loadConfig(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
                AdManager.getInstance().runOnMain(() -> loadInterstitial(InterstitialAdapter.this));
            }


            @Override
            public void onError(String error) {
                if (adSlot != null) {
                    adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), error);
                }
            }
        });
    }

    @Override
    @SuppressLint("LongLogTag")
    public void showInActivity(Activity activity) {
        // Showing needs both a handler and a non-null activity, though the activity is not passed
        // to show. Otherwise the listener, which must be a FullScreenAdListener for the cast to
        // succeed, gets onAdFailed with a decoded error.
        if (handler != null && activity != null) {
            handler.show();
        } else {
            if (listener != null) {
                AdError2 adError = AdErrorFactory.create(XorStrings.decode(new byte[]{},new byte[]{}));
                ((FullScreenAdListener)listener).onAdFailed(adError);
            }
        }
    }
}
