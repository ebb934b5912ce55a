/*
 * Loads and shows an MBridge reward video for LegacyActivityHandler. reportExtras checks the
 * placement, waits for MBridgeSdkManager to finish loading, and calls startLoad on the main thread
 * only on success; an SDK load error goes to adSlot. startLoad picks a context, splits the
 * placement into a placement id and a unit id, and builds an MBRewardVideoHandler with a
 * RewardVideoCallback before queuing its load. attach shows the handler, and requestAd drops it.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import java.util.Map;

import ads.core2.AdManager;
import ads.base.AdLoader2;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;

@SuppressLint("LongLogTag")
public class RewardVideoAdapter extends LegacyActivityHandler {
    /**
     * Holds the second part of placement, set by startLoad.
     */
    public String unit_id;
    /**
     * requestAd sets this to null, which also stops a load that startLoad has queued but not yet
     * run.
     */
    public MBRewardVideoHandler rewardVideoHandler = null;

    static {
        XorStrings.decode(new byte[]{}, new byte[]{});
    }

    public static void startLoad(RewardVideoAdapter adapter) {
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }
        // The checks run in order: context, then placement, then the split. Each failure ends with
        // at most one reportError and creates no handler.
        if (context == null) {
            if (adapter.adSlot != null) {
                adapter.adSlot.reportError(XorStrings.decode(new byte[]{}, new byte[]{}),
                        XorStrings.decode(new byte[]{}, new byte[]{}));
            }
        } else if (TextUtils.isEmpty(adapter.placement)) {
            if (adapter.adSlot != null) {
                adapter.adSlot.reportError(XorStrings.decode(new byte[]{}, new byte[]{}),
                        XorStrings.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // The placement holds the MBridge placement id and unit id
            String placementId;
            try {
                // placement is split twice with the same separator, and index 0 is the placement
                // id while index 1 is the unit id. Without a second part, index 1 throws
                // ArrayIndexOutOfBoundsException, which the catch below reports with its message.
                placementId = adapter.placement.split(XorStrings.decode(new byte[]{}, new byte[]{}))[0];
                adapter.unit_id = adapter.placement.split(XorStrings.decode(new byte[]{}, new byte[]{}))[1];
                // When adSlot is set, an empty placement id or unit id is reported and loading
                // stops here.
                if ((TextUtils.isEmpty(placementId) || TextUtils.isEmpty(adapter.unit_id)) && adapter.adSlot != null) {
                    adapter.adSlot.reportError(XorStrings.decode(new byte[]{}, new byte[]{}),
                            XorStrings.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            } catch (Exception e) {
                if (adapter.adSlot != null) {
                    adapter.adSlot.reportError(XorStrings.decode(new byte[]{}, new byte[]{}), e.getMessage());
                }
                return;
            }
            MBRewardVideoHandler handler = new MBRewardVideoHandler(context, placementId, adapter.unit_id);
            adapter.rewardVideoHandler = handler;
            handler.setRewardVideoListener(new RewardVideoCallback(adapter, placementId));
            // The lambda reads the field again instead of using handler, so a requestAd that
            // clears it before the task runs skips the load.
            AdManager.getInstance().runOnMain(() -> {
                MBRewardVideoHandler current = adapter.rewardVideoHandler;
                if (current != null) {
                    current.load();
                }
            });
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    public void requestAd() {
        if (rewardVideoHandler != null) {
            // Only the reference is dropped; the listener set on the old handler stays attached to
            // it.
            rewardVideoHandler = null;
        }
    }

    @Override
    public String getSlotId() {
        return MBridgeSdkManager.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return MBridgeSdkManager.getInstance().getPlacementName();
    }

    @Override
    public String getAdUnitId() {
        // This returns MBridgeSdkManager's source name, not a value taken from the loaded ad.
        return MBridgeSdkManager.getInstance().getSourceName();
    }


    @Override
    public boolean isReady() {
        return rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.reportError(XorStrings.decode(new byte[]{}, new byte[]{}),
                        XorStrings.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike the AppLovin adapters, this waits for the SDK load result before creating the
        // handler.
        MBridgeSdkManager.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {

                // startLoad is posted to the main thread and in turn posts the handler's load
                // there again.
                AdManager.getInstance().runOnMain(() -> startLoad(RewardVideoAdapter.this));

            }


            @Override
            public void onError(String error) {
                if (adSlot != null) {
                    adSlot.reportError(XorStrings.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });

    }

    @Override
    @SuppressLint("LongLogTag")
    public void attach(Activity activity) {
        if (rewardVideoHandler != null && activity != null) {
            // show() is called without checking isReady(); the activity is only checked for null.
            rewardVideoHandler.show();
        } else if (listener != null) {
            listener.onError(XorStrings.decode(new byte[]{}, new byte[]{}), XorStrings.decode(new byte[]{}, new byte[]{}));
        }
    }
}
