package http.logging;

import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import app.interceptor.Connection;
import app.interceptor.Headers;
import app.interceptor.Interceptor;
import app.interceptor.MediaType;
import app.interceptor.Protocol;
import app.interceptor.Request;
import app.interceptor.RequestBody;
import app.interceptor.Response;
import app.interceptor.ResponseBody;
import app.interceptor.internal.http.HttpHeaders;
import app.strings.XorDecoder;
import bytes.Buffer;
import bytes.BufferedSource;

import m.t.c.Intrinsics;
import m.y.e_2;

public final class LoggingInterceptor implements Interceptor {

    public static final Charset DEFAULT_CHARSET = Charset.forName(XorDecoder.xor(new byte[]{}, new byte[]{}));

    public final boolean shouldSkipBody(Headers headers) {
        String headerValue = headers.get(XorDecoder.xor(new byte[]{}, new byte[]{}));
        return headerValue != null &&
                !headerValue.equalsIgnoreCase(XorDecoder.xor(new byte[]{}, new byte[]{}));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        XorDecoder.xor(new byte[]{}, new byte[]{});

        XorDecoder.xor(new byte[]{}, new byte[]{});

        Request request = chain.request();

        boolean hasRequestBody = request.d != null;

        Connection connection = chain.connection();

        Protocol protocol = (connection != null ? connection.protocol() : Protocol.HTTP_1_1);

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), request.a_5);

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), request.b);

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), protocol);

        String headers = request.c_3.toString();

        headers = e_2.G(headers).toString();

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), TextUtils.isEmpty(headers) ? XorDecoder.xor(new byte[]{}, new byte[]{}) : headers);

        if (hasRequestBody) {

            final RequestBody requestBody = request.d;

            long contentLength = requestBody.contentLength();

            Intrinsics.n(
                    XorDecoder.xor(new byte[]{}, new byte[]{}),
                    contentLength == 0 ? XorDecoder.xor(new byte[]{}, new byte[]{}) : contentLength == -1 ? XorDecoder.xor(new byte[]{}, new byte[]{}) : contentLength
            );

            if (requestBody.contentType() != null) {

                Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), requestBody.contentType());
            } else {

                XorDecoder.xor(new byte[]{}, new byte[]{});
            }
        }

        if (!hasRequestBody) {

            XorDecoder.xor(new byte[]{}, new byte[]{});

        } else if (shouldSkipBody(request.c_3)) {

            XorDecoder.xor(new byte[]{},
                    new byte[]{});
        } else if ((request.d == null ? 0 : request.d.contentLength()) < 1000 * 1024) {

            Buffer buffer = new Buffer();

            request.d.writeTo(buffer);

            Charset charset = DEFAULT_CHARSET;

            MediaType contentType = request.d.contentType();

            if (contentType != null) {

                charset = contentType.charset(DEFAULT_CHARSET);
            }

            // Sample up to 16 code points from the first 64 bytes to decide whether the body is text
            boolean plainText;

            try {

                Buffer prefix = new Buffer();

                buffer.copyTo(prefix, 0, buffer.c < 64 ? buffer.c : 64);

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

            if (plainText) {

                Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), buffer.readString(charset));

            } else {

                XorDecoder.xor(new byte[]{},
                        new byte[]{});

                long bodyLength = (request.d == null ? 0 : request.d.contentLength());

                XorDecoder.xor(new byte[]{},
                        new byte[]{});

            }
        }

        final long startNs = System.nanoTime();

        Response response;

        try {
            response = chain.proceed(request);
        } catch (Exception e) {

            throw e;
        }

        long tookMill = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), tookMill);

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), response.b.a_5);

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), response.e);

        String msg = response.d;

        Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), TextUtils.isEmpty(msg) ? XorDecoder.xor(new byte[]{}, new byte[]{}) : msg);

        if (!HttpHeaders.c(response)) {

            XorDecoder.xor(new byte[]{},
                    new byte[]{});

        } else if (shouldSkipBody(response.g)) {

            XorDecoder.xor(new byte[]{}, new byte[]{});

        } else {

            final ResponseBody responseBody = response.h;

            long contentLength = responseBody.contentLength();

            Intrinsics.n(
                    XorDecoder.xor(new byte[]{}, new byte[]{}),
                    contentLength == 0 ? XorDecoder.xor(new byte[]{}, new byte[]{}) : contentLength == -1 ? XorDecoder.xor(new byte[]{}, new byte[]{}) : contentLength
            );

            BufferedSource source = responseBody.source();

            source.request(Long.MAX_VALUE); // Buffer the entire body

            Buffer buffer = source.C();

            Charset charset = DEFAULT_CHARSET;

            MediaType contentType = responseBody.contentType();

            if (contentType != null) {

                charset = contentType.charset(DEFAULT_CHARSET);

                Intrinsics.n(XorDecoder.xor(new byte[]{}, new byte[]{}), contentType);

            } else {

                XorDecoder.xor(new byte[]{}, new byte[]{});
            }

            // Sample up to 16 code points from the first 64 bytes to decide whether the body is text
            boolean plainText;

            try {

                Buffer prefix = new Buffer();

                buffer.copyTo(prefix, 0, buffer.c < 64 ? buffer.c : 64);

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

            if (!plainText) {

                XorDecoder.xor(new byte[]{}, new byte[]{});

                long byteCount = buffer.c;

                XorDecoder.xor(new byte[]{}, new byte[]{});

                return response;
            }

            if (contentLength != 0) {

                Buffer clone = buffer.clone();

                clone.readString(charset);
            }
        }

        return response;
    }
}
