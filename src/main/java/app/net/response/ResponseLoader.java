/*
 * Base handler that keeps the last Result it produced: successful HTTP replies are parsed by the
 * subclass, others become an ApiResponse built from -2 and the HTTP code. RequestTask reads
 * lastResponse after execute returns.
 */
package app.net.response;

import android.annotation.SuppressLint;

import app.http.Handler2;
import app.http.Result;
import app.weather.ui.XorCipher;
import okhttp3.Response;

// 实现“自定义请求与解包流程（Response Parsing）”
@SuppressLint("LongLogTag")
public abstract class ResponseLoader<T> implements Handler2 {
    public ApiResponse<T> lastResponse;

    @Override
    public Result handle(Response response) {
        // 返回码探测
        if (response.isSuccessful()) {
            lastResponse=parseResponse(response);
            return lastResponse;
        } else {
            lastResponse=new ApiResponse<>(-2, response.code());
            return lastResponse;
        }
    }

    public abstract ApiResponse<T> parseResponse(Response response);

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
