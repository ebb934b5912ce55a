/*
 * Runs an HTTP request in the background and turns the outcome into ResultListener calls. enqueue
 * wraps the source, handler and listener in a Worker2 and creates the shared ExecutorHolder on
 * first use. It then submits the worker inside a DelayedTask. The worker executes the request and
 * reads the Response stored by the CachingRequest. A 200 status with a body goes to onResponse;
 * anything else goes to onError with the status, or 0 if there is no response. A thrown exception
 * gives onError(-200).
 */
package billing.query;

import java.io.IOException;

import app.billing.XorStrings;
import app.prefs.DelayedTask;
import app.prefs.ExecutorHolder;
import app.http.HttpHelper;
import app.http.RequestSource;

/**
 * Runs a request on the shared task queue and reports the outcome to a ResultListener.
 */
public final class AsyncRequest<T> extends HttpHelper {
    static {
        XorStrings.xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Holds the most recent worker; each enqueue replaces it.
     */
    public AsyncRequest<T>.Worker2 worker;
    public RequestSource client2;
    public CachingRequest request;

    public AsyncRequest(RequestSource requestSource, CachingRequest cachingRequest) {
        client2 = requestSource;
        this.request = cachingRequest;
    }

    public final void enqueue(ResultListener<T> resultListener) {
        worker = new Worker2(client2, request, resultListener);
        if (ExecutorHolder.instance == null) {
            synchronized (ExecutorHolder.class) {
                if (ExecutorHolder.instance == null) {
                    ExecutorHolder.instance = new ExecutorHolder();
                }
            }
        }
        ExecutorHolder instance = ExecutorHolder.instance;
        AsyncRequest<T>.Worker2 worker2 = worker;
        if (worker2 != null) {
            DelayedTask cancelableTask = new DelayedTask(instance, worker2);
            Long.valueOf(System.currentTimeMillis() / 1000).intValue();
            // Checked under the holder's lock. If the executor is already shut down, the task is
            // dropped and the listener is never called.
            synchronized (instance) {
                if (!instance.workerExecutor.isShutdown()) {
                    instance.workerExecutor.execute(cancelableTask);
                }
            }
        }
    }

    public final class Worker2 implements Runnable {
        public ResultListener<T> callback;
        public RequestSource client;
        public CachingRequest request;

        public Worker2(RequestSource requestSource, CachingRequest cachingRequest, ResultListener<T> resultListener) {
            callback = resultListener;
            client = requestSource;
            request = cachingRequest;
        }

        @Override // java.lang.Runnable
        public final void run() {
            try {
                // execute comes from HttpHelper; the parsed result is read back from the handler's
                // response field, not from a return value.
                execute(client, request);
                Response response = request.response;
                if (response != null && response.statusCode == 200 && response.body != null) {
                    callback.onResponse(response);
                    return;
                }
                ResultListener<T> resultListener = callback;
                // A missing response is reported as 0. Otherwise the stored status is passed on,
                // which can be 200 when the body is null.
                int code = response == null ? 0 : response.statusCode;
                new Exception(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
                resultListener.onError(code);
            } catch (Exception exception) {
                new IOException(exception);
                // Any exception, including one thrown by onResponse, ends as -200.
                callback.onError(-200);
            }
        }
    }
}
