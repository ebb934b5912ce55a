/*
 * Passes each request and response through unchanged, but forces both bodies to be produced. The
 * request body is written into a buffer that is then dropped. The response body is read in full
 * into its source's buffer before the response is returned. Because those bytes stay buffered,
 * CookieInterceptor still reads the response body from the start.
 */
package app.news.recommend.logging;

import com.google.gson.GsonBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class BodyDrainInterceptor implements Interceptor {

    public BodyDrainInterceptor() {
        // the result of a() is discarded
        GsonBuilder logging = new GsonBuilder();
        logging.setPrettyPrinting();
        logging.create();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        // Write the request body into a throwaway buffer
        RequestBody body = original.body();
        if (body != null) {
            body.writeTo(new Buffer());
        }

        // The original request goes on as it is; this interceptor adds and removes nothing.
        Response response = chain.proceed(original);

        // Buffer the whole response body
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            BufferedSource source = responseBody.source();
            // Asking for Long.MAX_VALUE bytes makes the source read until end of stream, so the
            // whole body is held in memory. The call returns false rather than failing when the
            // body is shorter.
            source.request(Long.MAX_VALUE);
            source.getBuffer();
        }

        return response;
    }
}
