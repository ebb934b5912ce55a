package app.net.response;

import android.annotation.SuppressLint;

import app.http.Handler2;
import app.http.Result;
import ads.mediation.init.StringDecoder;
import app.interceptor.k0;

// 实现“自定义请求与解包流程（Response Parsing）”
@SuppressLint("LongLogTag")
public abstract class ResponseLoader<T> implements Handler2 {
    public ApiResponse<T> lastResponse;

    @Override
    public Result handle(k0 response) {
        // 返回码探测
        if (response.l()) {
            lastResponse=parseResponse(response);
            return lastResponse;
        } else {
            lastResponse=new ApiResponse<>(-2, response.e);
            return lastResponse;
        }
    }

    public abstract ApiResponse<T> parseResponse(k0 response);

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
