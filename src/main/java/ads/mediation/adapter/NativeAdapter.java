/*
 * Adapts an MBridge native ad to StaticNativeAd. reportExtras checks the placement, waits for
 * MBridgeSdkManager to load its config, then calls loadNativeAd on the main thread. loadNativeAd
 * picks a context and creates a NativeAd2 tied back to this adapter by an AdapterCallback. It then
 * splits the placement into app id and placement id, and builds and loads an MBNativeHandler wired
 * to NativeAdLoadListener and NativeTrackingAdapter. The loaded result reaches adSlot through that
 * listener; requestAd does nothing.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBNativeHandler;

import java.util.Map;

import app.ads.sdk.core.AdManager;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import ads.nativead.StaticNativeAd;

@SuppressLint("LongLogTag")
public class NativeAdapter extends StaticNativeAd {
    private static final String TAG = XorStrings.decode(new byte[]{},new byte[]{});
    /**
     * Each early exit reports a decoded error code and message to adSlot when one is set. The
     * NativeAd2 is stored in nativeAd before the placement is parsed, so a parse failure still
     * replaces the previous ad.
     */
    public static void loadNativeAd(NativeAdapter _this, String slot) {
        // Tries the current activity first and falls back to the application context; NativeAd2
        // keeps only the application context of whichever is used.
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

        AdapterCallback callback = new AdapterCallback(_this);
        _this.nativeAd = new NativeAd2(context, slot, callback);

        String appId = "";
        String placementId = "";

        // the placement holds the app id and the placement id
        try {
            // Index 0 of the split is the app id and index 1 the placement id. A missing separator
            // throws on the second index, and the catch reports an error message built by
            // AdErrorFactory.
            appId = _this.placement.split(XorStrings.decode(new byte[]{},new byte[]{}))[0];
            placementId = _this.placement.split(XorStrings.decode(new byte[]{},new byte[]{}))[1];
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
                if (_this.adSlot != null) {
                    String error = AdErrorFactory.create(XorStrings.decode(new byte[]{},new byte[]{})).message;
                    _this.adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), error);
                    return;
                }
            }
        } catch (Exception ignored) {
            if (_this.adSlot != null) {
                String error = AdErrorFactory.create(XorStrings.decode(new byte[]{},new byte[]{})).message;
                _this.adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), error);
            }
            return;
        }

        _this.nativeAd.appId = appId;
        _this.nativeAd.placementId = placementId;

        // Starts from the SDK's property map for this app and placement, then adds four entries
        // under decoded keys: the video flag, 720, 480 and true.
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(_this.nativeAd.appId,
                _this.nativeAd.placementId);

        properties.put(XorStrings.decode(new byte[]{},new byte[]{}), NativeAd2.videoFlag);
        properties.put(XorStrings.decode(new byte[]{},new byte[]{}), 720);
        properties.put(XorStrings.decode(new byte[]{},new byte[]{}), 480);
        properties.put(XorStrings.decode(new byte[]{},new byte[]{}), true);

        // The handler uses the application context and gets both listeners before load() is
        // called, so no load result can arrive unobserved.
        _this.nativeAd.nativeHandler = new MBNativeHandler(properties, context.getApplicationContext());
        _this.nativeAd.nativeHandler.setAdListener(new NativeAdLoadListener(_this.nativeAd));
        _this.nativeAd.nativeHandler.setTrackingListener(new NativeTrackingAdapter(_this.nativeAd));
        _this.nativeAd.nativeHandler.load();
    }
    /**
     * Set on each loadNativeAd call that gets past the context and placement checks.
     */
    public volatile NativeAd2 nativeAd;


    @Override
    public void requestAd() {}


    @Override
    public String getSlotId() {
        // All three ids come from the MBridgeSdkManager singleton rather than from the placement.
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
    public void reportExtras(Map<String, Object> extrasMap) {
        // An empty placement is reported before the config load is started.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(XorStrings.decode(new byte[]{},new byte[]{}), XorStrings.decode(new byte[]{},new byte[]{}));
            }
            return;
        }

        // loadNativeAd runs on the main thread only after the config loads; onError does nothing.
        MBridgeSdkManager.getInstance().loadConfig(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
                AdManager.getInstance().runOnMain(() -> loadNativeAd(NativeAdapter.this, placement));
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
