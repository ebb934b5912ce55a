/*
 * Builds analytics records from an EventParams snapshot and routes each one by event kind. Each
 * track method on EventBuilder copies its own subset of params into the builder's fields. It then
 * either wraps the builder in a new EventPayload for an EventTracker log method, or packs the
 * fields into a Bundle and sends it through the SamplingConfig that EventTracker holds as its
 * eventLogger. A Bundle goes out only when SamplingConfig's tracking flag and a mix of sample
 * flags that differs per method are true, so a call can send nothing. Builder fields persist
 * across calls, so a field that a later method does not set keeps its earlier value.
 */
package app.analytics.events;

import android.os.Bundle;
import android.os.SystemClock;

import app.cache.XorDecoder;
import app.config2.AdConfigManager;

/**
 * Holds the builder's values as they were when the payload was built. The builder's placement
 * field has no counterpart here, so it is dropped.
 */
public final class EventPayload {
    public String trigger;
    public String toPosition;
    public String fromPosition;
    public String container;
    public String packageName;
    public String type;
    public String category;
    /**
     * Milliseconds. Most track methods store an interval on the elapsedRealtime clock here, but
     * trackRevenue stores a wall-clock time from System.currentTimeMillis.
     */
    public long elapsedTime;
    public int itemIndex;
    public String source;
    public int statusCode;
    public String errorMessage;
    public String action;
    public String subAction;
    public String moduleName;
    public String resultCode;
    public double revenue;
    public String flag;
    public int moduleId;

    /**
     * Copies every builder field except placement, so the next track call reassigning builder
     * fields does not change a payload already built.
     */
    public EventPayload(EventBuilder builder) {
        this.trigger = builder.trigger;
        this.toPosition = builder.toPosition;
        this.fromPosition = builder.fromPosition;
        this.container = builder.container;
        this.packageName = builder.packageName;
        this.type = builder.type;
        this.category = builder.category;
        this.elapsedTime = builder.elapsedTime;
        this.itemIndex = builder.itemIndex;
        this.source = builder.source;
        this.statusCode = builder.statusCode;
        this.errorMessage = builder.errorMessage;
        this.action = builder.action;
        this.subAction = builder.subAction;
        this.moduleName = builder.moduleName;
        this.resultCode = builder.resultCode;
        this.revenue = builder.revenue;
        this.flag = builder.flag;
        this.moduleId = builder.moduleId;
    }

    /**
     * Mutable and unsynchronized. Each track method overwrites only the fields it needs, so one
     * builder shared across threads or event kinds can mix values from different events.
     */
    public static class EventBuilder {
        public String trigger;
        public String toPosition;
        public String fromPosition;
        public String container;
        public String packageName;
        public String type;
        public String category;
        public long elapsedTime;
        public int itemIndex;
        public String source;
        public String subAction;
        public int statusCode;
        public String errorMessage;
        public String action;
        public String moduleName;
        public String resultCode;
        public String placement;
        public double revenue;
        public String flag;
        public int moduleId;

        /**
         * The payload goes to EventTracker.logShowEvent with no sample check in this class.
         */
        public void trackStart(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.container = params.getSource();
            this.packageName = params.container;
            this.type = params.action;
            // The subtraction is meaningful only if durationTime holds an elapsedRealtime reading:
            // durationTime 5000 with the clock at 8200 gives 3200.
            this.elapsedTime = SystemClock.elapsedRealtime() - params.durationTime;
            this.action = params.getDeviceId();
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            this.flag = params.resultCode;
            this.revenue = params.adRevenue;
            this.moduleId = params.yPosition;
            EventTracker.getInstance().logShowEvent(new EventPayload(this));
        }

        /**
         * Sends nothing to EventTracker. The fields leave only as a Bundle, and only while
         * tracking and the second sample flag are on; that flag starts false and stays false
         * unless applyConfig sets it.
         */
        public void trackComplete(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.container = params.getSource();
            this.packageName = params.container;
            this.type = params.action;
            this.elapsedTime = SystemClock.elapsedRealtime() - params.durationTime;
            this.action = params.getDeviceId();
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            // The cast requires EventTracker's eventLogger to be a SamplingConfig; any other
            // EventLogger implementation throws ClassCastException here.
            SamplingConfig config = (SamplingConfig) EventTracker.getInstance().eventLogger;
            if (config.trackingEnabled && config.secondSampleEnabled) {
                Bundle bundle = new Bundle();
                // The name and category values are decoded on every call. In the keys, an _s
                // suffix carries a String, _d a double, and _l a long or an int.
                bundle.putString("name_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("category_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("trigger_s", this.trigger);
                bundle.putString("from_position_s", this.fromPosition);
                bundle.putString("container_s", this.container);
                bundle.putString("package_s", this.packageName);
                bundle.putString("type_s", this.type);
                // The elapsed interval goes under the from_position_x_l key, so anything reading
                // these bundles must look for the duration there.
                bundle.putLong("from_position_x_l", this.elapsedTime);
                bundle.putString("action_s", this.action);
                bundle.putString("to_position_s", this.toPosition);
                bundle.putString("module_name_s", this.moduleName);
                bundle.putString("result_code_s", this.resultCode);
                config.logEvent(bundle);
            }
        }

        /**
         * Sets category, which no other method sets, and records no elapsed time. Container is not
         * set, so it keeps any earlier value. The payload goes to logClickEvent with no sample
         * check here.
         */
        public void trackClick(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.category = params.category;
            this.packageName = params.container;
            this.type = params.action;
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            EventTracker.getInstance().logClickEvent(new EventPayload(this));
        }

        /**
         * Unlike trackStart, it times from params.startTime. It marks the load as successful with
         * status 200 and a decoded message before passing it to logPageEvent, the same sink
         * trackError uses.
         */
        public void trackLoad(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.container = params.getSource();
            this.packageName = params.container;
            this.type = params.action;
            this.elapsedTime = SystemClock.elapsedRealtime() - params.startTime;
            this.statusCode = 200;
            this.errorMessage = XorDecoder.xorDecode(new byte[] {}, new byte[] {});
            this.action = params.getDeviceId();
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            this.flag = params.resultCode;
            this.revenue = params.adRevenue;
            this.moduleId = params.yPosition;
            EventTracker.getInstance().logPageEvent(new EventPayload(this));
        }

        /**
         * Has the strictest gate here: tracking plus the second and third sample flags must all be
         * true. Revenue, flag and module id stay on the builder and are not put into this bundle.
         */
        public void trackLoadComplete(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.container = params.getSource();
            this.packageName = params.container;
            this.type = params.action;
            this.elapsedTime = SystemClock.elapsedRealtime() - params.startTime;
            this.statusCode = 200;
            this.errorMessage = XorDecoder.xorDecode(new byte[] {}, new byte[] {});
            this.action = params.getDeviceId();
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            SamplingConfig config = (SamplingConfig) EventTracker.getInstance().eventLogger;
            if (config.trackingEnabled && config.secondSampleEnabled && config.thirdSampleEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("category_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("trigger_s", this.trigger);
                bundle.putString("from_position_s", this.fromPosition);
                bundle.putString("container_s", this.container);
                bundle.putString("package_s", this.packageName);
                bundle.putString("type_s", this.type);
                bundle.putLong("from_position_x_l", this.elapsedTime);
                bundle.putString("to_position_s", this.toPosition);
                bundle.putString("action_s", this.action);
                bundle.putString("module_name_s", this.moduleName);
                bundle.putString("result_code_s", this.resultCode);
                config.logEvent(bundle);
            }
        }

        /**
         * Uses the same logPageEvent sink as trackLoad, so the caller's status code and message
         * are what tell an error from a successful load. The interval starts at
         * params.elapsedTime.
         */
        public void trackError(EventParams params, int statusCode, String errorMessage) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.container = params.getSource();
            this.packageName = params.container;
            this.type = params.action;
            // For example, params.elapsedTime 1000 with the clock at 1450 stores 450.
            this.elapsedTime = SystemClock.elapsedRealtime() - params.elapsedTime;
            this.statusCode = statusCode;
            this.errorMessage = errorMessage;
            this.action = params.getDeviceId();
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            this.flag = params.resultCode;
            this.revenue = params.adRevenue;
            this.moduleId = params.yPosition;
            EventTracker.getInstance().logPageEvent(new EventPayload(this));
        }

        /**
         * Sets only five fields and no interval. The bundle goes out when tracking and both the
         * first and third sample flags are on.
         */
        public void trackAction(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.packageName = params.container;
            this.type = params.action;
            this.toPosition = params.getSessionId();
            SamplingConfig config = (SamplingConfig) EventTracker.getInstance().eventLogger;
            if (config.trackingEnabled && config.firstSampleEnabled && config.thirdSampleEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("category_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("trigger_s", this.trigger);
                // Here and in trackFailure, fromPosition goes under container_s, while the
                // complete, load-complete and impression bundles use from_position_s for it.
                bundle.putString("container_s", this.fromPosition);
                bundle.putString("package_s", this.packageName);
                bundle.putString("type_s", this.type);
                bundle.putString("to_position_s", this.toPosition);
                config.logEvent(bundle);
            }
        }

        /**
         * Unlike trackError, it bypasses EventTracker. It sends a bundle gated only on tracking
         * and the first sample flag, and it times from params.endTime.
         */
        public void trackFailure(EventParams params, int statusCode, String errorMessage) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.packageName = params.container;
            this.type = params.action;
            this.elapsedTime = SystemClock.elapsedRealtime() - params.endTime;
            this.statusCode = statusCode;
            this.errorMessage = errorMessage;
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            this.flag = params.resultCode;
            this.revenue = params.adRevenue;
            this.moduleId = params.yPosition;
            SamplingConfig config = (SamplingConfig) EventTracker.getInstance().eventLogger;
            if (config.trackingEnabled && config.firstSampleEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("category_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("trigger_s", this.trigger);
                bundle.putString("container_s", this.fromPosition);
                bundle.putString("package_s", this.packageName);
                bundle.putString("type_s", this.type);
                bundle.putString("to_position_s", this.toPosition);
                bundle.putLong("from_position_x_l", this.elapsedTime);
                // The int status code is stored under the to_position_y_l key.
                bundle.putInt("to_position_y_l", this.statusCode);
                bundle.putString("module_name_s", this.moduleName);
                bundle.putString("result_code_s", this.resultCode);
                bundle.putDouble("ad_revenue_d", this.revenue);
                bundle.putString("flag_s", this.flag);
                bundle.putInt("module_id_l", this.moduleId);
                config.logEvent(bundle);
            }
        }

        /**
         * Takes trigger, placement, package name, revenue, flag and ad type from its arguments
         * instead of from params. Trigger and placement are set on the builder but not put into
         * the bundle.
         */
        public void trackRevenue(EventParams params, String trigger, String placement, String packageName, double revenue, String flag, int adType) {
            this.trigger = trigger;
            this.action = params.getDeviceId();
            this.fromPosition = params.getSource();
            this.packageName = packageName;
            this.placement = placement;
            this.subAction = params.container;
            this.moduleName = params.packageName;
            this.type = params.action;
            // A wall-clock timestamp rather than an interval. It stays on the builder only,
            // because the bundle below leaves it out.
            this.elapsedTime = System.currentTimeMillis();
            this.revenue = revenue;
            this.flag = flag;
            this.moduleId = adType;
            this.toPosition = params.getSessionId();
            // All three gates must pass: tracking, the first sample flag, and a remote switch
            // whose key is a decoded prefix plus getKeySuffix(), so each suffix has its own
            // switch. Any stored value other than 1, such as 0 or 2, stops the event.
            SamplingConfig config = (SamplingConfig) EventTracker.getInstance().eventLogger;
            // Sent only while the stored remote switch is 1 (the default)
            if (config.trackingEnabled && (AdConfigManager.getConfig()
                    .getLong(XorDecoder.xorDecode(new byte[] {}, new byte[] {}) + AdConfigManager.getConfig().getKeySuffix(), 1L) == 1L)
                    && config.firstSampleEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.action);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.toPosition);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.moduleName);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.type);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.packageName);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.fromPosition);
                bundle.putDouble(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.revenue);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.flag);
                bundle.putInt(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.moduleId);
                bundle.putString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), this.subAction);
                // The only bundle in this class not sent through SamplingConfig.logEvent. It
                // dispatches on the shared static route under its own decoded event name.
                SamplingConfig.logger.dispatchFromString(XorDecoder.xorDecode(new byte[] {}, new byte[] {}), bundle);
            }
        }

        /**
         * Fills the same fields as trackStart plus status 200 and a decoded message; neither of
         * those two goes into the bundle. Instead of calling EventTracker, it sends a bundle gated
         * on tracking and the second sample flag.
         */
        public void trackImpression(EventParams params) {
            this.trigger = params.trigger;
            this.fromPosition = params.sourceFallback;
            this.container = params.getSource();
            this.packageName = params.container;
            this.type = params.action;
            this.elapsedTime = SystemClock.elapsedRealtime() - params.durationTime;
            this.statusCode = 200;
            this.errorMessage = XorDecoder.xorDecode(new byte[] {}, new byte[] {});
            this.action = params.getDeviceId();
            this.toPosition = params.getSessionId();
            this.moduleName = params.packageName;
            this.resultCode = params.flag;
            this.flag = params.resultCode;
            this.revenue = params.adRevenue;
            this.moduleId = params.yPosition;
            SamplingConfig config = (SamplingConfig) EventTracker.getInstance().eventLogger;
            if (config.trackingEnabled && config.secondSampleEnabled) {
                Bundle bundle = new Bundle();
                bundle.putString("name_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("category_s",
                        XorDecoder.xorDecode(new byte[] {}, new byte[] {}));
                bundle.putString("trigger_s", this.trigger);
                bundle.putString("from_position_s", this.fromPosition);
                bundle.putString("container_s", this.container);
                bundle.putString("package_s", this.packageName);
                bundle.putString("type_s", this.type);
                bundle.putLong("from_position_x_l", this.elapsedTime);
                bundle.putString("action_s", this.action);
                bundle.putString("to_position_s", this.toPosition);
                bundle.putString("module_name_s", this.moduleName);
                bundle.putString("result_code_s", this.resultCode);
                bundle.putDouble("ad_revenue_d", this.revenue);
                bundle.putString("flag_s", this.flag);
                bundle.putInt("module_id_l", this.moduleId);
                config.logEvent(bundle);
            }
        }
    }
}
