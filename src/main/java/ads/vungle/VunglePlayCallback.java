/*
 * Fans Vungle play events out to whichever of three listeners is set: a full-screen ad listener, a
 * rewarded legacy listener and a banner tracker. Each event checks every listener for null, so one
 * callback class serves any ad kind, with only the field its owner assigned set.
 */
package ads.vungle;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.error.VungleException;

import app.analytics.report.AnalyticsReporter;
import app.error.AdError2;
import ads.activity.ActivityListener;
import r.a.c.e.f.g.legacy.LegacyListener;
import app.ads.splash.FullScreenAdListener;
import app.ads.splash.SessionListener;
import ads.banner.BannerTracker;

public class VunglePlayCallback implements PlayAdCallback {
    /**
     * Set by VungleInterstitialAd; onAdRewarded treats it as a FullScreenAdListener.
     */
    public volatile ActivityListener adListener;
    /**
     * Set by VungleRewardedAd before play.
     */
    public volatile LegacyListener rewardedListener;
    /**
     * Set by BannerLoadCallback after a playable banner load.
     */
    public volatile BannerTracker eventListener;

    public VunglePlayCallback(String placementId) {
    }

    @Override
    public void creativeId(String creativeId) {
    }

    @Override
    public void onAdStart(String placementId) {
        if (adListener != null) {
            adListener.onAdShown();
        }
        if (eventListener != null) {
            eventListener.reportImpression();
        }
        if (rewardedListener != null) {
            rewardedListener.onOpened();
        }
    }

    @Override
    public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
        // The view and click flags are ignored; both end overloads run the same dismissal path.
        onAdEnd(placementReferenceId);
    }

    @Override
    public void onAdEnd(String placementReferenceId) {
        if (adListener != null) {
            adListener.onAdDismissed();
        }

        if (eventListener != null) {
            eventListener.reportClose();
        }

        if (rewardedListener != null) {
            // A rewarded listener sees completion before dismissal on every ad end, whether or not
            // the view finished.
            rewardedListener.onComplete();
            rewardedListener.onDismiss();
        }
    }

    @Override
    public void onAdRewarded(String placementReferenceId) {
        if (adListener != null) {
            // The reward goes to the session and is reported for the shown ad.
            FullScreenAdListener fullScreenListener = (FullScreenAdListener) adListener;
            SessionListener sessionListener = fullScreenListener.sessionListener;
            if (sessionListener != null) {
                sessionListener.onReward();
            }
            if (fullScreenListener.adInfo != null) {
                // Analytics are reported only when the listener carries ad info, keyed by its
                // placement id.
                AnalyticsReporter.getInstance().reportReward(fullScreenListener.adInfo.placementId);
            }
        }

        if (rewardedListener != null) {
            rewardedListener.onReward();
        }
    }

    @Override
    public void onAdLeftApplication(String placementId) {
    }

    @Override
    public void onAdViewed(String placementReferenceId) {
    }

    @Override
    public void onAdClick(String placementId) {
        if (adListener != null) {
            adListener.onAdClick();
        }
        if (eventListener != null) {
            eventListener.reportClick();
        }
        if (rewardedListener != null) {
            rewardedListener.onClick();
        }
    }

    @Override
    public void onError(String placementId, VungleException exception) {
        if (adListener != null) {
            // The SDK error becomes its numeric code as a string plus the message; a banner
            // tracker gets no error event.
            AdError2 error = new AdError2(String.valueOf(exception.getExceptionCode()), exception.getMessage());
            adListener.onAdFailed(error);
        }
        if (rewardedListener != null) {
            rewardedListener.onError(String.valueOf(exception.getExceptionCode()), exception.getMessage());
        }
    }
}
