// Stand-in for the AppLovin SDK's resource class R (com.applovin.sdk): not the real SDK; see README "Stand-ins".
package com.applovin.sdk;

/**
 * A library R class shares the app's resource table (its ids get the app's values when the app is built), so
 * the ids the app reads through it are the app's own ids.
 */
public final class R {

    private R() {
    }

    public static final class id {

        public static final int radio = com.evtetor.weather.R.id.radio;

        private id() {
        }
    }
}
