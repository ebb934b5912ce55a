package app.http;

import app.interceptor.k0;

public abstract class GuardedHandler implements Handler2 {
    @Override
    public final Result handle(k0 response) {
        // When response.l() is false, the result is code -2 with status response.e, and
        // handleChecked is never called.
        if (!response.l()) {
            return new Result(-2, response.e);
        }

        return handleChecked(response);
    }

    public abstract Result handleChecked(k0 response);
}
