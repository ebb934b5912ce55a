/*
 * Builds and loads an AdMob banner for a BannerAdAdapter on the thread that runs it. It picks a
 * context and creates the AdView on the adapter. It maps a format value from the extras to a fixed
 * AdSize, or falls back to an adaptive size. It then wires an AdListener that reports load results
 * to the adapter's adSlot and clicks and impressions to the adapter, and starts the load.
 */
package ads.admob2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import lib.ui.display.util.DisplayUtils;

import java.util.Map;

import ads.core2.AdManager;
import r.a.c.e.cache.AdLoadListener;
import ads.core2.cache.AdLoadTask.ResponseCallback;

public class BannerLoadRunnable implements Runnable {
    public final BannerAdAdapter adapter;
    /**
     * Extras from reportExtras; when null, the format is empty and the adaptive size is used.
     */
    public final Map params;

    public BannerLoadRunnable(BannerAdAdapter adapter, Map params) {
        super();
        this.adapter = adapter;
        this.params = params;
    }

    @Override
    public void run() {
        Context context = AdManager.getInstance().getCurrentActivity();
        if(context == null) {
            context = AdManager.getAppContext();
        }

        // With neither an activity nor an application context, the failure is reported to adSlot
        // and no view is created.
        if(context == null) {
            AdLoadListener adSlot = this.adapter.adSlot;
            if(adSlot != null) {
                ((ResponseCallback) adSlot).onError(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}), AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        // The view is stored on the adapter before loading so that getView and requestAd can reach
        // it.
        this.adapter.adView = new AdView(context.getApplicationContext());
        Map extras = this.params;
        Object value;
        String format;
        // A missing map, missing key or null value all give an empty format.
        if(extras != null && extras.containsKey(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))
                && (value = this.params.get(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) != null) {
            format = value.toString();
        }
        else {
            format = "";
        }

        // Matching runs in two steps: the hash picks a case and equals confirms it, so a different
        // string with a matching hash still leaves -1.
        int sizeIndex = -1;
        switch(format.hashCode()) {
            case -559799608: {
                if(format.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    sizeIndex = 2;
                }

                break;
            }
            case -502542422: {
                if(format.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    sizeIndex = 1;
                }

                break;
            }
            case 1507809730: {
                if(format.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    sizeIndex = 0;
                }

                break;
            }
            case 1540371324: {
                if(format.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    sizeIndex = 3;
                }

                break;
            }
            case 1622564786: {
                if(format.equals(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
                    sizeIndex = 4;
                }

                break;
            }
            default: {
                break;
            }
        }

        AdSize adSize;
        // Indices 0 to 4 map to fixed sizes; -1, from any unknown or empty format, falls to the
        // adaptive size.
        switch(sizeIndex) {
            case 0: {
                adSize = AdSize.BANNER;
                break;
            }
            case 1: {
                adSize = AdSize.LARGE_BANNER;
                break;
            }
            case 2: {
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
            }
            case 3: {
                adSize = AdSize.FULL_BANNER;
                break;
            }
            case 4: {
                adSize = AdSize.LEADERBOARD;
                break;
            }
            default: {
                // Adaptive banner sized to the current screen width.
                Activity activity = AdManager.getInstance().getCurrentActivity();
                // Uses the activity's display when the current context is an Activity, otherwise
                // the default display of the window manager service.
                DisplayMetrics metrics = DisplayUtils.getDisplayMetrics(activity instanceof Activity
                        ? activity.getWindowManager().getDefaultDisplay()
                        : ((WindowManager) activity.getSystemService(AdStringDecoder.xorDecode(new byte[]{}, new byte[]{}))).getDefaultDisplay());
                // The width is converted from pixels to dp: 1080 pixels at density 2.75 gives 392
                // dp after truncation.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (int) (metrics.widthPixels / metrics.density));
                break;
            }
        }

        this.adapter.adView.setAdSize(adSize);
        // The adapter's placement serves as the ad unit id.
        this.adapter.adView.setAdUnitId(this.adapter.placement);
        // Clicks go to the adapter callback, and load failures go to adSlot as code and message.
        // Successes go to adSlot as a null success, and each impression calls adapter.show.
        this.adapter.adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                if(BannerAdAdapter.getEventHandler(adapter) != null) {
                    adapter.callback.reportClick();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                if(BannerAdAdapter.getLoadListener(adapter) != null) {
                    AdLoadListener adSlot = adapter.adSlot;
                    ((ResponseCallback) adSlot).onError(String.valueOf(error.getCode()), error.getMessage());
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                adapter.show();
            }

            @Override
            public void onAdLoaded() {
                // A paid-event listener that ignores events is attached once the ad has loaded.
                adapter.adView.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue value) {
                    }
                });
                AdLoadListener adSlot = adapter.adSlot;
                if(adSlot != null) {
                    ((ResponseCallback) adSlot).onSuccess(null);
                }
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        this.adapter.adView.loadAd(request);
    }
}
