/*
 * Decides whether a placement may show an ad and, when asked, reports why not. isAdAvailable runs
 * four gates in a fixed order: an interception check on AppContext.expirable, network
 * availability, the global enabled flag, then the placement's feature switch. The first gate that
 * fails returns false and, when showFailedEvent is set, sends one matching failure report; later
 * gates are not checked. All the report methods have the same shape, a request event followed by a
 * failure event with a code and a reason.
 */
package ads.core;

import ads.mediation.AdEventReporter;

import app.cache.AppContext;
import app.cache.model2.ParamFactory;
import app.codec.NetworkUtils;
import app.config2.AdConfig3;
import app.config2.AdConfigManager;
import app.crypto.XorDecoder;

public abstract class AdValidator {

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * 判断广告是否可用
     * @param showFailedEvent 错误是否需要上报
     * @return false代表不可用，反之可用
     */
    public boolean isAdAvailable(String placement, boolean showFailedEvent) {
        // 检查是否拦截广告
        if (AppContext.expirable != null) {
            // A ready expirable blocks the ad before any network or config lookup is made.
            if (AppContext.expirable.isReady()) {
                if (showFailedEvent) {
                    reportShowFailed(placement);
                }
                return false;
            }
        }

        // 检查网络状态
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            if (showFailedEvent) {
                reportNetworkError(placement);
            }
            return false;
        }

        // 检查广告配置是否启用
        if (!AdConfigManager.getState().enabled) {
            if (showFailedEvent) {
                reportSdkError(placement);
            }
            return false;
        }

        // 检查广告位是否可用
        if (!AdConfig3.getInstance().isFeatureOn(placement)) {
            if (showFailedEvent) {
                reportBlocked(placement);
            }
            return false;
        }
        // Reached only when every gate passes; nothing is reported on success.
        return true;
    }

    /**
     * Each reporter is tagged with the placement and its normalized source, which is an empty
     * string when the source is unknown.
     */
    public void reportSdkError(String placement) {
        AdEventReporter helper = new AdEventReporter(placement, AdUtils.normalizeSource(placement));
        helper.reportRequest();
        // The code string is parsed with Integer.valueOf, so it must hold a decimal integer or a
        // NumberFormatException is thrown. reportRequest runs first, so every failure event
        // follows a request event for the same placement.
        helper.reportFailure(Integer.valueOf(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).kind0, 0, "");
    }

    public void reportLoadFailed(String placement) {
        AdEventReporter helper = new AdEventReporter(placement, AdUtils.normalizeSource(placement));
        helper.reportRequest();
        // Unlike the other reporters, this one passes a fixed reason string instead of a
        // ParamFactory kind.
        helper.reportFailure(Integer.valueOf(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                XorDecoder.xorDecode(new byte[]{}, new byte[]{}), 0, "");
    }

    public void reportShowFailed(String placement) {
        AdEventReporter helper = new AdEventReporter(placement, AdUtils.normalizeSource(placement));
        helper.reportRequest();
        helper.reportFailure(Integer.valueOf(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).kind0, 0, "");
    }

    public void reportNetworkError(String placement) {
        AdEventReporter helper = new AdEventReporter(placement, AdUtils.normalizeSource(placement));
        helper.reportRequest();
        helper.reportFailure(Integer.valueOf(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).kind0, 0, "");
    }

    public void reportBlocked(String placement) {
        AdEventReporter helper = new AdEventReporter(placement, AdUtils.normalizeSource(placement));
        helper.reportRequest();
        helper.reportFailure(Integer.valueOf(XorDecoder.xorDecode(new byte[]{}, new byte[]{})),
                ParamFactory.ofKind(XorDecoder.xorDecode(new byte[]{}, new byte[]{})).kind0, 0, "");
    }
}
