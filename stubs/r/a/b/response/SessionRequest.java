package r.a.b.response;

import android.content.Context;

import app.http.RequestSource;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): asks the billing server for the product
 * list of the given product ids (key) and page source (value): GET {billing.server}/products?ids=..&source=..&pkg=..
 * (answer read by ProductsParser).
 */
public class SessionRequest implements RequestSource {
    public final Context context;
    public final String key;
    public final String value;

    public SessionRequest(Context context, String key, String value) {
        this.context = context;
        this.key = key;
        this.value = value;
    }

    @Override
    public String getUrl() {
        HttpUrl.Builder url = HttpUrl.get(ServerUrl.base() + "/products").newBuilder();
        url.addQueryParameter("ids", key == null ? "" : key);
        url.addQueryParameter("source", value == null ? "" : value);
        url.addQueryParameter("pkg", context.getPackageName());
        return url.build().toString();
    }

    @Override
    public void prepare() {
    }

    @Override
    public void configure(Request.Builder builder) {
        builder.get();
    }
}
