/*
 * Process-wide static flags and strings with no synchronization. setEnabled unboxes its Boolean
 * argument, so passing null throws NullPointerException.
 */
package app.billing.prefs;

import java.util.ArrayList;

public final class PrefsState {
    public static boolean enabled;
    public static boolean debugEnabled;
    public static boolean productsRequested;
    public static String stringA;
    public static String stringB;
    public static String stringC;
    public static String stringD;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    public static void setEnabled(Boolean b) {
        enabled = b;
    }


}
