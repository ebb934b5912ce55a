/*
 * Builds ad and app lifecycle analytics events from an AdRecord and hands each one, as a Bundle
 * under an event name, to one static ModuleRoute. A lazily created shared instance reads its
 * switches in the constructor from the JSON config text held by AdManager.config, falling back to
 * a built-in JSON text when that text does not parse. applyConfig sets a master flag and turns two
 * percentage rates into the booleans firstSampled and secondSampled through FeatureGate. Every
 * report method returns early unless enabled and its own sampling flag are both true, then copies
 * record fields and elapsed-time values into a fresh Bundle and dispatches it. Report calls do not
 * depend on each other; the flags left by the latest applyConfig call decide which of them emit.
 */
package app.analytics.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ads.core2.AdManager;
import app.weather.ui.XorCipher;
import ads.core2.config.ConfigHolder;
import app.codec.FeatureGate;
import app.module.ModuleRoute;

/**
 * Keeps three on/off flags as plain public fields that the report methods read without locking, so
 * a change made on one thread by applyConfig is not guaranteed to be seen at once by another
 * thread.
 */
public final class AnalyticsReporter {

    /**
     * Shared instance set by getInstance; volatile makes the reference written under the
     * getInstance lock visible to code that reads this public field directly without taking the
     * lock.
     */
    public static volatile AnalyticsReporter instance;
    /**
     * Single dispatch target for every event, built once when the class loads and shared by all
     * instances, so each report method ends in a call on this same object.
     */
    public static final ModuleRoute tracker;
    /**
     * Master switch checked first by every report method; it starts true but applyConfig
     * overwrites it as soon as a config parses.
     */
    public boolean enabled = true;
    /**
     * Gate for the load, show, close and expire events; its initial true lasts only until
     * applyConfig stores the FeatureGate result for the first rate.
     */
    public boolean firstSampled = true;
    /**
     * Gate for the click, reward, error, app-open, app-background and install-referrer events; it
     * stays false until applyConfig sets it from the second rate.
     */
    public boolean secondSampled = false;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // Resolved in the static initializer, so the route exists before any constructor or report
        // method runs; an exception thrown here surfaces as ExceptionInInitializerError on first
        // use of the class.
        tracker = ModuleRoute.forModule(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads config once per construction: takes the JSON text from AdManager.config when it is
     * present and non-empty, otherwise keeps an empty string, which org.json rejects, so parsing
     * drops to the built-in fallback text.
     */
    public AnalyticsReporter() {
        // AdManager.config is read only here; later changes to it take effect only if applyConfig
        // is called again with a new object.
        ConfigHolder h = AdManager.config;
        String str = "";
        // Checking h first keeps a missing global config from throwing NullPointerException;
        // h.settings itself is dereferenced without a check.
        if (h != null && !TextUtils.isEmpty(h.settings.jsonConfig)) {
            str = h.settings.jsonConfig;
        }
        // applyConfig runs only after the whole text has parsed, so a malformed config never
        // leaves the flags partly updated by this attempt.
        try {
            applyConfig(new JSONObject(str));
        } catch (JSONException jsonException) {
            // Second attempt with fixed JSON text; if this also fails the stack trace is printed
            // and the object keeps its field initializers, so enabled and firstSampled stay true
            // and secondSampled stays false, leaving the first group of events reporting and the
            // second silent.
            try {
                JSONObject fallback = new JSONObject(
                        XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                applyConfig(fallback);
            } catch (JSONException error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * Lazy singleton synchronized on the class, so two threads racing on first use cannot both run
     * the constructor and read config twice; later calls still take the lock but only return the
     * stored reference.
     */
    public static synchronized AnalyticsReporter getInstance() {
        if (instance == null) {
            instance = new AnalyticsReporter();
        }
        return instance;
    }

    /**
     * Load event, gated by enabled and firstSampled. Fields are read straight off record, so a
     * null record throws NullPointerException once the gates pass; the Bundle is created per call
     * and never reused.
     */
    public final void reportAdLoad(AdRecord record) {
        // Both gates are checked before any record field is read, so a disabled or unsampled call
        // does no work and even tolerates a null record.
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // Age of the load in milliseconds as wall-clock now minus record.loadTime; for example now
        // 10,000 and loadTime 7,500 give 2,500. A device clock change between the two readings can
        // make it negative.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.loadTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        // Bundle accepts a null String value, so the key is present in the Bundle with no value
        // rather than absent.
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.extra);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        // The finished Bundle goes to the shared static route and this method keeps no reference
        // to it, so the receiver owns it from here on.
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Click event, gated by secondSampled instead of firstSampled, so clicks follow the second
     * rate while carrying the same field set and the same age since loadTime as the load event.
     */
    public final void reportAdClick(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.loadTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.extra);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Close event on the first-rate gate; unlike the load event its age is measured from clickTime
     * and it adds sessionToken right after that age.
     */
    public final void reportAdClose(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // Milliseconds since record.clickTime; with clickTime 4,000 and now 6,500 the value is
        // 2,500, and a clickTime of 0 yields the full current epoch time.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.clickTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);
        // durationMs goes in as a String through concatenation here, while load, click, reward and
        // error put it as a long, so a receiver reading this key must expect the type per event;
        // 1500 arrives as "1500".
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                "" + record.durationMs);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.extra);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Show event on the first-rate gate; its age counts from showTime, and it sends message,
     * adUnit and network but no durationMs or extra.
     */
    public final void reportAdShow(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // Milliseconds since record.showTime; now 9,000 with showTime 8,200 gives 800.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.showTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.message);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Reward event on the second-rate gate with the same field set and loadTime-based age as the
     * load event, so both report time measured from the same load.
     */
    public final void reportAdReward(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.loadTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.extra);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Error event on the second-rate gate; like the close event its age is taken from clickTime,
     * and it carries the full ad field set including durationMs as a long.
     */
    public final void reportAdError(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // Milliseconds from record.clickTime to now; clickTime 4,000 and now 9,000 give 5,000.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.clickTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.durationMs);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.extra);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * App-open event on the second-rate gate; it carries a smaller set of keys and takes its first
     * value from AdManager's current session rather than from the record.
     */
    public final void reportAppOpen(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        // AdManager.getInstance() is called per event, so the session id is whatever AdManager
        // holds at the moment of reporting.
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                AdManager.getInstance().sessionId);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.instanceId);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        // Reads a static holder on AdRecord, not the passed record, so every record reported at
        // the same moment shares this value; a null holder or source throws NullPointerException
        // before dispatch.
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                AdRecord.sourceHolder.source.name);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.tag);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * App-background event on the second-rate gate; it has the same keys as app-open except that
     * record.category replaces the static source name, plus an age measured from showTime.
     */
    public final void reportAppBackground(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                AdManager.getInstance().sessionId);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.instanceId);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.category);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.tag);
        // Age counted from record.showTime; now 20,000 with showTime 12,000 gives 8,000.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.showTime);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Install-referrer event on the second-rate gate, combining the AdManager session id with the
     * record's referrer fields, country and an age since showTime.
     */
    public final void reportInstallReferrer(AdRecord record) {
        if (!enabled) return;
        if (!secondSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                AdManager.getInstance().sessionId);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.sourceName);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.referrer);
        // Milliseconds since record.showTime, computed the same way as in the show and background
        // events.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.showTime);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.referrerDetail);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.referrerSource);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Expire event on the first-rate gate; it sends tag as well as the usual ad fields, and
     * durationMs as a String as the close event does.
     */
    public final void reportAdExpire(AdRecord record) {
        if (!enabled) return;
        if (!firstSampled) return;

        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.id);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.activity);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adType);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // The value is now minus record.expireDelay, with the field used as stored; now 50,000 and
        // expireDelay 30,000 give 20,000.
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                System.currentTimeMillis() - record.expireDelay);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.sessionToken);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.adUnit);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.network);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.format);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.provider);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.country);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorCode);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.priority);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.errorMessage);
        bundle.putDouble(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.revenue);
        bundle.putLong(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.rewardAmount);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                null);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.getPlacement());
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.state);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.tag);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                "" + record.durationMs);
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                record.extra);

        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
        tracker.dispatchFromString(eventName, bundle);
    }

    /**
     * Applies a parsed config object: one boolean switch and percentage rates, each rate clamped
     * and passed with the app Context to FeatureGate. org.json's opt accessors return false or 0
     * for missing or mistyped keys, so an empty object turns every report method off and passes 0
     * for every rate. It is public and may be called again to replace the flags.
     */
    public final void applyConfig(JSONObject config) {
        // A missing or non-boolean value reads as false, which stops all reporting no matter what
        // the rates below produce.
        enabled = config.optBoolean(XorCipher.xorDecode(
                new byte[]{}, new byte[]{}));

        // sampling percentages are clamped to [0, 100]
        int firstRate = config.optInt(XorCipher.xorDecode(
                new byte[]{}, new byte[]{}));
        // Clamp traced: 150 is passed as 100, -5 as 0 and 40 unchanged; the boolean FeatureGate
        // returns becomes firstSampled, the gate for load, show, close and expire.
        Context ctx1 = AdManager.getAppContext();
        if (firstRate > 100) firstSampled = FeatureGate.isEnabledForPercent(ctx1, 100);
        else if (firstRate < 0) firstSampled = FeatureGate.isEnabledForPercent(ctx1, 0);
        else firstSampled = FeatureGate.isEnabledForPercent(ctx1, firstRate);

        int secondRate = config.optInt(XorCipher.xorDecode(
                new byte[]{}, new byte[]{}));
        Context ctx2 = AdManager.getAppContext();
        // Same clamp for the second rate; the result becomes secondSampled, the gate for click,
        // reward, error, app-open, app-background and install-referrer.
        if (secondRate > 100) secondSampled = FeatureGate.isEnabledForPercent(ctx2, 100);
        else if (secondRate < 0) secondSampled = FeatureGate.isEnabledForPercent(ctx2, 0);
        else secondSampled = FeatureGate.isEnabledForPercent(ctx2, secondRate);

        int thirdRate = config.optInt(XorCipher.xorDecode(
                new byte[]{}, new byte[]{}));
        Context ctx3 = AdManager.getAppContext();
        if (thirdRate > 100) FeatureGate.isEnabledForPercent(ctx3, 100);
        else if (thirdRate < 0) FeatureGate.isEnabledForPercent(ctx3, 0);
        else FeatureGate.isEnabledForPercent(ctx3, thirdRate);
    }
}
