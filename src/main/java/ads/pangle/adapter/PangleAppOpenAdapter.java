/*
 * Loads and shows a Pangle app open ad for the mediation layer inherited from
 * ModernActivityHandler. reportExtras checks the placement and, once the Pangle SDK reports
 * successful initialization, picks a context, builds a PAGAppOpenRequest and posts an
 * AppOpenLoadTask to the main thread. PangleAppOpenLoadListener stores the loaded ad in appOpenAd
 * and notifies adSlot. attach shows that ad or reports failure to the listener. requestAd detaches
 * and drops the ad and its request, so isReady turns false.
 */
package ads.pangle.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.Map;

import app.mediation.ads.core.AdManager;
import app.mediation.ads.core.cache.LoadDispatcher.AdLoadListener;
import app.error.AdErrorFactory;
import ads.base.LoadListener;
import r.a.c.e.f.g.modern.ModernActivityHandler;
import app.weather.ui.XorCipher;

/**
 * Pangle app open ad.
 */
@SuppressLint("LongLogTag")
public class PangleAppOpenAdapter extends ModernActivityHandler {

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public PAGAppOpenRequest request;
    public PAGAppOpenAd appOpenAd;

    @Override
    public void requestAd() {
        // The interaction listener is removed before the reference is dropped, so the old ad no
        // longer reaches this adapter's listener.
        if (appOpenAd != null) {
            appOpenAd.setAdInteractionListener(null);
            appOpenAd = null;
        }
        request = null;
    }

    @Override
    public String getSlotId() {
        return PangleSdkAdapter.getInstance().readSdkVersion();
    }

    @Override
    public String getPlacementName() {
        return PangleSdkAdapter.getInstance().getNetworkName();
    }

    @Override
    public String getAdUnitId() {
        return PangleSdkAdapter.getInstance().getSourceName();
    }

    @Override
    public boolean isReady() {
        // Ready as soon as PangleAppOpenLoadListener has stored a non-null ad.
        return appOpenAd != null;
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        if (TextUtils.isEmpty(placement)) {
            if (adSlot != null) {
                ((AdLoadListener) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Loading starts only after initialization succeeds. If initialization fails, onError does
        // nothing and adSlot gets no callback.
        PangleSdkAdapter.getInstance().initialize(new LoadListener() {
            @Override
            public void onSuccess() {
                Context context = AdManager.getInstance().getCurrentActivity();
                if (context == null) {
                    context = AdManager.getAppContext();
                }
                // With neither an activity nor an application context, the load fails with a fixed
                // code and no request is built.
                if (context == null) {
                    if (adSlot != null) {
                        ((AdLoadListener) adSlot).onLoadFailed(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                } else {
                    // request is assigned before the task is posted because AppOpenLoadTask reads
                    // it when it runs.
                    request = new PAGAppOpenRequest();
                    PangleAppOpenLoadListener loadListener = new PangleAppOpenLoadListener(PangleAppOpenAdapter.this);
                    AdManager.getInstance().runOnMain(new AppOpenLoadTask(PangleAppOpenAdapter.this, loadListener));
                }
            }

            @Override
            public void onError(String code) {
            }
        });
    }

    @Override
    public void attach(Activity activity) {
        // Showing needs both a loaded ad and an activity. Otherwise the listener, if present, gets
        // a failure built from a fixed message.
        if (appOpenAd != null && activity != null) {
            PAGAppOpenAd ad = appOpenAd;
            if (ad != null) {
                ad.show(activity);
            }
        } else if (listener != null) {
            listener.onFailed(AdErrorFactory.create(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
        }
    }
}
