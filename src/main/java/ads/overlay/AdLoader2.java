/*
 * Runs one ad session. The constructor seeds an event record with the session id and placement.
 * setRequest parses the configured item list, picks one item at random by weight or falls back to
 * a single URL, and reports load success or error. show then launches the configured ad activity
 * carrying that item. Activity events return through a Presenter.Listener stored in AdCache under
 * this loader's random request id, and each one is tracked as an analytics event and forwarded to
 * the AdListener2. setRequest must run before show, because show reports an error when no item was
 * selected.
 */
package ads.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.AdCache;
import app.ads.AdListener2;
import app.ads.AdLoadCallback;
import app.ads.AdRequest2;
import app.ads.AdSession;
import app.ads.core.StringDecoder;
import app.analytics.events.EventParams;
import app.analytics.events.EventPayload;
import app.cache.AppContext;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;
import app.cache.model2.Presenter;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.util.AppUtils;

public class AdLoader2 implements AdSession {
    public final String placementId;
    /**
     * Random token that keys this loader's presenter listener in AdCache and is passed to the
     * launched activity so it can look that listener up.
     */
    public final String requestId;
    /**
     * Single event record reused by every analytics call; the setters and setRequest fill its
     * fields in as the session advances.
     */
    public final EventParams request;
    /**
     * Receives display-stage events from show and the presenter listener.
     */
    public AdListener2 callback;
    /**
     * Receives the load result from setRequest, always posted through AppContext rather than
     * called inline.
     */
    public AdLoadCallback listener;
    /**
     * Set by setRequest; null makes show report an error instead of launching.
     */
    public AdItem selectedItem;

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdLoader2(final String placementId) {
        this.placementId = placementId;
        this.requestId = AppUtils.randomToken();
        this.request = new EventParams();
        this.request.sessionId = AdConfigManager.getInstance().getSessionId();
        final EventParams request = this.request;
        request.sourceFallback = placementId;
        // getPlacement returns a fixed decoded string, independent of setPlacement, so action does
        // not reflect a source set later.
        request.action = this.getPlacement();
    }

    @Override
    public void setPlacement(final String source) {
        // Only the event record changes; getPlacement does not read this value back.
        this.request.source = source;
    }

    @Override
    public String getPlacement() {
        return StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public EventParams getAdInfo() {
        return this.request;
    }

    @Override
    public void setListener(final AdListener2 callback) {
        this.callback = callback;
    }

    @Override
    public void setLoadCallback(final AdLoadCallback adLoadCallback) {
        this.listener = adLoadCallback;
    }

    @Override
    public void setRequest(final AdRequest2 adRequest2) {
        // Recorded before the enabled check, so even a disabled request carries its trigger key.
        this.request.trigger = adRequest2.key;
        // With ads disabled, an error is posted and the method returns before any tracking or item
        // selection.
        if (!AdConfigManager.getInstance().adsEnabled) {
            AppContext.getInstance().post(() -> {
                if (this.listener != null) {
                    this.listener.onError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }
            });
            return;
        }
        this.request.endTime = SystemClock.elapsedRealtime();
        new EventPayload.EventBuilder().trackAction(this.request);
        // Config JSON array; each object whose pattern-replaced URL is non-empty becomes an
        // AdItem. A null or empty string leaves adItems null, which leads straight to the
        // fallback.
        final String m = AdConfigManager.getInstance().adItemsJson;
        List<AdItem> adItems = null;
        if (!TextUtils.isEmpty(m)) {
            adItems = new ArrayList<>();
            // A parse error, or a non-object entry whose null optJSONObject result throws, ends
            // the loop but keeps the items already added.
            try {
                final JSONArray jsonArray = new JSONArray(m);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject optJSONObject = jsonArray.optJSONObject(i);
                    final String replacePatterns = AppUtils.replacePatterns(optJSONObject.optString(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                    if (!TextUtils.isEmpty(replacePatterns)) {
                        final AdItem adItem = new AdItem();
                        adItem.url = replacePatterns;
                        adItem.title = optJSONObject.optString(StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                        adItem.weight = optJSONObject.optDouble(StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
                        adItems.add(adItem);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // 按权重随机挑选，未选中时使用默认项
        AdItem pickedItem = null;
        if (adItems != null && !adItems.isEmpty()) {
            // The roll falls in [0,100) and is matched against weights summed in list order. With
            // weights 30 and 50, a roll of 42 passes 30, lands under 80 and picks the second item.
            // A roll of 85 exceeds the total of 80, so nothing is picked and the fallback is used.
            final double n = new Random().nextDouble() * 100.0;
            double n2 = 0.0;
            for (final AdItem adItem2 : adItems) {
                double weight = adItem2.weight;
                // Negative, zero and NaN weights count as 0. optDouble returns NaN for a missing
                // key, so an item without a weight is never picked.
                if (!(weight > 0.0)) {
                    weight = 0.0;
                }
                n2 += weight;
                if (n < n2) {
                    pickedItem = adItem2;
                    break;
                }
            }
        }
        // Reached when the list is missing or empty, or when the roll exceeded the total weight.
        if (pickedItem == null) {
            pickedItem = this.pickFallbackItem();
        }
        this.selectedItem = pickedItem;
        // Success path: fills the display fields on the event record, tracks code 200 and posts
        // onAdLoaded.
        if (this.selectedItem != null) {
            this.request.packageName = StringDecoder.xorDecode(new byte[]{}, new byte[]{});
            this.request.container = AdConfig3.getInstance().getSecond(this.placementId);
            this.request.flag = this.selectedItem.title;
            SystemClock.elapsedRealtime();
            new EventPayload.EventBuilder().trackFailure(this.request, 200, StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            AppContext.getInstance().post(() -> {
                if (this.listener != null) {
                    this.listener.onAdLoaded();
                }
            });
        } else {
            SystemClock.elapsedRealtime();
            new EventPayload.EventBuilder().trackFailure(this.request, Integer.valueOf(StringDecoder.xorDecode(new byte[]{}, new byte[]{})), ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})).key);
            AppContext.getInstance().post(() -> {
                if (this.listener != null) {
                    this.listener.onError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }
            });
        }
    }

    /**
     * Builds an item from the app-wide fallback URL after pattern replacement, or returns null
     * when the result is empty. Its weight stays 0, which is harmless because it is used only
     * after weighted selection has been tried.
     */
    public final AdItem pickFallbackItem() {
        final String replacePatterns = AppUtils.replacePatterns(AppContext.getInstance().fallbackUrl);
        if (TextUtils.isEmpty(replacePatterns)) {
            return null;
        }
        final AdItem adItem = new AdItem();
        adItem.url = replacePatterns;
        adItem.title = StringDecoder.xorDecode(new byte[]{}, new byte[]{});
        return adItem;
    }

    @Override
    public void show(final Activity activity) {
        // A null activity and a missing selection each report the error synchronously and track
        // it, without registering any listener.
        if (activity == null) {
            if (this.callback != null) {
                this.callback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
            new EventPayload.EventBuilder().trackError(this.request, Integer.valueOf(StringDecoder.xorDecode(new byte[]{}, new byte[]{})), ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})).key);
            return;
        }
        if (this.selectedItem == null) {
            if (this.callback != null) {
                this.callback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
            new EventPayload.EventBuilder().trackError(this.request, Integer.valueOf(StringDecoder.xorDecode(new byte[]{}, new byte[]{})), ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})).key);
            return;
        }
        // Mapping from presenter events to callbacks: onLoaded forwards onAdImpression, onFailed
        // forwards onAdReady and onViewReady forwards onAdExpired, each posted through AppContext.
        // onDetailsReady calls onAdError inline.
        Presenter.Listener listener = new Presenter.Listener() {
            @Override
            public void onLoaded() {
                new EventPayload.EventBuilder().trackComplete(AdLoader2.this.request);
                AppContext.getInstance().post(() -> {
                    if (AdLoader2.this.callback != null) {
                        AdLoader2.this.callback.onAdImpression(null);
                    }
                });
            }

            @Override
            public void onClosed() {
            }

            @Override
            public void onFailed() {
                new EventPayload.EventBuilder().trackLoad(AdLoader2.this.request);
                AppContext.getInstance().post(() -> {
                    if (AdLoader2.this.callback != null) {
                        AdLoader2.this.callback.onAdReady(null);
                    }
                });
            }

            @Override
            public void onViewReady(View nativeView) {
                new EventPayload.EventBuilder().trackStart(AdLoader2.this.request);
                AppContext.getInstance().post(() -> {
                    if (AdLoader2.this.callback != null) {
                        AdLoader2.this.callback.onAdExpired(null);
                    }
                });
            }

            @Override
            public void onDetailsReady(Details errorPayload) {
                // The details title is parsed as the integer code used for tracking.
                new EventPayload.EventBuilder().trackError(AdLoader2.this.request, Integer.valueOf(errorPayload.getTitle()), errorPayload.key);
                if (AdLoader2.this.callback != null) {
                    AdLoader2.this.callback.onAdError(errorPayload);
                }
            }
        };
        new EventPayload.EventBuilder().trackLoadComplete(this.request);
        // Registered before the launch so the activity can find the listener by requestId as soon
        // as it runs. This class does not remove it on the error paths that follow.
        AdCache.getInstance().putCallback(this.requestId, listener);
        final Class<?> activityClass = AppContext.getInstance().getAdActivityClass();
        // With no ad activity class configured, an error is reported and nothing is launched.
        if (activityClass == null) {
            if (this.callback != null) {
                this.callback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        try {
            final Intent intent = new Intent(activity, activityClass);
            // Extras carry the request id for the listener lookup, a fixed decoded value and the
            // chosen item as a Serializable.
            intent.putExtra(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), this.requestId);
            intent.putExtra(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), StringDecoder.xorDecode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.xorDecode(new byte[]{}, new byte[]{}), selectedItem);
            activity.startActivity(intent);
        } catch (Exception ignored) {
            if (this.callback != null) {
                this.callback.onAdError(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
