/*
 * Supplies a request's URL, a preparation step run first, and builder customisation.
 */
package app.http;

import okhttp3.Request;

public interface RequestSource {
    String getUrl();

    void prepare();

    void configure(Request.Builder builder);
}
