/*
 * Handles an HTTP response. A successful one is parsed by the subclass's createRequest; any other
 * becomes a Response holding only its HTTP code. In both cases the result is stored in the
 * response field and returned, and AsyncRequest's worker reads that field after executing.
 */
package billing.query;

import android.annotation.SuppressLint;

import app.http.Handler2;
import app.http.Result;
import app.billing.XorStrings;

/**
 * Base handler that turns an HTTP response into a typed Response and keeps the last one.
 */
@SuppressLint({"LongLogTag"})
public abstract class CachingRequest<T> implements Handler2 {
    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    public Response<T> response;

    @Override // app.http.Handler2
    public Result handle(okhttp3.Response httpResponse) {
        Response<T> createRequest;
        if (httpResponse.isSuccessful()) {
            createRequest = createRequest(httpResponse);
            this.response = createRequest;
        } else {
            createRequest = new Response<>(httpResponse.code());
            this.response = createRequest;
        }
        return createRequest;
    }

    public abstract Response<T> createRequest(okhttp3.Response httpResponse);
}
