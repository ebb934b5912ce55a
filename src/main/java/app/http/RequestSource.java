package app.http;

import app.interceptor.g0;

public interface RequestSource {
    String getUrl();

    /**
     * HttpHelper.execute calls this after getUrl and before configure.
     */
    void prepare();

    void configure(g0.a builder);
}
