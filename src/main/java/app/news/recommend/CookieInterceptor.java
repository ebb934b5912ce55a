/*
 * An OkHttp interceptor that sets a Cookie header on each request it sees, using the value
 * returned by DeviceIdentity's loadAdvertisingId, and then passes the request down the chain. When
 * the response comes back, it reads the whole body into a string. It returns a copy of the
 * response that wraps a new in-memory body built from that string. The network stream is consumed
 * and closed here, so code that reads the returned response reads buffered text, not the
 * connection. In NewsClient it is added first, so its chain.proceed runs BodyDrainInterceptor.
 */
package app.news.recommend;

import app.identity.DeviceIdentity;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;

public final class CookieInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String bodyString;
        Request originalRequest = chain.request();
        // Copy of the request with the Cookie header set; the first map is discarded
        new LinkedHashMap<>();
        HttpUrl url = originalRequest.url();
        String method = originalRequest.method();
        RequestBody requestBody = originalRequest.body();
        Headers.Builder headersBuilder = originalRequest.headers().newBuilder();
        String cookie = DeviceIdentity.getInstance().loadAdvertisingId();
        // set removes any Cookie values already on the request before adding this one, so the
        // request carries exactly one Cookie header.
        headersBuilder.set("Cookie", cookie);
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        // newBuilder keeps the URL, method, body and tags of the original request and replaces
        // only the header set.
        Request secureRequest = originalRequest.newBuilder().headers(headers).build();
        // The rest of the chain, including BodyDrainInterceptor and the network, runs inside this
        // call, and IOExceptions from it propagate to the caller.
        Response originalResponse = chain.proceed(secureRequest);
        // Read the body and rebuild the response around a fresh copy of it
        ResponseBody body = originalResponse.body();
        if (body == null) {
            bodyString = null;
        } else {
            // string() reads the entire body into memory, decodes it using the charset from its
            // content type (UTF-8 by default) and closes the body.
            bodyString = body.string();
        }
        // The media type is carried over so the rebuilt body reports the same Content-Type, or
        // none when the original response had no body.
        MediaType contentType = body != null ? body.contentType() : null;
        // A missing body becomes an empty string here, so the response returned below always has a
        // non-null body. For example, a response whose body is null ends up with a zero-length
        // body.
        ResponseBody secureBody = ResponseBody.Companion.create(contentType, bodyString == null ? "" : bodyString);
        Request request = originalResponse.request();
        Protocol protocol = originalResponse.protocol();
        int code = originalResponse.code();
        String message = originalResponse.message();
        Handshake handshake = originalResponse.handshake();
        Headers.Builder responseHeadersBuilder = originalResponse.headers().newBuilder();
        Response networkResponse = originalResponse.networkResponse();
        Response cacheResponse = originalResponse.cacheResponse();
        Response priorResponse = originalResponse.priorResponse();
        long sentRequestAtMillis = originalResponse.sentRequestAtMillis();
        long receivedResponseAtMillis = originalResponse.receivedResponseAtMillis();
        // Each of these checks throws IllegalStateException, which ends the call with an exception
        // instead of a response.
        if (code < 0) {
            throw new IllegalStateException("code < 0: " + code);
        }
        if (request == null) {
            throw new IllegalStateException("request == null");
        }
        if (protocol == null) {
            throw new IllegalStateException("protocol == null");
        }
        if (message == null) {
            throw new IllegalStateException("message == null");
        }
        Headers responseHeaders = responseHeadersBuilder.build();
        // newBuilder copies code, message, headers, handshake and the linked responses from
        // originalResponse; only the body is swapped for the buffered copy.
        return originalResponse.newBuilder().body(secureBody).build();
    }
}
