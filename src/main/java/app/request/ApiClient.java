/*
 * Sends one HTTP request described by a shared RequestState through OkHttp and delivers the
 * outcome to that state's callback on the main thread. execute first requires a tracker session
 * marker and a network connection. It then builds a GET or POST, notifies the report task's
 * listener, enqueues the call and records it in RequestCache. An interceptor lets the state's
 * converters rewrite the request and see the response, and it retries socket timeouts as the
 * shared retryCount allows. Response text is parsed by parseBody on the main thread into onSuccess
 * or onError, and failures reach the callback through reportError, postError and dispatchError.
 */
package app.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.error.ApiException;

import app.report2.Callback;
import app.report2.ReportTask;
import app.report2.TrackerHolder;

import app.store.Deliverer;
import app.store.Session;
import app.store.StoreListener;
import app.store.model.Record;
import app.store.callback.Holder;

import app.device.Marker;

import convert.Converter;

import task.BaseTask;
import task.BaseConfig;

import app.codec.NetworkUtils;
import app.config3.AppInfoUtil;

import app.weather.ui.XorCipher;

import app.storage.SessionStore;

import app.http.RequestInterceptor;

import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApiClient extends BaseTask<RequestBody> {

    /**
     * Default charset for turning response bytes into text, used when the response's media type
     * names none.
     */
    public final Charset charset = Charset.forName(XorCipher.xorDecode(new byte[]{}, new byte[]{}));

    /**
     * Shared by every request this client sends: the interceptor's timeout handler increments it
     * and onResponse resets it to 0, so retries depend on what earlier calls did.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Bound to the main looper, so every dispatch posted through it runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Read afresh on each use by the interceptor, execute and the dispatch methods; all of them
     * treat null as no converters and no callback.
     */
    public RequestState state;

    /**
     * Built once in the constructor; execute sends nothing when it is null.
     */
    public OkHttpClient client;

    /**
     * Sets 30 s read and write timeouts, a 10 s connect timeout, retry on connection failure and
     * the DnsResolver, then adds two application interceptors.
     */
    public ApiClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(30L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.writeTimeout(30L, unit);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        DnsResolver dns = new DnsResolver();
        builder.dns(dns);
        // Added first, so RequestInterceptor runs outside the converter interceptor, and whatever
        // request it passes on is what the converters receive.
        builder.addInterceptor(new RequestInterceptor());
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                RequestState requestState = ApiClient.this.state;
                ArrayList list;
                // With no state, or a state without a converter list, the request passes through
                // untouched.
                if (requestState == null) {
                    list = null;
                } else {
                    list = requestState.converters;
                }
                if (list == null) {
                    return chain.proceed(request);
                }
                try {
                    // Converters apply in list order, each to the output of the one before; a null
                    // converter or a null result from reverse keeps the current request.
                    for (Converter converter : (ArrayList<Converter>) list) {
                        Request changed;
                        if (converter == null) {
                            changed = null;
                        } else {
                            changed = (Request) converter.reverse(request);
                        }
                        if (changed != null) {
                            request = changed;
                        }
                    }
                    Response response = chain.proceed(request);
                    // Converters only observe the response here: transform's result is ignored and
                    // the response from proceed is returned as is.
                    for (Converter converter : (ArrayList<Converter>) list) {
                        if (converter == null) {
                            continue;
                        }
                        converter.transform(response);
                    }
                    // Clearing the list limits the converters to one exchange, so a later request
                    // through the same state goes out unchanged unless converters are added again.
                    list.clear();
                    return response;
                } catch (SocketTimeoutException e) {
                    // Retry while the shared counter allows it; a received response resets it.
                    Response response;
                    // getAndAdd returns the old value, so the body runs only when the counter was
                    // 0. On a first timeout the counter goes from 0 to 1 and one retry is made; a
                    // second timeout continues, moves it to 2 and leaves the loop.
                    while (retryCount.getAndAdd(1) < 1) {
                        try {
                            response = chain.proceed(request);
                            for (Converter converter : (ArrayList<Converter>) list) {
                                if (converter == null) {
                                    continue;
                                }
                                converter.transform(response);
                            }
                            list.clear();
                        } catch (SocketTimeoutException e2) {
                            continue;
                        } catch (Exception e2) {
                            // A failure other than a timeout, such as a converter throwing, sends
                            // the request once more and returns that response without calling the
                            // converters.
                            response = chain.proceed(request);
                        }
                        return response;
                    }
                    // Reached when the counter was already nonzero or the retry timed out again; a
                    // timeout here is not caught by the handler below and reaches OkHttp as a call
                    // failure.
                    response = chain.proceed(request);
                    return response;
                } catch (Exception e) {
                    return chain.proceed(request);
                }
            }
        });
        client = new OkHttpClient(builder);
    }

    /**
     * Called from OkHttp's background threads to move the error dispatch onto the main thread.
     */
    public static final void postError(ApiClient client, int code, String message) {
        client.handler.post(() -> dispatchError(client, code, message));
    }

    /**
     * Errors are dropped when there is no state or no callback; otherwise the holder is cast to
     * Callback, so it must be a Callback instance.
     */
    public static final void dispatchError(ApiClient client, int code, String message) {
        RequestState requestState = client.state;
        if (requestState != null) {
            Holder<Object> callback = requestState.callback;
            if (callback != null) {
                ((Callback) (Object) callback).onError(code, message);
            }
        }
    }

    /**
     * Runs parseBody on the main thread and turns any ApiException into error callbacks carrying
     * its code and message.
     */
    public static final void dispatchBody(ApiClient client, String body) {
        try {
            client.parseBody(body);
        } catch (ApiException apiException) {
            client.reportError(apiException.code, apiException.message);
            RequestState requestState = client.state;
            if (requestState == null) {
                return;
            }
            Holder<Object> callback = requestState.callback;
            if (callback == null) {
                return;
            }
            ((Callback) (Object) callback).onError(apiException.code, apiException.message);
        }
    }

    /**
     * Without a session marker or a connection, nothing is sent and -4114 is reported. Otherwise
     * this builds the request, notifies the report task's listener, enqueues the call and stores
     * it under its URL path.
     */
    @Override
    public void execute() {
        Session session = TrackerHolder.session;
        Marker marker = session == null ? null : session.marker;
        if (marker == null || !NetworkUtils.isConnected(AppInfoUtil.context)) {
            RequestState requestState = this.state;
            List list = requestState == null ? null : requestState.converters;
            if (list == null) {
                // An empty list lets the loop and the clear below run when there is no state.
                list = new ArrayList<>();
            }
            for (Converter converter : (List<Converter>) list) {
                try {
                    // Each converter's transform gets null in place of a response; exceptions are
                    // swallowed so every converter in the list is reached.
                    converter.transform(null);
                } catch (Exception unused) {
                }
            }
            list.clear();
            reportError(-4114, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            return;
        }
        RequestState requestState = this.state;
        String url;
        if (requestState == null || (url = requestState.url) == null) {
            url = "";
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        RequestState requestState2 = this.state;
        boolean isGet = requestState2 != null && requestState2.method == 1001;
        if (isGet) {
            builder.method("GET", null);
        } else {
            RequestState requestState3 = this.state;
            if (requestState3 != null) {
                RequestBody body = (RequestBody) requestState3.body;
                // With a null body no method is set, so Request.Builder's default GET goes out.
                if (body != null) {
                    builder.post(body);
                }
            }
        }
        RequestState requestState4 = this.state;
        if (requestState4 != null) {
            Holder<Object> holder = requestState4.callback;
            if (holder != null) {
                // The listener gets onStatus with the task type and then onReady before the call
                // is enqueued; reportTask must not be null here.
                ReportTask reportTask = ((Callback) (Object) holder).reportTask;
                StoreListener storeListener = reportTask.callback;
                if (storeListener != null) {
                    storeListener.onStatus(reportTask.type);
                    storeListener.onReady();
                }
            }
        }
        OkHttpClient httpClient = this.client;
        if (httpClient != null) {
            // enqueue runs the call on OkHttp's dispatcher threads, so onFailure and onResponse
            // run off the main thread and hand results back through the handler.
            Call call = httpClient.newCall(builder.build());
            okhttp3.Callback responseCallback = new okhttp3.Callback() {

                public String responseText;

                @Override
                public void onFailure(Call currentCall, IOException e) {
                    // Transport failures, including a timeout that gets past the interceptor, are
                    // reported as -4113 with the exception message, or a decoded fallback text
                    // when it has none.
                    String message = e.getMessage();
                    String detail = message == null
                            ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : message;
                    postError(ApiClient.this, -4113, detail);
                }

                @Override
                public void onResponse(Call currentCall, Response response) {
                    // Any response, whatever its HTTP status, resets the shared retry counter so a
                    // later timeout may retry again.
                    retryCount.set(0);
                    ResponseBody responseBody = response.body();
                    String text = null;
                    MediaType mediaType = responseBody != null ? responseBody.contentType() : null;
                    Charset responseCharset = ApiClient.this.charset;
                    if (mediaType != null) {
                        try {
                            // The media type's charset parameter wins; charset returns the client
                            // default when none is named, and an exception also keeps that
                            // default.
                            responseCharset = mediaType.charset(responseCharset);
                        } catch (Exception unused) {
                        }
                    }
                    try {
                        if (responseBody != null) {
                            // bytes reads the whole body into memory; if the read fails, -4113 is
                            // reported and nothing else is delivered.
                            byte[] bytes = responseBody.bytes();
                            if (bytes != null) {
                                text = new String(bytes, responseCharset);
                            }
                        }
                        this.responseText = text;
                    } catch (Exception e) {
                        String message = e.getMessage();
                        postError(ApiClient.this, -4113,
                                message == null
                                ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : message);
                        return;
                    }
                    // Only non-empty text goes on to parsing, and HTTP status codes are never
                    // checked, so an error page is parsed like any other body; an absent or empty
                    // body becomes -4113.
                    if (text != null && text.length() > 0) {
                        String finalBody = this.responseText;
                        handler.post(() -> dispatchBody(ApiClient.this, finalBody));
                    } else {
                        postError(ApiClient.this, -4113,
                                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            call.enqueue(responseCallback);
            // The call is keyed by its URL path alone, so a later request with the same path but
            // another host or query replaces the earlier entry.
            Uri parsedUri = Uri.parse(url);
            if (parsedUri != null) {
                String stringPath = parsedUri.getPath();
                if (stringPath != null) {
                    RequestCache.calls.put(stringPath, new WeakReference<>(call));
                }
            }
        }
    }

    /**
     * With no config, the raw text goes straight to onSuccess. Otherwise the text must be a JSON
     * object whose int read into config.version is 0 or absent, and any other value is reported to
     * the session's Deliverer and thrown as an ApiException. Success then needs a data object and
     * a non-empty session value in SessionStore.params to build a Record for onSuccess; otherwise
     * onError gets -4115.
     */
    public final void parseBody(String str) throws ApiException {
        RequestState requestState = this.state;
        if (requestState == null) {
            return;
        }
        BaseConfig<?> config = requestState.config;
        if (config == null) {
            Holder<Object> holder = requestState.callback;
            if (holder != null) {
                ((Callback) (Object) holder).onSuccess(str);
            }
            return;
        }
        if (str == null || str.length() == 0) {
            throw new ApiException(-4115, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        try {
            JSONObject object = new JSONObject(str);
            config.extras = object;
            // -4112 is the default when the field is absent and, like 0, passes the check below; a
            // value of 5 is reported and thrown as ApiException(5, label).
            config.version = object.optInt(XorCipher.xorDecode(new byte[]{}, new byte[]{}), -4112);
            config.label = object.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            int i = config.version;
            if (i != 0 && config.version != -4112) {
                Session session = TrackerHolder.session;
                Deliverer deliverer = session == null ? null : session.deliverer;
                if (deliverer != null) {
                    deliverer.report(config.application, config.version, config.label);
                }
                throw new ApiException(config.version, config.label);
            }
        } catch (ApiException e) {
            // Rethrown unchanged so the generic handler below does not rewrap it as -4115.
            throw e;
        } catch (Exception e) {
            // Malformed JSON becomes -4115, with the parser's message appended to a decoded
            // prefix.
            throw new ApiException(-4115, XorCipher.xorDecode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        // The cast requires config to be an ApiResult, whose type goes into the Record.
        ApiResult result = (ApiResult) config;
        JSONObject extras = result.extras;
        JSONObject data = extras == null ? null : extras.optJSONObject(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        Record record = null;
        if (data != null) {
            String first = data.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String second = data.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String third = data.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String fourth = data.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String fifth = data.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String sixth = data.optString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // True only when the field is present and equals 0, since a missing field defaults to
            // 1; it is stored even when no Record is built.
            boolean flag = data.optInt(XorCipher.xorDecode(new byte[]{}, new byte[]{}), 1) == 0;
            SessionStore.storage.putBoolean(XorCipher.xorDecode(new byte[]{}, new byte[]{}), flag);
            Map<String, String> params = SessionStore.params;
            String sessionValue = params == null ? null : params.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            // A Record is built only when the session value is non-empty; otherwise record stays
            // null and the callback gets -4115.
            if (!(sessionValue == null || sessionValue.length() == 0)) {
                // -1 means no number is stored and 0 means the stored text did not parse, so "42"
                // gives 42 and "abc" gives 0.
                long sessionNumber = -1;
                Map<String, String> numberParams = SessionStore.params;
                if (numberParams != null) {
                    String rawNumber = numberParams.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    if (rawNumber != null) {
                        sessionNumber = 0;
                        try {
                            sessionNumber = Long.parseLong(rawNumber);
                        } catch (Exception unused) {
                        }
                    }
                }
                Map<String, String> map = SessionStore.params;
                String sessionExtra = map == null ? null : map.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                String savedFirst = SessionStore.storage.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                String savedSecond = SessionStore.storage.getString(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                // The id is -1 and the arguments are not in read order: first, second, type,
                // fourth, fifth, third, two 1s, session value, second saved string, number, first
                // saved string, sixth, null, session extra.
                record = new Record(-1L, first, second, result.type, fourth, fifth, third, 1, 1, sessionValue, savedSecond, sessionNumber, savedFirst, sixth, null, sessionExtra);
            }
        }
        if (record != null) {
            Holder<Object> holder = requestState.callback;
            if (holder != null) {
                ((Callback) (Object) holder).onSuccess(record);
            }
        } else {
            Holder<Object> holder = requestState.callback;
            if (holder != null) {
                String detail = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                ((Callback) (Object) holder).onError(-4115, detail);
            }
        }
    }

    /**
     * Posts to the main looper, so the error callback runs later on the main thread even when this
     * is called from it.
     */
    public final void reportError(final int i, final String str) {
        this.handler.post(() -> dispatchError(this, i, str));
    }
}
