/*
 * Loads an InMobi banner for an InMobiBannerAdapter when run, after the InMobi SDK is ready. It
 * picks a context, creates the banner from the adapter's numeric placement and sizes it from an
 * optional extras entry. Its listener reports load success or failure to adSlot, sends clicks to
 * the adapter's callback, and calls adapter.show on each impression. Any exception during setup
 * becomes an error on adSlot.
 */
package app.ads.inmobi;

import android.content.Context;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

import codec.xor.XorDecoder;
import ads.core2.AdManager;

public class BannerLoader implements Runnable {

    public final InMobiBannerAdapter adapter;
    /**
     * A raw map that may be null; only one decoded key is read from it, to choose the banner size.
     */
    public final Map extras;

    public BannerLoader(InMobiBannerAdapter adapter, Map extras) {
        this.adapter = adapter;
        this.extras = extras;
    }

    @Override
    public void run() {
        // The current activity is preferred and the application context is the fallback; without
        // either, the load fails early through adSlot.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getAppContext();
        }

        if (context == null) {
            if (adapter.adSlot != null) {
                adapter.adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        try {
            // Long.parseLong throws NumberFormatException for a non-numeric placement, and the
            // catch below turns that into an adSlot error. The banner is stored on the adapter so
            // that getView and requestAd can reach it.
            adapter.banner = new InMobiBanner(context.getApplicationContext(), Long.parseLong(adapter.placement));

            // If extras is null, lacks the key, or maps it to null, size keeps its initial value.
            // Any value that matches none of the four decoded names falls through to the 320 by 50
            // branch.
            String size = "";
            if (extras != null) {
                if (extras.containsKey(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    Object obj = extras.get(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                    if (obj != null) {
                        size = obj.toString();
                    }
                }
            }

            // Pick the requested banner size; standard banner otherwise.
            if (size.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                // Large Banner
                adapter.banner.setBannerSize(320, 100);
            } else if (size.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                // Medium Rectangle
                adapter.banner.setBannerSize(320, 250);
            } else if (size.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                // Full Banner
                adapter.banner.setBannerSize(468, 60);
            } else if (size.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                // Leaderboard
                adapter.banner.setBannerSize(728, 90);
            } else {
                adapter.banner.setBannerSize(320, 50);
            }

            adapter.banner.setRefreshInterval(60);

            // The listener is attached before load is called. The static getters return adSlot or
            // callback, and each check keeps the call that follows from running on null.
            adapter.banner.setListener(new BannerAdEventListener() {
                @Override
                public void onAdLoadSucceeded(@NonNull InMobiBanner banner, @NonNull AdMetaInfo adMetaInfo) {
                    super.onAdLoadSucceeded(banner, adMetaInfo);
                    if (InMobiBannerAdapter.getLoadSuccessListener(adapter) != null) {
                        // onSuccess receives null; the loaded view itself is held in
                        // adapter.banner.
                        adapter.adSlot.onSuccess(null);
                    }
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiBanner banner, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(banner, inMobiAdRequestStatus);
                    if (InMobiBannerAdapter.getLoadFailListener(adapter) != null) {
                        // The int status code is joined with "" to turn it into a string, which
                        // fits the string code parameter of onError.
                        adapter.adSlot.onError(inMobiAdRequestStatus.getStatusCode()+"",
                                inMobiAdRequestStatus.getMessage());
                    }
                }

                @Override
                public void onAdImpression(@NonNull InMobiBanner banner) {
                    super.onAdImpression(banner);
                    // This runs on every impression the banner reports, not only on the first one.
                    adapter.show();
                }

                @Override
                public void onAdClicked(@NonNull InMobiBanner banner, Map<Object, Object> map) {
                    super.onAdClicked(banner, map);
                    if (InMobiBannerAdapter.getClickTracker(adapter) != null) {
                        adapter.callback.reportClick();
                    }
                }
            });

            adapter.banner.load();
        } catch (Exception e) {
            // Covers the parse failure above and any exception from the InMobi banner calls; the
            // reported message is a decoded constant, not the exception's own text.
            if (adapter.adSlot != null) {
                adapter.adSlot.onError(XorDecoder.xorDecode(new byte[]{}, new byte[]{}),
                        XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
