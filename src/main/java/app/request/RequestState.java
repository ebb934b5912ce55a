/*
 * Mutable description of one request, shared by ApiClient's execute, its interceptor and its
 * dispatch methods: URL, method, body, parse config, callback and converters.
 */
package app.request;

import app.store.callback.Holder;

import java.util.ArrayList;

import task.BaseConfig;

import task.BaseTask;

import convert.Converter;

import okhttp3.RequestBody;

public final class RequestState {

    public final BaseTask<?> task;

    public final ArrayList<Converter<?, ?>> converters;

    public Holder<Object> callback;

    public String url;

    public BaseConfig<?> config;

    // 1001 sends a GET request; any other value sends the body.
    public int method;

    public Object body;

    public RequestState(BaseTask<RequestBody> source) {
        this.task = source;
        this.method = 1002;
        // The list is created here and never replaced, since the field is final; ApiClient clears
        // it after each exchange.
        this.converters = new ArrayList<>();
    }
}
