/*
 * Loads and shows interstitial ads through the AdLoader interface. load proceeds only for an id
 * the validator accepts. It then stops and reports a load failure if a fallback key already has an
 * ad ready, or if either source-manager attempt returns true. If none of these apply, it builds a
 * mediation banner request and records when it was issued. show hands display to the core
 * AdManager with a listener built from the caller's callback, while render and showWithBinder only
 * signal that they started.
 */
package ad.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import ads.core.AdManager;
import ads.core.AdSourceManager;
import ads.core.AdValidator;
import ads.mediation.BannerRequest;
import ads.mediation.LoadCallbackAdapter;
import ads.mediation.MediationRequest;
import ads.mediation.NativeViewBinder;
import app.cache.ValueStore;
import app.config2.AdConfig3;
import app.crypto.XorDecoder;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class InterstitialAdLoader implements AdLoader {
   public static final InterstitialAdLoader Companion = null;
   public static final Lazy<InterstitialAdLoader> instanceLazy$delegate =
         LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InterstitialAdLoaderInitializer.INSTANCE);

   public InterstitialAdLoader() {
   }

   @Override
   public void render(String adId, NativeViewBinder viewBinder, AdCallback adCallback) {
      AdCallback.Defaults.onRenderStarted(this, adId, viewBinder);
   }

   @Override
   public void load(String adId, AdCallback adCallback) {
      AdCallback.Defaults.onLoadStarted(this, adId);
      AdValidator validator = AdManager.getInstance();
      // When the validator rejects the id, load returns without any callback or report.
      if(validator.isAdAvailable(adId, true)) {
         List<String> fallbackKeys = AdManager.fallbackKeys;
         label105: {
            // A null fallback list skips the scan. If the iterator runs out, the labelled block
            // falls through to the source-manager steps; if a ready key is found, load returns
            // early.
            if(fallbackKeys != null) {
               Iterator<String> iterator = fallbackKeys.iterator();

               String key;
               do {
                  if(!iterator.hasNext()) {
                     break label105;
                  }

                  key = iterator.next();
               } while(!ads.mediation.AdManager.getInstance().hasReady(key));

               // another fallback placement already has an ad ready
               validator.reportLoadFailed(adId);
               return;
            }
         }

         // The order matters: tryFirstAd is checked before loadAd, and tryAnyAd after it. Either
         // one returning true ends the load with a reported failure and no mediation request.
         if(AdSourceManager.getInstance().tryFirstAd(adId)) {
            validator.reportLoadFailed(adId);
         } else {
            AdSourceManager.getInstance().loadAd(adId);
            if(AdSourceManager.getInstance().tryAnyAd(adId)) {
               validator.reportLoadFailed(adId);
            } else {
               ads.mediation.AdManager.getInstance();
               String configValue = AdConfig3.getInstance().getFirst(adId);
               // If the config value for this id is null or empty, no request is made and nothing
               // is reported.
               if(!TextUtils.isEmpty(configValue)) {
                  String suffix = ValueStore.lookupSuffix(configValue);
                  // The request is skipped when either the looked-up suffix or the config value
                  // equals the decoded constant.
                  if(!XorDecoder.xorDecode(new byte[0], new byte[0]).equals(suffix) && !XorDecoder.xorDecode(new byte[0], new byte[0]).equals(configValue)) {
                     ads.mediation.AdManager manager = ads.mediation.AdManager.getInstance();
                     // An empty adId also stops here without any report.
                     if(!TextUtils.isEmpty(adId)) {
                        new MediationRequest.Builder();
                        MediationRequest.Builder requestBuilder = new MediationRequest.Builder();
                        requestBuilder.key = XorDecoder.xorDecode(new byte[0], new byte[0]);
                        MediationRequest request = new MediationRequest(requestBuilder);
                        BannerRequest bannerRequest;
                        // With no suffix, the three-argument BannerRequest is used; otherwise the
                        // suffix is passed as the second argument.
                        if(TextUtils.isEmpty(suffix)) {
                           bannerRequest = new BannerRequest(adId, request, null);
                        } else {
                           bannerRequest = new BannerRequest(adId, suffix, request, null);
                        }

                        // The listener is set before load() is called, so any result that load()
                        // reports goes through the adapter to the manager.
                        bannerRequest.loadListener = new LoadCallbackAdapter(manager, bannerRequest);
                        bannerRequest.load();
                        // The time comes from the monotonic elapsed-since-boot clock, which
                        // wall-clock changes do not affect. It is stored against adId after load()
                        // has been started.
                        manager.recordLoadTime(adId, SystemClock.elapsedRealtime());
                     }
                  }
               }
            }

         }
      }
   }

   @Override
   public void showWithBinder(String adId, NativeViewBinder viewBinder, AdCallback adCallback) {
      AdCallback.Defaults.onShowWithBinderStarted(this, adId, viewBinder);
   }

   @Override
   public void show(String adId, AdCallback adCallback) {
      AdCallback.Defaults.onShowStarted(this, adId);
      // The listener wraps adCallback through the AdCallback defaults, so display events reach the
      // caller under this adId.
      AdManager.getInstance().showAd(adId, AdCallback.Defaults.createAdListener(this, adId, adCallback));
   }

   public InterstitialAdLoader(DefaultConstructorMarker marker) {
   }
}
