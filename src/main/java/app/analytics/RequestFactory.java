/*
 * Turns any HTTP response into a Result holding code 0 and the response's status code.
 */
package app.analytics;

import android.annotation.SuppressLint;

import app.http.GuardedHandler;
import app.http.Result;
import okhttp3.Response;

public class RequestFactory extends GuardedHandler {
    @Override
    @SuppressLint({"LongLogTag"})
    public Result handleChecked(Response binding) {
        return new Result(0, binding.code());
    }
}
