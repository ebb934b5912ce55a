/*
 * Loads, renders and shows native ads through the AdLoader interface. load and showWithBinder both
 * send an enabled NativeAdRequest to the rewarded-ad manager, and showWithBinder also passes a
 * listener that reports back to the caller. render looks up a ready mediation ad for the id and
 * attaches a new event adapter keyed by a random request id. It then renders into the given binder
 * and stores the wrapper in the manager's loadedAds map under that id. show only signals that it
 * started.
 */
package ad.loader;

import ads.core.AdListener2;
import ads.core.NativeAdEventAdapter;
import ads.core.RewardedAdManager;
import ads.mediation.AdEventListener;
import ads.mediation.AdManager;
import ads.mediation.DelegatingListener;
import ads.mediation.MediationAd;
import ads.mediation.NativeAdRequest;
import ads.mediation.NativeCreative;
import ads.mediation.NativeViewBinder;
import app.util.AppUtils;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.LazyKt;

public final class NativeAdLoader implements AdLoader {
   public static final NativeAdLoader Companion = null;
   public static final Lazy<NativeAdLoader> instanceLazy$delegate =
         LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, NativeAdLoaderInitializer.INSTANCE);

   public NativeAdLoader() {
   }

   @Override
   public void show(String adId, AdCallback adCallback) {
      AdCallback.Defaults.onShowStarted(this, adId);
   }

   @Override
   public void load(String adId, AdCallback adCallback) {
      AdCallback.Defaults.onLoadStarted(this, adId);
      RewardedAdManager manager = RewardedAdManager.getInstance();
      NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
      builder.setEnabled(Boolean.TRUE);
      manager.loadAd(adId, new NativeAdRequest(builder));
   }

   @Override
   public void render(String adId, NativeViewBinder viewBinder, AdCallback adCallback) {
      AdCallback.Defaults.onRenderStarted(this, adId, viewBinder);
      RewardedAdManager manager = RewardedAdManager.getInstance();
      AdListener2 listener = AdCallback.Defaults.createAdListener(this, adId, adCallback);
      DelegatingListener wrapper;
      // For the manager's own placement id, the ready ad is taken directly. Any other id polls the
      // mediation manager, and the result is kept only if it is a DelegatingListener.
      if(adId.equals(RewardedAdManager.placementId)) {
         wrapper = AdManager.getInstance().getReadyAd();
      } else {
         MediationAd polled = AdManager.getInstance().pollListener(adId, true);
         if(polled != null && polled instanceof DelegatingListener) {
            wrapper = (DelegatingListener)polled;
         } else {
            wrapper = null;
         }
      }

      if(wrapper == null) {
         listener.onAdClicked();
      } else {
         // A null delegate is allowed here; the same null is handled below by failing through the
         // wrapper's listener.
         MediationAd delegate = wrapper.delegate;
         if(delegate != null) {
            delegate.setPlacement(adId);
         }

         String requestId = AppUtils.randomId();
         // The same adapter is installed on both the wrapper and the creative, so events from
         // either one go through a single object tied to requestId.
         NativeAdEventAdapter eventAdapter = new NativeAdEventAdapter(manager, listener, requestId);
         wrapper.listener = eventAdapter;
         NativeCreative creative = wrapper.delegate;
         if(creative != null) {
            creative.setListener(eventAdapter);
         }

         // The delegate is read again after the listener swap. With no creative, the wrapper
         // reports onAdFailed, and this reaches the new adapter because wrapper.listener was just
         // set.
         NativeCreative renderTarget = wrapper.delegate;
         if(renderTarget != null) {
            renderTarget.render(viewBinder, null);
         } else {
            AdEventListener eventListener = wrapper.listener;
            if(eventListener != null) {
               eventListener.onAdFailed();
            }
         }

         // The wrapper is stored under requestId even when rendering failed, so each render call
         // adds a new entry keyed by a fresh random id.
         manager.loadedAds.put(requestId, wrapper);
      }
   }

   @Override
   public void showWithBinder(String adId, NativeViewBinder viewBinder, AdCallback adCallback) {
      AdCallback.Defaults.onShowWithBinderStarted(this, adId, viewBinder);
      RewardedAdManager manager = RewardedAdManager.getInstance();
      NativeAdRequest.Builder builder = new NativeAdRequest.Builder();
      builder.setEnabled(Boolean.TRUE);
      // Unlike load, this call passes a NativeAdLoadListener, so the outcome is reported to
      // adCallback.
      manager.showAd(adId, new NativeAdRequest(builder), new NativeAdLoadListener(adCallback, adId));
   }

   public NativeAdLoader(DefaultConstructorMarker marker) {
   }
}
