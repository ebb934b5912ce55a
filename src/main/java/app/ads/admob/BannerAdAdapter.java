/*
 * Loads an AdMob AdManagerAdView banner and hands it to the mediation layer. reportExtras checks
 * the placement and then works on the main thread. There it picks a context, builds the view,
 * chooses a size from the extras or falls back to an anchored adaptive size, attaches a
 * BannerAdListener2 and requests an ad. The listener publishes the view into adView only after it
 * loads, so getView returns null before then. getView and the listener's impression and paid
 * events all call show, and destroy tears the view down.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.Map;

import app.support.KeyBuilder;
import mediation.sdk.ads.core.AdManager;
import mediation.sdk.ads.core.cache.LoadCallbacks.ResponseCallback;
import ads.base.AdLoader2;
import ads.banner2.BannerAd;

public class BannerAdAdapter extends BannerAd {

    /**
     * Set to the loaded view by BannerAdListener2.onAdLoaded and cleared by destroy; volatile so
     * whichever thread calls getView sees that write.
     */
    public volatile AdManagerAdView adView;

    /** Skips the show report on the first call to getView(). */
    public boolean firstCallPending = true;

    static {
        XorStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void destroy() {
        // adView stays null if no ad ever loaded. Its listeners are cleared before the view itself
        // is destroyed.
        if (adView != null) {
            adView.setAdListener( null );
            adView.setOnPaidEventListener( null );
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getSlotId() {
        if (AdMobManager.getInstance() == null) {
            // throw null raises a NullPointerException when the manager instance is missing.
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
    public void reportExtras(Map<String, Object> map) {
        // Without a placement, adSlot gets an error and no view is created.
        if ( TextUtils.isEmpty(placement) ){
            if ( adSlot != null) ((ResponseCallback) adSlot).onError( XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}) );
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

        // The view is created and loaded on the main thread, as Android views require. Failures
        // inside this block go to adSlot, because the method has already returned by then.
        AdManager.getInstance().runOnMain(() -> {

            Context context = AdManager.getInstance().getCurrentActivity();
            if ( context == null ) {
                AdManager.getInstance();
                context = AdManager.getAppContext();
            }

            if ( context == null ) {
                if ( adSlot != null ) ((ResponseCallback) adSlot).onError(XorStringDecoder.decode(new byte[]{}, new byte[]{}), XorStringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }

            // This local shadows the field. The field is assigned only when the load succeeds, so
            // a failed load leaves adView as it was.
            AdManagerAdView adView = new AdManagerAdView(context);

            {
                String bannerSize;
                // A null map, a missing key or a null value all give an empty size name. That name
                // matches no case and selects the adaptive size.
                if ( map != null && map.containsKey( XorStringDecoder.decode(new byte[]{}, new byte[]{}) )) {
                    Object o = map.get(XorStringDecoder.decode(new byte[]{}, new byte[]{}));
                    bannerSize = o == null ? "" : o.toString();
                }
                else {
                    bannerSize = "";
                }

                // Map the requested size name to an index; unknown names fall back to an adaptive size.
                int sizeIndex = -1;
                // The hash picks a candidate and equals confirms it, so a different string that
                // shares one of these hashes still leaves sizeIndex at -1.
                switch ( bannerSize.hashCode() ) {
                    case -559799608:
                        if ( bannerSize.equals( XorStringDecoder.decode(new byte[]{}, new byte[]{}) ) ) sizeIndex = 2;
                        break;
                    case -502542422:
                        if ( bannerSize.equals( XorStringDecoder.decode(new byte[]{}, new byte[]{}) ) ) sizeIndex = 1;
                        break;
                    case 1507809730:
                        if ( bannerSize.equals( XorStringDecoder.decode(new byte[]{}, new byte[]{}) ) ) sizeIndex = 0;
                        break;
                    case 1540371324:
                        if ( bannerSize.equals( XorStringDecoder.decode(new byte[]{}, new byte[]{}) ) ) sizeIndex = 3;
                        break;
                    case 1622564786:
                        if ( bannerSize.equals( XorStringDecoder.decode(new byte[]{}, new byte[]{}) ) ) sizeIndex = 4;
                        break;
                    default:
                        break;
                }

                // Indexes 0 to 4 select fixed AdMob sizes, and -1 falls through to the adaptive
                // size.
                switch ( sizeIndex ) {
                    case 0:
                        adView.setAdSize(AdSize.BANNER);
                        break;
                    case 1:
                        adView.setAdSize(AdSize.LARGE_BANNER);
                        break;
                    case 2:
                        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                        break;
                    case 3:
                        adView.setAdSize(AdSize.FULL_BANNER);
                        break;
                    case 4:
                        adView.setAdSize(AdSize.LEADERBOARD);
                        break;
                    default:
                        // The adaptive size is computed from the current activity.
                        adView.setAdSize(getAdaptiveBannerSize( AdManager.getInstance().getCurrentActivity() ));
                        break;
                }
            }

            // The placement serves as the AdMob ad unit id.
            adView.setAdUnitId(placement);

            // The listener is given this local view so it can publish it to the adapter once the
            // ad loads.
            adView.setAdListener( new BannerAdListener2(BannerAdAdapter.this, adView) );

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        });
    }

    /**
     * Returns the banner view.
     */
    @Override
    public View getView() {

        // From the second call on, a missing view is reported as an error and a present view
        // triggers show. In both cases the field is returned, and it may be null.
        if ( !firstCallPending ) {
            if (adView == null) reportError( XorStringDecoder.decode(new byte[]{}, new byte[]{}) );
            else {
                show();
            }
        }
        else {
            firstCallPending = false;
        }
        return adView;
    }

    // Returns an anchored adaptive banner size for the current display width.
    public final AdSize getAdaptiveBannerSize(Context context) {
        Display defaultDisplay;
        // An activity supplies its own window manager; any other context looks up the window
        // manager system service.
        if ( context instanceof Activity ) {
            defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        }
        else {
            defaultDisplay = ((WindowManager) context.getSystemService(XorStringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        }

        DisplayMetrics displayMetrics = KeyBuilder.getDisplayMetrics( defaultDisplay );

        // Converts the pixel width into density-independent units, truncated; for example, 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int)( displayMetrics.widthPixels / displayMetrics.density );

        // The SDK works out the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

}
