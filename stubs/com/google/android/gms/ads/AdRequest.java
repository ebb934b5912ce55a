// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): not the real SDK; see README "Stand-ins".
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Targeting of one ad request. */
public class AdRequest {

    /**
     * These values are stored but never read back: this stub has no getters, unlike the real
     * AdRequest, which has getContentUrl().
     */
    private final String contentUrl;
    private final List<String> neighboringContentUrls;
    private final int httpTimeoutMillis;

    protected AdRequest(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.neighboringContentUrls = new ArrayList<>(builder.neighboringContentUrls);
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
    }

    public static class Builder {

        private String contentUrl;
        private final List<String> neighboringContentUrls = new ArrayList<>();
        private int httpTimeoutMillis = 60_000;

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setNeighboringContentUrls(List<String> urls) {
            neighboringContentUrls.clear();
            if (urls != null) {
                neighboringContentUrls.addAll(urls);
            }
            return this;
        }

        public Builder setHttpTimeoutMillis(int millis) {
            this.httpTimeoutMillis = millis;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
