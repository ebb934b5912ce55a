// Stand-in for the InMobi ads library's generated resource class R (com.inmobi.ads): not the real SDK; see README
// "Stand-ins". A library R holds the ids of the merged resources, which are the app's ids.
package com.inmobi.ads;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = com.evtetor.weather.R.string.app_name;

        private string() {
        }
    }
}
