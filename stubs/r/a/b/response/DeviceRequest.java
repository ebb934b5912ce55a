package r.a.b.response;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.http.RequestSource;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the maker's in-house billing SDK (no public library): hands a purchase to the billing server
 * for checking: POST {billing.server}/verify with {pkg, productId, token} (answer read by AccountParser).
 * The server decides; nothing is taken as paid here.
 */
public class DeviceRequest implements RequestSource {
    public final Context context;
    public final String productId;
    public final String token;
    private byte[] body;

    public DeviceRequest(Context context, String productId, String token) {
        this.context = context;
        this.productId = productId;
        this.token = token;
    }

    @Override
    public String getUrl() {
        return ServerUrl.base() + "/verify";
    }

    @Override
    public void prepare() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkg", context.getPackageName());
            json.put("productId", productId);
            json.put("token", token);
        } catch (JSONException ignored) {
        }
        body = json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void configure(Request.Builder builder) {
        builder.post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")));
    }
}
