/*
 * Records ad revenue events through the app's EventDispatcher and keeps two running sums in
 * SharedPreferences. The pending sum is flushed as one event once it reaches 0.01, and the other
 * is a daily total. Each recordRevenue call forwards the raw event, updates the pending sum, then
 * either starts a new day or adds to the daily sum. It passes the old and new totals to
 * reportThresholds, which dispatches one event per threshold crossed. sumPrecise does the
 * additions in decimal.
 */
package app.analytics.events;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Date;

import app.cache.AppContext;
import app.cache.XorDecoder;
import app.config2.ConfigBase;
import app.config2.ConfigCache;
import app.util.DateUtil;

public final class RevenueTracker {

    public static volatile RevenueTracker instance;

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public static final String prefsName = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String lastDateKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String dailySumKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String pendingSumKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String amountKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static final String sourceKey = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

    /**
     * Lazily built singleton using double-checked locking on the volatile instance field.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            synchronized (RevenueTracker.class) {
                if (instance == null) {
                    instance = new RevenueTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Needs AppContext to exist, otherwise throw null raises a NullPointerException; does nothing
     * at all when no eventDispatcher is set.
     */
    public final void recordRevenue(Bundle params) {
        if (AppContext.getInstance() == null) {
            throw null;
        }
        if (AppContext.settings.eventDispatcher != null) {
            if (AppContext.getInstance() == null) {
                throw null;
            }
            AppContext.settings.eventDispatcher.dispatch(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), params);
            double result = params.getDouble(amountKey);
            String source = params.getString(sourceKey);
            Context context = AppContext.getContext();
            SharedPreferences p = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor e = p.edit();
            // Small amounts are accumulated until they reach 0.01 and are then reported together.
            float revenue = p.getFloat(pendingSumKey, 0);
            // Example: pending 0.004 plus result 0.007 gives 0.011, which is dispatched as one
            // event and the pending sum reset; pending 0.004 plus 0.003 gives 0.007, which is
            // stored for the next call.
            float newRevenue = (float) sumPrecise(revenue, result);
            if (newRevenue >= 0.01) {
                Bundle b = new Bundle();
                b.putDouble(amountKey, newRevenue);
                b.putString(sourceKey, source);
                if (AppContext.getInstance() == null) {
                    throw null;
                }
                AppContext.settings.eventDispatcher.dispatch(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), b);
                // No commit here: this reset is written by the commit in the date check below,
                // which runs on both of its paths.
                e.putFloat(pendingSumKey, 0);
            } else {
                e.putFloat(pendingSumKey, newRevenue);
                e.commit();
            }
            String lastDate = p.getString(lastDateKey, "");
            // A missing or different saved date runs the threshold check from 0 up to this amount
            // and stores today's date.
            if (!DateUtil.dateFormat.format(new Date()).equals(lastDate)) {
                reportThresholds(0, (float) result, source);
                e.putString(lastDateKey, DateUtil.dateFormat.format(new Date()));
                e.commit();
            } else {
                // Same day: adds the amount to the stored daily sum, commits, then checks
                // thresholds between the old and new sums.
                float revenue2 = p.getFloat(dailySumKey, 0);
                float newRevenue2 = (float) sumPrecise(revenue2, result);
                e.putFloat(dailySumKey, newRevenue2);
                e.commit();
                reportThresholds(revenue2, newRevenue2, source);
            }
        }
    }

    /**
     * Precondition: eventDispatcher is not null, which recordRevenue checks before calling.
     */
    public final void reportThresholds(float oldRevenue, float newRevenue, String revenueSource) {
        if (AppContext.getInstance() == null) {
            throw null;
        }
        double[] ts = AppContext.settings.eventDispatcher.getThresholds();
        boolean useDispatcher = false;
        // Dispatcher thresholds are used only when the array is non-null and non-empty.
        if (ts != null) {
            if (AppContext.getInstance() == null) {
                throw null;
            }
            useDispatcher = AppContext.settings.eventDispatcher.getThresholds().length > 0;
        }
        if (useDispatcher) {
            if (AppContext.getInstance() == null) {
                throw null;
            }
            ts = AppContext.settings.eventDispatcher.getThresholds();
        } else {
            // Without thresholds from the dispatcher the config is initialised and no thresholds are used.
            Context context = AppContext.getContext();
            if (ConfigCache.instance == null) {
                synchronized (ConfigCache.class) {
                    if (ConfigCache.instance == null) {
                        ConfigCache.instance = new ConfigCache(context.getApplicationContext());
                    }
                }
            }
            ConfigBase configInstance = ConfigCache.instance;
            if (configInstance == null) {
                throw null;
            }
            ts = new double[]{};
        }
        if (ts != null) {
            for (int i = 0; i < ts.length; i++) {
                double t = ts[i];
                // A threshold fires only when the range moves across it, old below and new at or
                // above. Example: thresholds {0.1, 0.5} with old 0.08 and new 0.6 send two events,
                // with amounts 0.1 and 0.5; old 0.2 and new 0.3 send none.
                if (oldRevenue < t && newRevenue >= t) {
                    Bundle params = new Bundle();
                    params.putDouble(amountKey, t);
                    params.putString(sourceKey, revenueSource);
                    String evt;
                    // The event name depends on the threshold's index; indexes beyond 3 share the
                    // default name.
                    switch (i) {
                        case 0:
                            evt = (XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                            break;
                        case 1:
                            evt = (XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                            break;
                        case 2:
                            evt = (XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                            break;
                        case 3:
                            evt = (XorDecoder.xorDecode(new byte[]{}, new byte[]{}));
                            break;
                        default:
                            evt = XorDecoder.xorDecode(new byte[]{}, new byte[]{});
                            break;
                    }
                    if (AppContext.getInstance() == null) {
                        throw null;
                    }
                    AppContext.settings.eventDispatcher.dispatch(evt, params);
                }
            }
        }
    }

    /**
     * Going through Double.toString adds the shortest decimal forms, so sumPrecise(0.1, 0.2)
     * returns 0.3 rather than 0.30000000000000004. Float arguments are widened to double first, so
     * their decimal form can be longer.
     */
    public final double sumPrecise(double origin, double sum) {
        BigDecimal i = new BigDecimal(Double.toString(origin));
        BigDecimal j = new BigDecimal(Double.toString(sum));
        return i.add(j).doubleValue();
    }
}
