package app.net.response;

import java.io.IOException;

import app.http.RequestSource;
import app.weather.ui.XorCipher;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

// 抽象类：空请求体实现
public abstract class EmptyRequestBody extends RequestBody implements RequestSource {

    // Configure Request Builder
    @Override
    public void configure(Request.Builder builder) {
        builder.post(this);
    }

    // Get Media Type
    @Override
    public final MediaType contentType() {
        return MediaType.get(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
    }

    // Prepare Body
    @Override
    public final void prepare() {}

    // Get Content Length
    @Override
    public final long contentLength() {
        return -1;
    }

    // Write Body
    @Override
    public final void writeTo(okio.BufferedSink sink) throws IOException {}
}
