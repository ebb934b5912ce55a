/*
 * Loads and shows Vungle rewarded ads: reportExtras records the mute flag, waits for the shared
 * VungleProvider to load, then requests the placement on the main thread. attach plays the ad with
 * a fresh VunglePlayCallback that forwards rewards and other events to the legacy listener.
 */
package ads.vungle;

import static ads.vungle.ByteXorDecoder.xorDecode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import java.util.Map;
import java.util.Objects;

import ads.core2.AdManager;
import app.error.AdErrorFactory;
import ads.base.AdLoader2;
import r.a.c.e.f.g.legacy.LegacyActivityHandler;

@SuppressLint("LongLogTag")
public class VungleRewardedAd extends LegacyActivityHandler {

    /**
     * Handed to each VunglePlayCallback created in attach.
     */
    public static final String adapterName = xorDecode(new byte[]{}, new byte[]{});

    public boolean muted;

    @Override
    public String getSlotId() {
        return VungleProvider.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return VungleProvider.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return VungleProvider.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        return Vungle.canPlayAd(placement);
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // With no placement the slot receives a decoded error and nothing loads.
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                adSlot.onError(xorDecode(new byte[]{}, new byte[]{}), xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (extras != null && extras.containsKey(xorDecode(new byte[]{}, new byte[]{}))) {
            // A present key with a null value throws NullPointerException; a non-Boolean value
            // throws ClassCastException.
            muted = (boolean) Objects.requireNonNull(extras.get(xorDecode(new byte[]{}, new byte[]{})));
        }
        VungleProvider.getInstance().load(new AdLoader2.LoadListener() {
            @Override
            public void onSuccess() {
                // RewardedLoadCallback reports the load result to adSlot.
                AdManager.getInstance().runOnMain(() -> VungleRewardedAd.this.loadRewardedAd());
            }

            @Override
            public void onError(String data) {
                if (adSlot != null) {
                    adSlot.onError(xorDecode(new byte[]{}, new byte[]{}), data);
                }
            }
        });
    }


    public void loadRewardedAd() {
        RewardedLoadCallback callback = new RewardedLoadCallback(this);

        Vungle.loadAd(placement, callback);
    }

    /**
     * Nothing to do: the load starts in reportExtras.
     */
    @Override
    public void requestAd() {
        // noop
    }

    @Override
    public void attach(Activity activity) {
        // Plays only if the SDK has a playable ad and an activity is given, with the mute flag as
        // last set by reportExtras. Otherwise a listener gets a decoded code plus the message of a
        // created error, and without one the call is silent.
        if (Vungle.canPlayAd(placement) && activity != null) {
            VunglePlayCallback playCallback = new VunglePlayCallback(adapterName);
            playCallback.rewardedListener = listener;
            AdConfig config = new AdConfig();
            config.setMuted(muted);
            Vungle.playAd(placement, config, playCallback);
        } else if (listener != null) {
            listener.onError(xorDecode(new byte[]{}, new byte[]{}), AdErrorFactory.create(xorDecode(new byte[]{}, new byte[]{})).message);
        }
    }

}
