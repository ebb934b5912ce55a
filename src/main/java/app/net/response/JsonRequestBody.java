package app.net.response;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import ads.mediation.init.StringDecoder;

// 自定义可请求的 Body
@SuppressLint("LongLogTag")
public class JsonRequestBody extends EmptyRequestBody {
    public static final String suffix;
    public final String path;

    public JsonRequestBody(String host, String path, JSONObject params) {
        this.path = path;
    }

    @Override
    public String getUrl() {
        return path + suffix;
    }

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
