package app.net.response;

import java.io.IOException;

import app.http.RequestSource;
import ads.mediation.init.StringDecoder;
import app.interceptor.c0;
import app.interceptor.g0;
import app.interceptor.j0;

// 抽象类：空请求体实现
public abstract class EmptyRequestBody extends j0 implements RequestSource {

    // Configure Request Builder
    @Override
    public void configure(g0.a builder) {
        builder.g(this);
    }

    // Get Media Type
    @Override
    public final c0 contentType() {
        return c0.d(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
    public final void writeTo(q.f_2 sink) throws IOException {}
}
