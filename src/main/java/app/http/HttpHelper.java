/*
 * Sends one blocking HTTP request per execute call through a shared, lazily created OkHttp client
 * and reduces the outcome to a Result. execute asks the RequestSource for its URL and has it
 * prepare. It then builds a network-only request carrying a fresh User-Agent and lets the source
 * add method and body. Responses below 400 go to the Handler2; status 400 and above gives code -2
 * with that status, and any exception gives code -1 with the status if a response had arrived,
 * else 0. A received response is closed before returning.
 */
package app.http;

import android.os.Build;
import android.text.TextUtils;

import androidx.core.os.LocaleListCompat;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import app.config3.AppInfoUtil;

import okhttp3.CacheControl;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;

public class HttpHelper {

    public static OkHttpClient client;

    /**
     * Joins the OS release (or 1.0), the first default locale, the device model and the build ID.
     * It then appends, with no separator, the CRC32 of the package name and the app version code,
     * followed by 'Q' and the current time in milliseconds, so the value differs on every call.
     */
    public static String userAgent() {
        StringBuilder sb = new StringBuilder("Android ");
        String release = Build.VERSION.RELEASE;
        if (!TextUtils.isEmpty(release)) {
            sb.append(release);
        } else {
            sb.append("1.0");
        }
        sb.append("; ");
        LocaleListCompat localeList = LocaleListCompat.getDefault();
        sb.append(localeList.get(0).toString());
        sb.append("; ");
        String userModel = Build.MODEL;
        if (!TextUtils.isEmpty(userModel)) {
            sb.append(userModel);
        }

        sb.append(" Build/").append(Build.ID);

        String packageName = AppInfoUtil.application.getPackageName();
        CRC32 crc = new CRC32();
        crc.update(packageName.getBytes());
        sb.append(crc.getValue())
                .append(AppInfoUtil.getVersionCodeNow())
        ;
        sb.append('Q');
        sb.append(System.currentTimeMillis());
        String ua = sb.toString();

        // keep printable ASCII only
        sb = new StringBuilder();
        // Drops every character outside 32..126, so an accented letter in the model name is simply
        // removed and the result can be sent as a header value.
        for (int i = 0; i < ua.length(); i++) {
            char c = ua.charAt(i);
            if (c >= 32 && c <= 126) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static OkHttpClient createClient() {
        ThreadFactory factory = runnable -> { Thread t = new Thread(runnable, "OkHttp DisZ"); t.setDaemon(false); return t; };
        // Core size 0 with a SynchronousQueue starts a thread per task, up to 20 at once, and lets
        // idle threads end after 10 seconds.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 20,
                10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), factory);
        Dispatcher d = new Dispatcher(executorService);
        d.setMaxRequests(24);
        d.setMaxRequestsPerHost(8);

        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.followRedirects(true);
        b.dispatcher(d);
        b.connectTimeout(60L, TimeUnit.SECONDS);
        b.readTimeout(60L, TimeUnit.SECONDS);
        b.writeTimeout(60L, TimeUnit.SECONDS);
        // Keeps at most one idle connection, for one second, so connections are seldom reused
        // between calls.
        b.connectionPool(new ConnectionPool(1, 1L, TimeUnit.SECONDS));
        b.retryOnConnectionFailure(true);
        try {
            return new OkHttpClient(b);
        } catch (AssertionError e) {
            List<ConnectionSpec> specs =
                    Collections.unmodifiableList(Collections.singletonList(ConnectionSpec.MODERN_TLS));
            b.connectionSpecs(specs);
            return new OkHttpClient(b);
        }
    }

    public static Result execute(RequestSource source, Handler2 handler) {
        Result result = null;
        Response response = null;
        try {
            String ua = userAgent();
            String url = source.getUrl();
            source.prepare();

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder = builder.cacheControl(CacheControl.FORCE_NETWORK);

            // Removing before adding leaves exactly one User-Agent header; source.configure runs
            // afterwards and can still change it.
            builder.removeHeader("User-Agent");
            builder.addHeader("User-Agent", ua);
            source.configure(builder);

            Request request = builder.build();

            // Created on the first call and reused by later calls.
            if (client == null) {
                client = createClient();
            }

            final okhttp3.Call call = client.newCall(request);
            response = call.execute();
            if (response != null) {
                int code = response.code();
                // Only codes below 400 reach the handler: 204 is handled, 404 becomes Result(-2,
                // 404) without calling it.
                if (code < 400) {
                    result = handler.handle(response);
                } else {
                    result = new Result(-2, code);
                }
            } else {
                result = new Result(-2, 0);
            }

        } catch (Exception e) {
            // Exceptions thrown after the response arrives, such as from the handler, keep its
            // status; earlier ones, like a bad URL or a connection failure, report 0.
            int code = response != null ? response.code() : 0;
            result = new Result(-1, code);
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e1) {

                }
            }
        }

        return result;
    }
}
