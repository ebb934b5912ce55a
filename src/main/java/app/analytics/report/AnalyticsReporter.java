package app.analytics.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core2.AdManager;
import ads.core2.StringDecoder;
import ads.core2.config.ConfigHolder;
import app.codec.FeatureGate;
import app.module.ModuleRoute;

public final class AnalyticsReporter {

    public static volatile AnalyticsReporter instance;
    public static final ModuleRoute tracker;
    public boolean enabled = true;
    public boolean firstSampled = true;
    public boolean secondSampled = false;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker = ModuleRoute.forModule(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AnalyticsReporter() {
        ConfigHolder h = AdManager.config;
        String str = "";
        if (h != null && !TextUtils.isEmpty(h.settings.jsonConfig)) {
            str = h.settings.jsonConfig;
        }
        try {
            applyConfig(new JSONObject(str));
        } catch (JSONException jsonException) {
            try {
                JSONObject fallback = new JSONObject(
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                applyConfig(fallback);
            } catch (JSONException error) {
                error.printStackTrace();
            }
        }
    }

    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    public final void reportAdLoad(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.loadTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.extra);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAdClick(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.loadTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.extra);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAdClose(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.clickTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "" + record.durationMs);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.extra);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAdShow(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.showTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.message);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAdReward(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.loadTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.extra);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAdError(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.clickTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.extra);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAppOpen(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdManager.getInstance().sessionId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.instanceId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdRecord.sourceHolder.source.name);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.tag);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAppBackground(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdManager.getInstance().sessionId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.instanceId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.category);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.tag);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.showTime);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportInstallReferrer(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                AdManager.getInstance().sessionId);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.sourceName);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.referrer);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.showTime);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.referrerDetail);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.referrerSource);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void reportAdExpire(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.expireDelay);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.tag);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                "" + record.durationMs);
        bundle.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                record.extra);

        StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventName = StringDecoder.decode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    public final void applyConfig(JSONObject config) {
        enabled = config.optBoolean(StringDecoder.decode(
                new byte[]{}, new byte[]{}));

        // sampling percentages are clamped to [0, 100]
        int firstRate = config.optInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Context ctx1 = AdManager.getAppContext();
        if (firstRate > 100) firstSampled = FeatureGate.isEnabledForPercent(ctx1, 100);
        else if (firstRate < 0) firstSampled = FeatureGate.isEnabledForPercent(ctx1, 0);
        else firstSampled = FeatureGate.isEnabledForPercent(ctx1, firstRate);

        int secondRate = config.optInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Context ctx2 = AdManager.getAppContext();
        if (secondRate > 100) secondSampled = FeatureGate.isEnabledForPercent(ctx2, 100);
        else if (secondRate < 0) secondSampled = FeatureGate.isEnabledForPercent(ctx2, 0);
        else secondSampled = FeatureGate.isEnabledForPercent(ctx2, secondRate);

        int thirdRate = config.optInt(StringDecoder.decode(
                new byte[]{}, new byte[]{}));
        Context ctx3 = AdManager.getAppContext();
        if (thirdRate > 100) FeatureGate.isEnabledForPercent(ctx3, 100);
        else if (thirdRate < 0) FeatureGate.isEnabledForPercent(ctx3, 0);
        else FeatureGate.isEnabledForPercent(ctx3, thirdRate);
    }
}
