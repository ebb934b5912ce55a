/*
 * Loader for replies whose content is not used: it reads the body, ignoring read errors, and wraps
 * a fresh Object, so RequestTask's null-data check passes and onResponse is called.
 */
package app.net.response;

import android.annotation.SuppressLint;

import java.io.IOException;

import app.weather.ui.XorCipher;
import okhttp3.Response;

// 实现“自定义请求与解包流程（Response Parsing）”
@SuppressLint("LongLogTag")
public class ObjectResponseLoader extends ResponseLoader<Object> {
    @Override
    public ApiResponse<Object> parseResponse(Response response) {
        try {
            response.body().bytes();
        } catch (IOException ignored) {
        }
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        Object jsonObject = new Object();
        return new ApiResponse<>(jsonObject);
    }

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
