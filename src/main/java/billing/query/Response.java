package billing.query;

import app.http.Result;

/**
 * Holds the parsed body of a request, or the HTTP status code on failure.
 */
public final class Response<T> extends Result {
    public T body;

    public Response(T t) {
        super(0);
        this.body = t;
    }

    @Override
    public final String toString() {
        return "";
    }

    public Response(int code) {
        super(-2, code);
    }
}
