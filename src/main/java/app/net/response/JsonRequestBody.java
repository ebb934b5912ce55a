package app.net.response;

import android.annotation.SuppressLint;

import org.json.JSONObject;

import app.weather.ui.XorCipher;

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
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        suffix = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

}
