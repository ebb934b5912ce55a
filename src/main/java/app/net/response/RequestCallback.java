/*
 * Binds an ApiCallback to a PageRequest; ApiCallback's reporter casts this callback to FetchTask
 * to reach its loader.
 */
package app.net.response;

import app.cache.remote.PageRequest;

public class RequestCallback extends ApiCallback {

    public final PageRequest callback;

    public RequestCallback(RemoteApi owner, String tag, String requestId, PageRequest callback) {
        super(tag, requestId);
        this.callback = callback;
    }
}
