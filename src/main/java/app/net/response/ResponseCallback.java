/*
 * Receives from RequestTask either a parsed ApiResponse or a failure code with its cause.
 */
package app.net.response;

public interface ResponseCallback<T> {
    void onResponse(ApiResponse<T> response);

    void onFailure(int httpCode, Throwable t);
}
