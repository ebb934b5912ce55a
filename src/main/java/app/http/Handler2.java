/*
 * Callback contract that turns a received HTTP response into a Result.
 */
package app.http;

import okhttp3.Response;

public interface Handler2 {
    Result handle(Response response);
}
