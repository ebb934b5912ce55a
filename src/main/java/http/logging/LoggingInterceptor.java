/*
 * Describes each HTTP call passing through an OkHttp chain: URL, method, protocol, headers, body
 * size and type, and the body text when it looks like text, for request and response, plus the
 * round-trip time. The request is passed on unchanged and the response returned as received.
 * Bodies are read only from copies, the request written into a separate buffer and the response
 * read through a clone of the source's buffer, so the caller still gets the full body.
 */
package http.logging;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import app.weather.ui.XorCipher;
import okio.Buffer;
import okio.BufferedSource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoggingInterceptor implements Interceptor {

    /**
     * Used whenever a body's content type is missing or names no charset.
     */
    public static final Charset DEFAULT_CHARSET = Charset.forName(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

    /**
     * Returns true only when the header is present and differs, ignoring case, from the expected
     * value; a missing header never skips the body.
     */
    public final boolean shouldSkipBody(Headers headers) {
        String headerValue = headers.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        return headerValue != null &&
                !headerValue.equalsIgnoreCase(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        XorCipher.xorDecode(new byte[]{}, new byte[]{});

        XorCipher.xorDecode(new byte[]{}, new byte[]{});

        Request request = chain.request();

        boolean hasRequestBody = request.body() != null;

        Connection connection = chain.connection();

        // chain.connection() is null in application interceptors, so HTTP/1.1 is assumed there.
        Protocol protocol = (connection != null ? connection.protocol() : Protocol.HTTP_1_1);

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), request.url());

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), request.method());

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), protocol);

        String headers = request.headers().toString();

        headers = StringsKt.trim(headers).toString();

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(headers) ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : headers);

        if (hasRequestBody) {

            final RequestBody requestBody = request.body();

            long contentLength = requestBody.contentLength();

            // A length of -1 means unknown and 0 means empty; each gets its own label instead of a
            // number.
            Intrinsics.stringPlus(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    contentLength == 0 ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : contentLength == -1 ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : contentLength
            );

            if (requestBody.contentType() != null) {

                Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), requestBody.contentType());
            } else {

                XorCipher.xorDecode(new byte[]{}, new byte[]{});
            }
        }

        if (!hasRequestBody) {

            XorCipher.xorDecode(new byte[]{}, new byte[]{});

        } else if (shouldSkipBody(request.headers())) {

            XorCipher.xorDecode(new byte[]{},
                    new byte[]{});
        } else if ((request.body() == null ? 0 : request.body().contentLength()) < 1000 * 1024) {

            // Reached only for bodies whose declared length is below 1000 * 1024 = 1,024,000
            // bytes; an unknown length of -1 also passes that test and is buffered.
            Buffer buffer = new Buffer();

            request.body().writeTo(buffer);

            Charset charset = DEFAULT_CHARSET;

            MediaType contentType = request.body().contentType();

            if (contentType != null) {

                charset = contentType.charset(DEFAULT_CHARSET);
            }

            // Sample up to 16 code points from the first 64 bytes to decide whether the body is text
            boolean plainText;

            try {

                Buffer prefix = new Buffer();

                // At most 64 bytes are sampled: a 10-byte body copies 10, a 5,000-byte body copies
                // 64.
                buffer.copyTo(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);

                plainText = true;

                for (int i = 0; i < 16; i++) {

                    if (prefix.exhausted()) break;

                    int codePoint = prefix.readUtf8CodePoint();

                    // A control character that is not whitespace, such as a NUL byte, marks the
                    // body as binary; tabs and newlines pass.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {

                        plainText = false;

                        break;
                    }
                }
            } catch (EOFException e) {

                // readUtf8CodePoint throws EOFException when a multi-byte character is cut off at
                // the sample's end, and that is also treated as binary.
                plainText = false;
            }

            if (plainText) {

                Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), buffer.readString(charset));

            } else {

                XorCipher.xorDecode(new byte[]{},
                        new byte[]{});

                long bodyLength = (request.body() == null ? 0 : request.body().contentLength());

                XorCipher.xorDecode(new byte[]{},
                        new byte[]{});

            }
        }

        // Timing starts just before proceed, so it excludes the request logging above.
        final long startNs = System.nanoTime();

        Response response;

        try {
            response = chain.proceed(request);
        } catch (Exception e) {

            throw e;
        }

        // Truncates to whole milliseconds: 1,999,999 ns gives 1 ms.
        long tookMill = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), tookMill);

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), response.request().url());

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), response.code());

        String msg = response.message();

        Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), TextUtils.isEmpty(msg) ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : msg);

        // promisesBody is false for responses that cannot carry a body, such as HEAD replies and
        // 204 or 304 statuses.
        if (!HttpHeaders.promisesBody(response)) {

            XorCipher.xorDecode(new byte[]{},
                    new byte[]{});

        } else if (shouldSkipBody(response.headers())) {

            XorCipher.xorDecode(new byte[]{}, new byte[]{});

        } else {

            final ResponseBody responseBody = response.body();

            long contentLength = responseBody.contentLength();

            Intrinsics.stringPlus(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                    contentLength == 0 ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : contentLength == -1 ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : contentLength
            );

            BufferedSource source = responseBody.source();

            // Pulls the whole body into the source's buffer without consuming it, so the caller
            // can still read it; a very large body is held fully in memory.
            source.request(Long.MAX_VALUE); // Buffer the entire body

            Buffer buffer = source.getBuffer();

            Charset charset = DEFAULT_CHARSET;

            MediaType contentType = responseBody.contentType();

            if (contentType != null) {

                charset = contentType.charset(DEFAULT_CHARSET);

                Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), contentType);

            } else {

                XorCipher.xorDecode(new byte[]{}, new byte[]{});
            }

            // Sample up to 16 code points from the first 64 bytes to decide whether the body is text
            boolean plainText;

            try {

                Buffer prefix = new Buffer();

                buffer.copyTo(prefix, 0, buffer.size() < 64 ? buffer.size() : 64);

                plainText = true;

                for (int i = 0; i < 16; i++) {

                    if (prefix.exhausted()) break;

                    int codePoint = prefix.readUtf8CodePoint();

                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {

                        plainText = false;

                        break;
                    }
                }
            } catch (EOFException e) {

                plainText = false;
            }

            // Binary responses are returned without reading any text.
            if (!plainText) {

                XorCipher.xorDecode(new byte[]{}, new byte[]{});

                long byteCount = buffer.size();

                XorCipher.xorDecode(new byte[]{}, new byte[]{});

                return response;
            }

            if (contentLength != 0) {

                // Reading a clone leaves the source buffer intact; an unknown length of -1 is
                // still read, only a declared empty body is skipped.
                Buffer clone = buffer.clone();

                clone.readString(charset);
            }
        }

        return response;
    }
}
