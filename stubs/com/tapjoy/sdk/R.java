// Stand-in for the Tapjoy SDK's resource class R (com.tapjoy.sdk): not the real SDK; see README "Stand-ins".
package com.tapjoy.sdk;

/**
 * A library R class shares the app's resource table (its ids get the app's values when the app is built), so
 * the ids the app reads through it are the app's own ids.
 */
public final class R {

    private R() {
    }

    public static final class string {

        public static final int today = com.evtetor.weather.R.string.today;

        private string() {
        }
    }
}
