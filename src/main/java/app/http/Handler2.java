package app.http;

import app.interceptor.k0;

public interface Handler2 {
    /**
     * HttpHelper.execute calls this only for responses with a status below 400.
     */
    Result handle(k0 response);
}
