/*
 * Runs an HTTP request on the shared TaskExecutor and routes the result to a ResponseCallback.
 * enqueue wraps the source, loader and callback in a RequestRunnable, which calls the inherited
 * execute and then reads the loader's lastResponse, so the loader passed in must be the one that
 * handled the reply.
 */
package app.net.response;

import java.io.IOException;

import app.http.HttpHelper;
import app.http.RequestSource;
import app.executor.DelayedTask;
import app.executor.TaskExecutor;
import app.weather.ui.XorCipher;

// 作用：在线程池中执行请求，并把结果交给回调
public class RequestTask<T> extends HttpHelper {
    public final RequestSource client3;
    public final ResponseLoader loader;
    /**
     * Holds only the runnable from the latest enqueue; a later call replaces it.
     */
    public RequestRunnable task;

    public RequestTask(RequestSource client, ResponseLoader loader) {
        this.client3 = client;
        this.loader = loader;
    }

    public void enqueue(ResponseCallback<T> callback) {
        task = new RequestRunnable(client3, loader, callback);
        TaskExecutor.getInstance().submit(new DelayedTask(TaskExecutor.getInstance(), 0L, task), 2);
    }

    public class RequestRunnable implements Runnable {
        public final RequestSource client;
        public final ResponseLoader loader;
        public final ResponseCallback<T> callback;

        public RequestRunnable(RequestSource client, ResponseLoader loader, ResponseCallback<T> callback) {

            this.callback = callback;
            this.client = client;
            this.loader = loader;
        }

        @Override
        public void run() {
            try {
                execute(client, loader);
                ApiResponse response = loader.lastResponse;
                // A missing response, a status other than 200 or null data all go to onFailure,
                // with code 0 when there is no response at all.
                if (response == null || response.statusCode != 200 || response.data == null) {
                    int statusCode = response == null ? 0 : response.statusCode;
                    callback.onFailure(statusCode, new Exception(
                            XorCipher.xorDecode(new byte[]{}, new byte[]{})));
                } else {
                    callback.onResponse(response);
                }
            } catch (Exception e) {
                // Any exception from execute or from the callbacks is reported as -200 wrapped in
                // an IOException, so one thrown inside onResponse also reaches onFailure.
                callback.onFailure(-200, new IOException(e));
            }

        }
    }

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
