/*
 * Wraps a cached native ad entry for display. It turns the NativeAdBase2 adapter's load, failure,
 * impression and click events into calls on the view-side event listener and into analytics
 * reports. The constructor installs its own listener on the adapter held in the entry's data, so
 * the presenter built most recently for an entry receives that adapter's events. Every callback
 * locks the presenter and does nothing once destroyed is set. bindView builds the ad view from the
 * adapter or reports a render failure.
 */
package ads.session;

import android.view.View;

import app.analytics.report.AnalyticsReporter;
import r.a.c.e.cache.CacheEntry;
import app.error.AdErrorFactory;
import ads.sdk.core.base.model.format.AdInfo;
import ads.nativead.AdLayoutConfig;
import ads.nativead.NativeAdBase2;
import ads.sdk.core.mediation.AdViewTracker;
import ad.mediation.NativeAdView2;
import ads.sdk.core.mediation.widget.BaseAdView;
import ads.util.XorDecoder;
import ads.sdk.core.util.data.track.ShowTracker;

public final class AdPresenter {
    public volatile View adView;
    public volatile AdEventListener listener;
    public volatile AdState state;
    /**
     * Set by onImpression; while it is true, later impression events are ignored.
     */
    public volatile boolean shown;
    public volatile boolean destroyed;
    public final CacheEntry adData;
    public volatile NativeAdBase2 adapter;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdPresenter(String str, CacheEntry c) {
        adData = c;
        // The entry's data must be a NativeAdBase2 or null. With a null adapter no listener is
        // installed, and bindView reports a failure.
        adapter = (NativeAdBase2) c.data;
        if (adapter != null) {
            adapter.listener = new NativeAdBase2.NativeAdListener2() {
                @Override
                public void onLoaded() {
                    View view = adView;
                    // Locking on the presenter serialises these callbacks, and the destroyed check
                    // keeps events from reaching a listener after teardown.
                    synchronized (AdPresenter.this) {
                        if (!destroyed && listener != null) {
                            // The event listener must be a NativeAdView2.EventHandler; its owner
                            // view supplies the state listener that receives load results.
                            BaseAdView owner = ((NativeAdView2.EventHandler) listener).owner;
                            if (owner.stateListener != null) {
                                owner.stateListener.onLoaded();
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {
                    View view = adView;
                    synchronized (AdPresenter.this) {
                        if (!destroyed && listener != null) {
                            BaseAdView owner = ((NativeAdView2.EventHandler) listener).owner;
                            if (owner.stateListener != null) {
                                owner.stateListener.onFailed();
                            }
                        }
                    }
                }

                @Override
                public void onImpression() {
                    View view = adView;
                    synchronized (AdPresenter.this) {
                        // Only the first impression counts: the flag is set before reporting, so a
                        // repeated event returns without recording again.
                        if (!shown && !destroyed) {
                            shown = true;
                            if (!destroyed) {
                                if (adData != null) {
                                    adData.adInfo.record.impressionTime = System.currentTimeMillis();
                                    ShowTracker.getInstance().recordShow(adData.adInfo.config);
                                    AnalyticsReporter.getInstance().report(adData.adInfo.record);
                                }
                                // View tracking and the owner's impression callback run after
                                // analytics, and any exception they throw is swallowed, so the
                                // impression stays recorded.
                                try {
                                    if (adapter != null && listener != null) {
                                        NativeAdView2.EventHandler eventHandler = (NativeAdView2.EventHandler) listener;
                                        AdViewTracker.getInstance().track(eventHandler.owner.adContainer);
                                        eventHandler.owner.onAdImpression();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }

                @Override
                public void onClick(View view) {
                    View view2 = adView;
                    synchronized (AdPresenter.this) {
                        if (!destroyed) {
                            if (listener != null) {
                                ((NativeAdView2.EventHandler) listener).owner.onAdClick();
                            }
                            if (adData != null) {
                                AnalyticsReporter.getInstance().reportClick(adData.adInfo.record);
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * Reports a render, remembers the view, then returns the adapter's view for the layout config.
     * When the adapter is null or createView throws, control falls through to set an error message
     * on the record, report it and return null, so callers must handle a null view.
     */
    public final View bindView(View view, AdLayoutConfig adLayoutConfig) {
        AnalyticsReporter.getInstance().reportRender(adData.adInfo.record);
        adView = view;
        if (adapter != null) {
            try {
                return adapter.createView(adLayoutConfig);
            } catch (Exception e) {
                AdInfo adInfo = adData.adInfo;
                String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                adInfo.record.errorMessage = message;
                AnalyticsReporter.getInstance().report(adData.adInfo.record);
                if (listener != null) {
                    AdErrorFactory.create(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                }
            }
        }
        AdInfo adInfo = adData.adInfo;
        String message = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
        adInfo.record.errorMessage = message;
        AnalyticsReporter.getInstance().report(adData.adInfo.record);
        if (listener != null) {
            AdErrorFactory.create(XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
