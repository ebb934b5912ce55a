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

import m.t.c.j_2;

import app.interceptor.e0;
import app.interceptor.g0;
import app.interceptor.k0;
import app.interceptor.m_2;
import app.interceptor.n_2;
import app.interceptor.r_2;

public class HttpHelper {

    public static e0 client;

    /**
     * The format is "Android <release>; <locale>; <model> Build/<id><crc><versionCode>Q<millis>".
     * The package-name CRC32 is printed as an unsigned decimal of up to 10 digits with no
     * separator, so it runs straight into the build id and the version code.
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
        // The millisecond timestamp makes the value differ on each call, which is why execute
        // builds it for every request.
        sb.append(System.currentTimeMillis());
        String ua = sb.toString();

        // keep printable ASCII only
        sb = new StringBuilder();
        // Characters outside 32–126, such as "é" in a model name or a tab, are dropped, so the
        // header value is printable ASCII only.
        for (int i = 0; i < ua.length(); i++) {
            char c = ua.charAt(i);
            if (c >= 32 && c <= 126) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static e0 createClient() {
        ThreadFactory factory = p.o0.c.D("OkHttp DisZ", false);
        // The pool has no core threads, at most 20 threads, and idle threads end after 10 s. A
        // SynchronousQueue hands each task over directly, so a 21st concurrent task is rejected
        // instead of queued.
        ThreadPoolExecutor executorService = new ThreadPoolExecutor(0, 20,
                10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), factory);
        r_2 d = new r_2();
        d.c_3 = executorService;
        synchronized (d) {
            d.a_5 = 24;
        }
        d.c();
        synchronized (d) {
            d.b = 8;
        }
        d.c();

        e0.a b = new e0.a();
        b.h = true;
        b.a = d;
        b.b(60L, TimeUnit.SECONDS);
        b.c(60L, TimeUnit.SECONDS);
        b.A = p.o0.c.e("timeout", 60L, TimeUnit.SECONDS);
        b.b = new m_2(1, 1L, TimeUnit.SECONDS);
        b.f = true;
        try {
            return new e0(b);
        } catch (AssertionError e) {
            List<n_2> specs =
                    Collections.unmodifiableList(Collections.singletonList(n_2.h));
            if (!j_2.a(specs, b.s)) {
                b.D = null;
            }
            b.s = p.o0.c.H(specs);
            return new e0(b);
        }
    }

    /**
     * The result is code -1 on any exception, carrying the status if a response arrived and 0
     * otherwise. It is -2 for a status of 400 or above, or 0 when there is no response. The
     * response is always closed.
     */
    public static Result execute(RequestSource source, Handler2 handler) {
        Result result = null;
        k0 response = null;
        try {
            String ua = userAgent();
            String url = source.getUrl();
            // prepare runs before the request is built, so a body's content and length exist by
            // the time configure attaches it.
            source.prepare();

            g0.a builder = new g0.a();
            builder.j(url);
            builder = builder.c(p.e_2.o);

            builder.h("User-Agent");
            builder.a("User-Agent", ua);
            source.configure(builder);

            g0 request = builder.b();

            // The client is built on first use and kept in the static field for later calls.
            if (client == null) {
                client = createClient();
            }

            final p.o0.g.e_2 call = (p.o0.g.e_2) client.a(request);
            response = call.execute();
            if (response != null) {
                int code = response.e;
                if (code < 400) {
                    result = handler.handle(response);
                } else {
                    result = new Result(-2, code);
                }
            } else {
                result = new Result(-2, 0);
            }

        } catch (Exception e) {
            int code = response != null ? response.e : 0;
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
