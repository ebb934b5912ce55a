/*
 * Wraps a mutable Builder of load options. The builder reference itself is stored, so later
 * changes to it are visible through config.
 */
package ads.mediation;

import app.crypto.XorDecoder;

import java.util.List;

public final class LoadConfig {

    public final Builder config;

    public LoadConfig(Builder config) {
        this.config = config;
    }

    public static final class Builder {

        public long startTime = 0L;

        public String channel = XorDecoder.xorDecode(new byte[]{}, new byte[]{});

        public Boolean enabled;

        public String token;

        public List<String> tags;
    }
}
