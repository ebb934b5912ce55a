/*
 * Loads and shows a Google Mobile Ads interstitial for the ad unit id named in its parameters.
 * applyParams checks the id and a context, makes sure the SDK has started, builds the request from
 * configured extras and posts the load with an InterstitialLoadCallback. That callback stores the
 * loaded ad and sets loaded, which makes isEnabled true. showAd clears the flag, attaches
 * full-screen callbacks that report to the presenter and shows the ad; with no ad or no activity
 * it reports an error to the presenter's callback.
 */
package ads.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;
import java.util.Map;

import app.ads2.AdCallback;
import app.ads.core.base.format.AdController;
import app.ads2.AdPresenter;
import app.ads2.AdPresenterImpl;
import app.ads2.InterstitialAd2;
import app.cache.AppContext;
import app.ads.AdCallbackBridge;
import app.config2.AdConfig2;
import app.cache.model2.Details;
import app.cache.model2.ParamFactory;

@SuppressLint("LongLogTag")
public final class InterstitialAdWrapper extends InterstitialAd2 {

    static {
        ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        });
    }

    public String adUnitId;
    /**
     * Set by InterstitialLoadCallback after a load and cleared when showing begins, so each load
     * is shown at most once.
     */
    public boolean loaded;
    public InterstitialAd interstitialAd;
    /**
     * Both cached values are volatile because they are filled lazily and may be read from SDK
     * callbacks on other threads.
     */
    public volatile String adapterName;
    public volatile String responseId;

    /**
     * Static access to the presenter, used by the delayed runnable in showAd.
     */
    public static AdPresenter getCallback(InterstitialAdWrapper wrapper) {
        return wrapper.presenter;
    }

    @Override
    public void prepare() {
        // Detaching both listeners before dropping the reference stops events from an old ad
        // reaching this wrapper.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public String getAppId() {
        return AdsInitializer.getInstance().getPlatformName();
    }

    @Override
    public String getPlatform() {
        return adUnitId;
    }

    @Override
    public String prepareAdapter() {
        // ensures the singleton exists
        AdsInitializer.getInstance();
        return AdmobVersionInfo.getVersion();
    }

    @Override
    public String getUserAgent() {
        // An empty cache is filled from the ad's response info on first use; with no ad loaded,
        // null is returned and nothing is cached.
        if (interstitialAd == null) return null;
        if (TextUtils.isEmpty(adapterName)) {
            adapterName = AdResponseHelper.getInstance().getAdapterName(interstitialAd.getResponseInfo());
        }
        return adapterName;
    }

    @Override
    public String getNetworkName() {
        if (interstitialAd == null) return null;
        if (TextUtils.isEmpty(responseId)) {
            responseId = AdResponseHelper.getInstance().getResponseId(adUnitId, interstitialAd.getResponseInfo());
        }
        return responseId;
    }

    @Override
    public boolean isEnabled() {
        return loaded && interstitialAd != null;
    }

    @Override
    public void applyParams(Map<String, Object> params) {
        adUnitId = (String) params.get(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        }));

        // A missing or empty ad unit id ends the request; the token, if set, gets a failure and no
        // load is started.
        if (TextUtils.isEmpty(adUnitId)) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                }), ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return;
        }

        // Starts the SDK in the background if it has not started; the load below does not wait for
        // it to finish.
        AdsInitializer.getInstance().initializeIfNeeded();

        // The current activity is preferred; the application context is the fallback when no
        // activity is available.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            if (token != null) {
                ((AdCallbackBridge) token).onFailure(ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                }), ByteXorDecoder.decode(new byte[]{
                }, new byte[]{
                }));
            }
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        // The HTTP timeout for the ad request comes from AdConfig2.
        builder.setHttpTimeoutMillis(AdConfig2.getInstance().getTimeoutMillis());

        // The content URL is set only when its key is present and its value is a non-empty string.
        if (requestExtras != null && requestExtras.containsKey(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        })) && !TextUtils.isEmpty((CharSequence) requestExtras.get(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        })))) {
            builder.setContentUrl((String) requestExtras.get(ByteXorDecoder.decode(new byte[]{
            }, new byte[]{
            })));
        }

        // Neighbouring URLs are set only when their value is a List; its elements are taken to be
        // strings without checking.
        if (requestExtras != null && requestExtras.containsKey(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        })) && requestExtras.get(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        })) != null
                && requestExtras.get(ByteXorDecoder.decode(new byte[]{
        }, new byte[]{
        })) instanceof List) {
            builder.setNeighboringContentUrls((List<String>) requestExtras.get(ByteXorDecoder.decode(new byte[]{
            }, new byte[]{
            })));
        }

        AdRequest adRequest = builder.build();
        InterstitialAdLoadCallback loadCallback = new InterstitialLoadCallback(this);

        // The application context is captured for the posted lambda, so the load holds no
        // reference to an activity.
        Context finalContext = context.getApplicationContext();
        AppContext.getInstance().post(() -> {
            InterstitialAd.load(finalContext, adUnitId, adRequest, loadCallback);
        });

        // Runs right after the load is posted, not once it completes.
        begin();
    }

    @Override
    public void showAd(Activity activity) {
        if (interstitialAd != null && activity != null) {
            // Clearing the flag before show makes isEnabled false at once, so a second show cannot
            // reuse this ad.
            loaded = false;
            FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (presenter != null) {
                        ((AdPresenterImpl) presenter).onClose();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (presenter != null) {
                        ((AdPresenterImpl) presenter).onFail();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    if (presenter != null) {
                        AdPresenter currentPresenter = presenter;
                        Details details = ParamFactory.ofKindAndValue(
                                ByteXorDecoder.decode(new byte[]{
                                }, new byte[]{
                                }),
                                "" + adError.getCode(),
                                adError.getMessage());
                        AdCallback adCallback = ((AdPresenterImpl) currentPresenter).callback;
                        if (adCallback != null) {
                            ((AdController.AdCallbackAdapter) adCallback).onAdError(details);
                        }
                    }
                }

                @Override
                public void onAdImpression() {
                    // The presenter is told of the impression 500 ms later; this Handler uses the
                    // Looper of the thread that delivers the callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getCallback(InterstitialAdWrapper.this) != null) {
                                ((AdPresenterImpl) presenter).onShown();
                            }
                        }
                    }, 500L);
                }
            };

            interstitialAd.setFullScreenContentCallback(fullScreenCallback);
            interstitialAd.show(activity);
        } else if (presenter != null) {
            AdPresenter currentPresenter = presenter;
            Details details = ParamFactory.ofKind(ByteXorDecoder.decode(new byte[]{
            }, new byte[]{
            }));
            AdCallback adCallback = ((AdPresenterImpl) currentPresenter).callback;
            if (adCallback != null) {
                ((AdController.AdCallbackAdapter) adCallback).onAdError(details);
            }
        }
    }
}
