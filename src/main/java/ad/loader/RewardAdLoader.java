/*
 * Loads and shows reward ads through the AdLoader interface. load preloads both the preloader's
 * shared key and the given id, but only when the id is accepted and the shared key has nothing
 * ready. show first runs a chain of logged checks to decide whether an ad may be shown. If so, it
 * polls for a LoadedInterstitial under the shared key, or under the id if that fails, wraps the
 * caller's listener in a DelayedAdListener and shows the ad on the current activity. render and
 * showWithBinder only signal that they started.
 */
package ad.loader;

import android.app.Activity;
import android.text.TextUtils;

import ads.core.AdListener2;
import ads.core.AdPreloader;
import ads.core.DelayedAdListener;
import ads.mediation.AdManager;
import ads.mediation.InterstitialEventForwarder;
import ads.mediation.LoadConfig;
import ads.mediation.LoadedInterstitial;
import ads.mediation.MediationAd;
import ads.mediation.NativeViewBinder;
import app.ads.FullScreenAd;
import app.cache.AppContext;
import app.cache.model2.Expirable;
import app.codec.NetworkUtils;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.crypto.XorDecoder;
import app.common.utils.ext.AdLogger;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class RewardAdLoader implements AdLoader {
   public static final RewardAdLoader Companion = null;
   public static final Lazy<RewardAdLoader> instanceLazy$delegate =
         LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RewardAdLoaderInitializer.INSTANCE);

   public RewardAdLoader() {
   }

   @Override
   public void render(String adId, NativeViewBinder viewBinder, AdCallback adCallback) {
      AdCallback.Defaults.onRenderStarted(this, adId, viewBinder);
   }

   @Override
   public void load(String adId, AdCallback adCallback) {
      AdCallback.Defaults.onLoadStarted(this, adId);
      AdPreloader preloader = AdPreloader.getInstance();
      LoadConfig.Builder builder = new LoadConfig.Builder();
      builder.channelId = XorDecoder.xorDecode(new byte[0], new byte[0]);
      LoadConfig config = new LoadConfig(builder);
      // The shared key is preloaded first and adId second. If the shared key already has a ready
      // ad, neither is preloaded.
      if(preloader.isAdAvailable(adId, true) && !AdManager.getInstance().hasReady(preloader.adKey)) {
         AdManager.getInstance().preload(preloader.adKey, config);
         AdManager.getInstance().preload(adId, config);
      }
   }

   @Override
   public void show(String adId, AdCallback adCallback) {
      AdCallback.Defaults.onShowStarted(this, adId);
      AdPreloader preloader = AdPreloader.getInstance();
      AdListener2 listener = AdCallback.Defaults.createAdListener(this, adId, adCallback);
      Expirable expirable = AppContext.getInstance().expirable;
      // ready stays false in every branch except the one where either key has an ad ready.
      boolean ready = false;
      // decides whether an ad may be shown; each outcome is logged
      check: {
         // A ready Expirable on the app context means the user is ad-free: this is logged and no
         // ad is shown.
         if(expirable != null) {
            if(AppContext.getInstance().expirable.isReady()) {
               AdLogger.logAdFree(adId);
               break check;
            }
         }

         // The checks run in this order: global switch, per-id feature flag, ready ad on either
         // key, then network, so the first condition that fails is the one logged. Network
         // availability is only logged here and never starts a load.
         if(!AdConfigManager.getInstance().enabled) {
            AdLogger.logDisabled(adId);
         } else if(!AdConfig3.getInstance().isFeatureOn(adId)) {
            AdLogger.logNotEnabled(adId);
         } else if(AdManager.getInstance().hasReady(preloader.adKey) || AdManager.getInstance().hasReady(adId)) {
            AdLogger.logAvailable(adId);
            ready = true;
         } else if(NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            AdLogger.logLoading(adId);
         } else {
            AdLogger.logNoNetwork(adId);
         }
      }

      if(ready) {
         MediationAd polled;
         LoadedInterstitial interstitial;
         // The shared key is polled only when it is non-empty, and its result is kept only if it
         // is a LoadedInterstitial. Otherwise the id itself is polled below, so with an empty
         // adKey only adId is polled.
         if(!TextUtils.isEmpty(preloader.adKey) && (polled = AdManager.getInstance().pollListener(preloader.adKey, true)) != null && polled instanceof LoadedInterstitial) {
            interstitial = (LoadedInterstitial)polled;
         } else {
            interstitial = null;
         }

         if(interstitial == null) {
            MediationAd fallback = AdManager.getInstance().pollListener(adId, true);
            interstitial = fallback != null && fallback instanceof LoadedInterstitial ? (LoadedInterstitial)fallback : null;
         }

         if(interstitial == null) {
            listener.onAdClicked();
         } else {
            FullScreenAd ad = interstitial.ad;
            if(ad != null) {
               ad.setPlacement(adId);
            }

            // The delayed listener replaces any earlier one before the show, so the failures below
            // are reported through it.
            interstitial.adListener = new DelayedAdListener(preloader, listener, interstitial, adId);

            try {
               Activity activity = AppContext.getInstance().getCurrentActivity();
               // Without a current activity, or without a full-screen ad, the listener is told the
               // show failed and nothing is shown.
               if(activity == null) {
                  if(interstitial.adListener != null) {
                     interstitial.adListener.notifyFailed();
                  }
               } else if(interstitial.ad == null) {
                  if(interstitial.adListener != null) {
                     interstitial.adListener.notifyFailed();
                  }
               } else {
                  // The forwarder is set before show() so that it is already in place for any
                  // event show() raises.
                  interstitial.ad.setListener(new InterstitialEventForwarder(interstitial));
                  interstitial.ad.show(activity);
               }
            } catch (Exception e) {
               // failures while showing are ignored
            }
         }
      } else {
         listener.onAdClicked();
      }
   }

   @Override
   public void showWithBinder(String adId, NativeViewBinder viewBinder, AdCallback adCallback) {
      AdCallback.Defaults.onShowWithBinderStarted(this, adId, viewBinder);
   }

   public RewardAdLoader(DefaultConstructorMarker marker) {
   }
}
