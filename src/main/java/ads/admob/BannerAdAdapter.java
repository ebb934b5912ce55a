/*
 * Loads an AdMob banner AdView from a params map and exposes it as the host's content view.
 * applyParams checks for the ad unit id key, initializes the SDK and posts createAndLoadAd, which
 * picks an AdSize, attaches an AdListener and starts the load. The view stays in a local variable
 * until onAdLoaded, so adView, getContentView and the info getters are null until a load succeeds.
 * The listener forwards clicks, delayed impressions and paid events, and reports load success or
 * failure to the callback. prepare destroys the view and clears its listeners.
 */
package ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.List;
import java.util.Map;

import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.config2.AdConfig2;
import ads.banner.view.BannerAdContent;
import ads.banner.view.BannerAdEventListener2;
import ads.banner.view.BannerEventHandler;
import app.support.KeyBuilder;

public final class BannerAdAdapter extends BannerAdContent {


    static {
        ByteXorDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Read from params in applyParams. It can be null when the key maps to null, because only the
     * key's presence is checked.
     */
    public String adUnitId;
    /**
     * Assigned only in onAdLoaded, so it is null before a successful load and after prepare.
     */
    public AdView adView;

    /**
     * Lazily built caches of the loaded view's response info; a null or empty value is rebuilt on
     * the next call.
     */
    public volatile String responseInfo;
    public volatile String adInfo;

    /**
     * Static accessor to the inherited event handler, used by the delayed Runnable in
     * onAdImpression.
     */
    public static BannerAdEventListener2 getListener(BannerAdAdapter adapter) {
        return adapter.eventHandler;
    }

    @Override
    public void prepare() {
        // Listeners are cleared before destroy so the discarded view stops reporting into this
        // adapter.
        if (adView != null) {
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getAppId() {
        return AdsInitializer.getInstance().getPlatformName();
    }

    @Override
    public String getPlatform() {
        return adUnitId;
    }

    @Override
    public String prepareAdapter() {
        return AdsInitializer.getInstance().getSdkVersion();
    }

    @Override
    public String getUserAgent() {
        // Returns null until a view has loaded. After that, the first call builds the string and
        // later calls reuse it.
        if (adView == null) {
            return null;
        }
        if (TextUtils.isEmpty(responseInfo)) {
            responseInfo = AdResponseHelper.getInstance()
                    .buildUserAgent(adView.getResponseInfo());
        }
        return responseInfo;
    }

    @Override
    public String getNetworkName() {
        if (adView == null) {
            return null;
        }
        if (TextUtils.isEmpty(adInfo)) {
            adInfo = AdResponseHelper.getInstance()
                    .buildAdInfo(adUnitId, adView.getResponseInfo());
        }
        return adInfo;
    }

    @Override
    public void applyParams(Map<String, Object> params) {
        // Only the key's presence is checked. A missing key reports failure and returns before any
        // load or call to begin.
        if (!params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (callback != null)
                ((AdCallbackBridge) callback).onFailure(ByteXorDecoder.decode(new byte[]{}, new byte[]{}), ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        adUnitId = (String) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));

        AdsInitializer.getInstance().initializeIfNeeded();
        // View creation and the load run in a posted task, not within this call.
        AppContext.getInstance().post(() -> createAndLoadAd(params));
    }

    @Override
    public View getContentView() {
        return adView;
    }

    public void createAndLoadAd(Map<String, Object> params) {
        // Prefers the current activity and falls back to the process-wide context. With neither,
        // failure is reported and nothing loads.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (callback != null)
                ((AdCallbackBridge) callback).onFailure(ByteXorDecoder.decode(new byte[]{}, new byte[]{}), ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Kept in a local variable and copied to adView only when onAdLoaded fires, so a view
            // that fails to load never becomes the content view.
            final AdView adViewLocal = new AdView(context.getApplicationContext());
            AdSize adSize;
            // Starts empty so a missing or null size param falls through to the adaptive default.
            String sizeType = "";
            if (params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
                Object sizeParam = params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{}));
                if (sizeParam != null) sizeType = sizeParam.toString();
            }
            // Map the size name to an index first, then the index to an AdSize.
            int sizeIndex = -1;
            // Each case checks hashCode and then equals, as a string switch does. A name that
            // matches none leaves sizeIndex at -1.
            switch (sizeType.hashCode()) {
                case -559799608:
                    if (sizeType.equals(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sizeIndex = 2;
                    }
                    break;
                case -502542422:
                    if (sizeType.equals(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sizeIndex = 1;
                    }
                    break;
                case 1507809730:
                    if (sizeType.equals(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sizeIndex = 0;
                    }
                    break;
                case 1540371324:
                    if (sizeType.equals(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sizeIndex = 3;
                    }
                    break;
                case 1622564786:
                    if (sizeType.equals(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))) {
                        sizeIndex = 4;
                    }
                    break;
                default:
                    break;
            }
            // Indices 0 to 4 pick fixed AdMob sizes; -1 or any other value takes the adaptive
            // path.
            switch (sizeIndex) {
                case 0:
                    adSize = AdSize.BANNER;
                    break;
                case 1:
                    adSize = AdSize.LARGE_BANNER;
                    break;
                case 2:
                    adSize = AdSize.MEDIUM_RECTANGLE;
                    break;
                case 3:
                    adSize = AdSize.FULL_BANNER;
                    break;
                case 4:
                    adSize = AdSize.LEADERBOARD;
                    break;
                default:
                    // Anchored adaptive banner sized to the display width in dp.
                    Activity activity = AppContext.getInstance().getCurrentActivity();
                    Context displayContext = activity;
                    Display defaultDisplay;
                    // The display comes from the current activity's window manager, or else from a
                    // system service of the process-wide context. With neither, the fixed BANNER
                    // size is used.
                    if (displayContext != null) {
                        defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                    } else if (AppContext.getContext() != null) {
                        displayContext = AppContext.getContext();
                        defaultDisplay = ((WindowManager) displayContext.getSystemService(ByteXorDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
                    } else {
                        defaultDisplay = null;
                    }
                    if (defaultDisplay == null) {
                        adSize = AdSize.BANNER;
                    } else {
                        // Width in dp is pixel width divided by density, then truncated: 1080 px
                        // at density 2.75 gives 392.7, which becomes 392.
                        DisplayMetrics metrics = KeyBuilder.getDisplayMetrics(defaultDisplay);
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(displayContext,
                                (int) (metrics.widthPixels / metrics.density));
                    }
                    break;
            }

            adViewLocal.setAdSize(adSize);
            adViewLocal.setAdUnitId(adUnitId);
            adViewLocal.setAdListener(new AdListener() {

                @Override
                public void onAdClicked() {
                    if (eventHandler != null) {
                        ((BannerEventHandler) eventHandler).onClick();
                    }
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Records the error code and message, then passes them to the callback with
                    // the code as a string.
                    complete(loadAdError.getCode(), loadAdError.getMessage());

                    if (callback != null) {
                        ((AdCallbackBridge) callback).onFailure(loadAdError.getCode() + "", loadAdError.getMessage());
                    }
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // The impression reaches the handler 500 ms after the SDK reports it, posted
                    // on the Looper of the calling thread. It is delivered only if a handler is
                    // still set at that time.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (BannerAdAdapter.getListener(BannerAdAdapter.this) != null) {
                                ((BannerEventHandler) eventHandler).onImpression();
                            }
                        }
                    }, 500);
                }

                @Override
                public void onAdLoaded() {
                    adView = adViewLocal;
                    try {
                        // A failure while building the details is swallowed, so the paid listener
                        // and success callback still run.
                        completeWithDetails(200, ByteXorDecoder.decode(new byte[]{}, new byte[]{}), getUserAgent(), getNetworkName());
                    } catch (Exception e) {
                    }
                    adView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(@NonNull AdValue adValue) {
                            // Reads the adView field when each event arrives and passes this
                            // adapter's context, the view's response info and its ad unit id.
                            AdResponseHelper.getInstance()
                                    .reportPaidEvent(BannerAdAdapter.this.context,
                                            adView.getResponseInfo(),
                                            adValue,
                                            adView.getAdUnitId());
                        }
                    });
                    if (callback != null) {
                        ((AdCallbackBridge) callback).onSuccess(null);
                    }
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setHttpTimeoutMillis(AdConfig2.getInstance().getTimeoutMillis());
            // Content and neighboring URLs come from the argument map and are added only when
            // present: a non-empty string for the first, a List for the second.
            if (params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && !TextUtils.isEmpty((CharSequence) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})))) {
                builder.setContentUrl((String) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }
            if (params.containsKey(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) && params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) != null && params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})) instanceof List) {
                builder.setNeighboringContentUrls((List<String>) params.get(ByteXorDecoder.decode(new byte[]{}, new byte[]{})));
            }
            AdRequest request = builder.build();
            adViewLocal.loadAd(request);

            // Called right after the request is issued, inside the same posted task.
            begin();
        }
    }

    /**
     * Both visibility hooks are empty, so showing or hiding the banner triggers nothing here.
     */
    @Override
    public void onShown() {

    }

    @Override
    public void onHidden() {

    }
}
