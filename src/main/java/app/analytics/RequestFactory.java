package app.analytics;

import android.annotation.SuppressLint;

import app.http.GuardedHandler;
import app.http.Result;
import app.interceptor.HeaderBinding;

public class RequestFactory extends GuardedHandler {
    @Override
    @SuppressLint({"LongLogTag"})
    public Result handleChecked(HeaderBinding binding) {
        return new Result(0, binding.body);
    }
}
