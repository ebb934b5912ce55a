package app.http;

import okhttp3.Response;

public abstract class GuardedHandler implements Handler2 {
    @Override
    public final Result handle(Response response) {
        // When response.isSuccessful() is false, the result is code -2 with status response.code(), and
        // handleChecked is never called.
        if (!response.isSuccessful()) {
            return new Result(-2, response.code());
        }

        return handleChecked(response);
    }

    public abstract Result handleChecked(Response response);
}
