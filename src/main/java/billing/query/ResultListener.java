/*
 * Callback for AsyncRequest, receiving either a parsed Response or an error code.
 */
package billing.query;

public interface ResultListener<T> {
    void onError(int code);

    void onResponse(Response<T> response);
}
