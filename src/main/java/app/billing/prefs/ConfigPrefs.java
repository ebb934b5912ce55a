/*
 * Process-wide singleton for reading configuration values through the inherited getString and
 * getLong. Callers pass it the constant keys prefKeyB to prefKeyH. PurchaseProcessor reads
 * prefKeyB to choose how it acknowledges a purchase.
 */
package app.billing.prefs;

import android.annotation.SuppressLint;
import android.content.Context;

import static app.billing.XorStrings.xorDecode;

public class ConfigPrefs extends PrefsReader {
    public static final String prefKeyB;
    public static final String prefKeyC;
    public static final String prefKeyD;
    public static final String prefKeyE;
    public static final String prefKeyF;
    public static final String prefKeyG;
    public static final String prefKeyH;
    /**
     * Marked volatile so that the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ConfigPrefs instance;

    static {
        xorDecode(new byte[]{}, new byte[]{});
        prefKeyB = xorDecode(new byte[]{}, new byte[]{});
        prefKeyC = xorDecode(new byte[]{}, new byte[]{});
        prefKeyD = xorDecode(new byte[]{}, new byte[]{});
        prefKeyE = xorDecode(new byte[]{}, new byte[]{});
        prefKeyF = xorDecode(new byte[]{}, new byte[]{});
        prefKeyG = xorDecode(new byte[]{}, new byte[]{});
        prefKeyH = xorDecode(new byte[]{}, new byte[]{});
    }

    public static ConfigPrefs getInstance(Context context) {
        // The unsynchronized check keeps later calls lock-free. The inner check stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ConfigPrefs.class) {
                if (instance == null) {
                    // Stores the application context rather than the caller's, so the singleton
                    // does not hold on to an Activity. Only the first caller's context is ever
                    // used.
                    instance = new ConfigPrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public ConfigPrefs(Context context) {
        this.context = context;
    }

}
