/*
 * Holds one MBridge native campaign and turns it into a view. NativeAdapter sets appId,
 * placementId and nativeHandler, and NativeAdLoadListener stores the first loaded campaign.
 * createView needs both campaign and nativeHandler set. It binds the layout views, adds an
 * MBMediaView and an MBAdChoice, fills the icon, title, body and call-to-action, and registers
 * each filled view with the handler. load() does no loading: it releases the handler and clears
 * context and callback.
 */
package ads.mediation.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.widget.MBAdChoice;

import ads.nativead.AdLayoutConfig;
import app.ads.sdk.core.ad.base.nativead.BaseNativeAd;
import ads.nativead.NativeAdViews;

@SuppressLint("LongLogTag")
public final class NativeAd2 extends BaseNativeAd {

    private static final String TAG = XorStrings.decode(new byte[]{},new byte[]{});

    /**
     * Application context taken in the constructor. createView uses it to build the SDK views, so
     * createView must not run after load() has nulled it.
     */
    public Context context;

    public String appId;
    public String placementId;
    public Campaign campaign;
    public MBNativeHandler nativeHandler;
    /**
     * volatile because the SDK listener reads and clears it. In practice it is an AdapterCallback,
     * which NativeAdLoadListener casts to reach the adapter.
     */
    public volatile LoadCallback callback = null;
    public volatile View adView;
    /**
     * Boxed Integer 1, used by NativeAdapter as the value of one native property.
     */
    public static final Object videoFlag = 1;

    /**
     * Marker interface with no methods; implementers only carry data for the load listener.
     */
    public interface LoadCallback {
    }

    public NativeAd2(Context activity, String slot, LoadCallback callback) {
        super(slot);
        // Keeps the application context rather than the one passed in, so the ad does not hold on
        // to an activity.
        this.context = activity.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public final void load() {
        // Releases and forgets the handler and drops context and callback, so any late load result
        // finds no callback to report to.
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
        this.context = null;
        this.callback = null;
    }


    @Override
    public final View createView(AdLayoutConfig adLayoutConfig) {
        NativeAdViews views = NativeAdViews.bind(adLayoutConfig.mediaView, adLayoutConfig);

        // region [Media][MediaFrame]
        MBMediaView mbMediaView = new MBMediaView(context);
        FrameLayout.LayoutParams flpMedia = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        views.mediaFrame.addView(mbMediaView, flpMedia);
        // endregion

        // region [AdChoice]
        MBAdChoice mbAdChoice = new MBAdChoice(context);

        FrameLayout.LayoutParams flpAdChoice = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        views.mediaRoot.addView(mbAdChoice, flpAdChoice);

        // The AdChoice size comes from the campaign's width and height. It is applied through the
        // root view's layout params object, which must be FrameLayout params for the cast to
        // succeed.
        FrameLayout.LayoutParams flpCorner = (FrameLayout.LayoutParams) views.rootView.getLayoutParams();
        flpCorner.height = campaign.getAdchoiceSizeHeight();
        flpCorner.width = campaign.getAdchoiceSizeWidth();
        mbAdChoice.setLayoutParams(flpCorner);

        mbAdChoice.setCampaign(campaign);
        // endregion

        // region [Icon]
        mbMediaView.setNativeAd(campaign);

        String iconUrl = campaign.getIconUrl();
        // Each field is set and registered with the handler only when its view exists and the
        // campaign value is non-empty.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (views.imageView != null) {
                views.loadImage(iconUrl);
                nativeHandler.registerView(views.imageView, campaign);
            }
        }
        // endregion

        // region [Title]
        if (views.titleView != null) {
            String title = campaign.getAppName();
            if (!TextUtils.isEmpty(title)) {
                views.titleView.setText(title);
                nativeHandler.registerView(views.titleView, campaign);
            }
        }
        // endregion

        // region [Desc]
        if (views.bodyView != null) {
            String desc = campaign.getAppDesc();
            if (!TextUtils.isEmpty(desc)) {
                views.bodyView.setText(desc);
                nativeHandler.registerView(views.bodyView, campaign);
            }
        }
        // endregion

        // region [CTA]
        if (views.priceView != null) {
            String desc = campaign.getAdCall();
            if (!TextUtils.isEmpty(desc)) {
                views.priceView.setText(desc);
                nativeHandler.registerView(views.priceView, campaign);
            }
        }
        // endregion

        ViewGroup rootParent = (ViewGroup) views.rootView.getParent();
        // Detaching the root from any existing parent lets the caller add the returned view to its
        // own container; the root then gets match-parent FrameLayout params.
        if (rootParent != null) {
            rootParent.removeView(views.rootView);
        }

        FrameLayout.LayoutParams flpRoot = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        views.rootView.setLayoutParams(flpRoot);

        // The root is kept in adView and tagged with a decoded string before it is returned.
        this.adView = views.rootView;
        this.adView.setTag(XorStrings.decode(new byte[]{},new byte[]{}));
        return this.adView;
    }
}
