/*
 * A banner loader that picks a concrete loader at load time and forwards the work to it. load
 * checks the global ad switch and then picks a source type. It takes that type from adUnitId when
 * set, or otherwise looks it up through the first configured bid id for unitId. createDelegate
 * turns the type into a BannerAdLoader2 or a BannerAdLoader. The delegate then gets this loader's
 * listener and request. It is served from AdManager's cache when an ad is cached, or else its
 * request starts on TaskExecutor with an optional timeout.
 */
package ads.mediation;

import android.content.Context;
import android.text.TextUtils;

import app.crypto.XorDecoder;
import app.cache.AppContext;
import app.cache.ValueStore;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.executor.TaskExecutor;
import app.cache.model2.ParamFactory;

public final class AdLoader2 extends BaseBannerLoader {

    /**
     * Null until createDelegate matches a source type; while it is null, getFormat returns a
     * decoded default and setListener only stores the listener.
     */
    public BaseBannerLoader delegate;
    /**
     * When set, it is passed straight to createDelegate as the source type, skipping the AdConfig3
     * lookup.
     */
    public String adUnitId;
    static { XorDecoder.xorDecode(new byte[]{}, new byte[]{}); }

    public AdLoader2(String placementId, AdRequest2 request) {
        super(placementId);
        this.request = request;
    }

    public AdLoader2(String placementId, String adUnitId, AdRequest2 request) {
        super(placementId);
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public final String getFormat() {
        return delegate != null ? delegate.getFormat() : XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void setListener(EventSink listener) {
        // The listener is kept here as well, because the delegate may be created later and is
        // given this listener in load.
        this.listener = listener;

        if(delegate != null)
            delegate.setListener(listener);
    }

    /**
     * A type that matches neither constant leaves delegate unchanged, so load then reports the
     * failure.
     */
    public final void createDelegate(String adSourceType) {
        Context context = AppContext.getContext();
        if(context == null) {
            onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }

        if (adSourceType.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
            delegate = new BannerAdLoader2(context, unitId);
        } else if (adSourceType.equals(XorDecoder.xorDecode(new byte[]{}, new byte[]{}))) {
            delegate = new BannerAdLoader(unitId);
        }
    }

    @Override
    public final void load() {
        if(!AdConfigManager.getConfig().enabled) {
            onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }

        // Lookup chain: unitId, then its first bid id from AdConfig3, then a source name from
        // ValueStore.lookupSuffix. An empty result at any step reports a load failure.
        if(TextUtils.isEmpty(adUnitId)) {
            if(TextUtils.isEmpty(unitId)) {
                onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            } else {
                String aBidId = AdConfig3.getInstance().getFirst(unitId);
                if(TextUtils.isEmpty(aBidId)) {
                    onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                } else {
                    String sourceName = ValueStore.lookupSuffix(aBidId);
                    if(TextUtils.isEmpty(sourceName)) {
                        onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
                    } else {
                        createDelegate(sourceName);
                    }
                }
            }
        } else {
            createDelegate(adUnitId);
        }

        if(delegate == null) {
            onLoadFailed(ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})));
            return;
        }

        // This sets the delegate's timer, loading flag and request directly, before either serving
        // a cached ad or starting a request.
        delegate.setListener(listener);
        BaseBannerLoader loader = this.delegate;
        AdRequest2 request = this.request;
        loader.loadTimer.start();
        loader.loading = true;
        loader.request = request;
        // A cached ad for the delegate's unit id is delivered at once, with no timeout and no
        // request.
        AdRequest3 cachedAd = AdManager.getInstance().getCachedAd(loader.unitId, false);
        if (cachedAd != null) {
            loader.onResponseLoaded(cachedAd.getAdData());
        } else {
            AdRequest2 loaderRequest = loader.request;
            // Schedule the load timeout, falling back to the default one
            if (loaderRequest == null || XorDecoder.xorDecode(new byte[]{}, new byte[]{}).equals(loaderRequest.options.mode)) {
                // Only reached when the request is null or its mode equals the decoded constant;
                // other modes run without a timeout task.
                long timeout = loaderRequest == null ? 0L : loaderRequest.options.timeout;
                // A null request or a timeout of 0 falls back to the AppContext default. For
                // example, a timeout of 5000 posts timeoutTask after 5000 ms.
                long delay = timeout == 0L ? AppContext.getInstance().getLoadTimeout().longValue() : timeout;
                AppContext appContext = AppContext.getInstance();
                Runnable timeoutTask = loader.timeoutTask;
                appContext.handler.postDelayed(timeoutTask, delay);
            }
            // The request itself is posted to TaskExecutor rather than run inline.
            TaskExecutor.getInstance().post(() -> loader.startRequest());
        }
    }

    /**
     * Does nothing; requests reach the delegate through load.
     */
    @Override
    public final void requestAd(AdRequest2 request) { }
}
