/*
 * Loads native ads for one slot and turns the outcome into callbacks on the slot's
 * LoadCallbackBridge and on the NativeAdapter listener behind it. On success it checks that the
 * slot can build a presenter with an adapter. It then copies price, source and price type from the
 * cached record onto the adapter's extra data, logs a 200 result and notifies the adapter's
 * callback bridge. If no presenter or adapter is available, it reports an error to the listener
 * instead. Failures go straight to the bridge's onError.
 */
package ads.session;

import r.a.c.e.cache.ResourceLoader;
import app.error.AdError2;
import ads.sdk.core.base.model.AdRequest2;
import app.weather.ui.XorCipher;
import ad.mediation.LoadCallbackBridge;
import ad.mediation.NativeAdView2;
import ad.mediation.NativeAdapter;
import ads.sdk.core.mediation.ext.base.BaseAdapter;
import app.cache.model2.ParamFactory;
import app.ads.AdCallbackBridge;
import ads.util.XorDecoder;
import ads.sdk.core.util.data.select.LoadTask;

public final class AdRequestHandler extends ResourceLoader {

    public AdRequestHandler(String s) {
        super(s);
    }

    @Override
    public final void onLoadFailed(AdRequest2 request, AdError2 error) {
        AdSession adRequest = (AdSession) request;
        if (adRequest.listener != null) {
            // The session listener must be an AdSlot2.SlotListener and the slot's handler a
            // LoadCallbackBridge, or these casts throw.
            AdSlot2.SlotListener slotListener = (AdSlot2.SlotListener) adRequest.listener;
            if (slotListener.owner.handler != null) {
                ((LoadCallbackBridge) slotListener.owner.handler).onError(error);
            }
        }
    }

    @Override
    public final void onLoadSuccess(AdRequest2 request) {
        AdSession adRequest = (AdSession) request;
        if (adRequest.listener != null) {
            AdSlot2.SlotListener s = (AdSlot2.SlotListener) adRequest.listener;
            if (s.owner.handler != null) {
                LoadCallbackBridge callback = (LoadCallbackBridge) s.owner.handler;
                // Each createPresenter call builds a new AdPresenter from the entry, and each one
                // installs its own listener on the entry's adapter, so after this check the second
                // presenter's listener is the one in place.
                if (callback.owner.loader.createPresenter() != null && callback.owner.loader.createPresenter().adapter != null) {
                    if (callback.owner.listener != null) {
                        NativeAdView2.Listener listener = callback.owner.listener;
                        NativeAdView2 nativeAdView = callback.owner;
                        NativeAdapter.Listener listener2 = (NativeAdapter.Listener) listener;
                        NativeAdapter adapter = listener2.owner;

                        AdSlot2 priceSlot = adapter.adView.loader;
                        String placementId = null;
                        double price = 0.0;
                        try {
                            // Record prices are divided by 1000, so 2500 becomes 2.5; a null
                            // anywhere in the chain from slot to record leaves price at 0.0.
                            price = priceSlot.requestHandler.entry.adInfo.record.price / 1000.0;
                        } catch (NullPointerException e) {
                        }
                        adapter.extra.price = price;

                        AdSlot2 sourceSlot = adapter.adView.loader;
                        // Price type becomes 3 only when the record's priceType is 1; any other
                        // value, or a missing record, gives 0.
                        int priceType = 3;
                        String source;
                        try {
                            source = sourceSlot.requestHandler.entry.adInfo.record.getSource();
                        } catch (NullPointerException e) {
                            source = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                        }
                        adapter.extra.source = source;

                        AdSlot2 typeSlot = adapter.adView.loader;
                        try {
                            if (typeSlot.requestHandler.entry.adInfo.record.priceType != 1) {
                                priceType = 0;
                            }
                        } catch (NullPointerException e) {
                            priceType = 0;
                        }
                        adapter.extra.priceType = priceType;

                        BaseAdapter baseAdapter = listener2.owner;
                        String message = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                        String unitId = listener2.owner.adView.getUnitId();
                        NativeAdView2 adView = listener2.owner.adView;
                        try {
                            // The placement id stays null when the chain to the entry is
                            // incomplete, and it is passed to logLoadResult as it is.
                            placementId = adView.loader.requestHandler.entry.adInfo.placementId;
                        } catch (NullPointerException e) {
                        }
                        baseAdapter.logLoadResult(200, message, unitId, placementId);
                        if (listener2.owner.callback != null) {
                            ((AdCallbackBridge) listener2.owner.callback).onAdLoaded(nativeAdView);
                        }
                    }
                } else if (callback.owner.listener != null) {
                    NativeAdView2.Listener listener = callback.owner.listener;
                    int code = Integer.valueOf(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    String message = ParamFactory.get(XorCipher.xorDecode(new byte[]{}, new byte[]{})).message;
                    ((NativeAdapter.Listener) listener).onError(code, message);
                }
            }
        }
    }

    /**
     * The listener goes on the session before startLoad, so the load callbacks can route results
     * to the slot.
     */
    public final void load(AdSession adSession, SessionListener sessionListener) {
        adSession.listener = sessionListener;
        bestCandidate = new LoadTask(url, adSession);
        super.startLoad(adSession);
    }
}
