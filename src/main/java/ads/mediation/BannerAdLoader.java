/*
 * Loads native ads for a banner unit through NativeAdManager, with results going to
 * BannerLoaderCallback. requestAd marks loading and fails at once through onLoadFailed when native
 * ads are off in AdConfigManager. Otherwise it rebuilds the loader if it was cleared, copies the
 * request's config values into NativeAdRequest params, and sends them through the requester with
 * the loader's responseHandler.
 */
package ads.mediation;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.crypto.XorDecoder;
import app.cache.model2.ParamFactory;
import app.config2.AdConfigManager;
import ads.view.NativeAdManager;
import ads.view.NativeAdRequest;

@SuppressLint("LongLogTag")
public final class BannerAdLoader extends BaseBannerLoader {

    /**
     * Created in the constructor and created again by requestAd if it was set to null.
     */
    public NativeAdManager loader;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public BannerAdLoader(String str) {
        super(str);
        loader = new NativeAdManager(unitId);
        loader.listener = new BannerLoaderCallback(this);
    }

    @Override
    public final String getFormat() {
        return XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void requestAd(AdRequest2 adRequest) {
        this.loading = true;
        if (!AdConfigManager.getInstance().nativeEnabled) {
            onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }
        NativeAdManager nativeAdManager = this.loader;
        if (nativeAdManager == null) {
            nativeAdManager = new NativeAdManager(this.unitId);
            this.loader = nativeAdManager;
            nativeAdManager.listener = new BannerLoaderCallback(this);
        }
        if (nativeAdManager != null) {
            NativeAdRequest nativeAdRequest = new NativeAdRequest();
            nativeAdRequest.placementId = this.adUnit.placementId;
            // With a null adRequest, only the placement id is sent.
            if (adRequest != null) {
                nativeAdRequest.params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), adRequest.config.enabled);
                nativeAdRequest.params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), adRequest.config.token);
                // Requires config.user to be non-null; enabled and token are put even when null.
                nativeAdRequest.params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), adRequest.config.user.id);
                // Channel is added only when non-empty, and tags only when non-null.
                if (!TextUtils.isEmpty(adRequest.config.channel)) {
                    nativeAdRequest.params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), adRequest.config.channel);
                }
                if (adRequest.config.tags != null) {
                    nativeAdRequest.params.put(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), adRequest.config.tags);
                }
            }
            nativeAdManager.requester.request(nativeAdRequest, nativeAdManager.responseHandler);
        }
    }
}
