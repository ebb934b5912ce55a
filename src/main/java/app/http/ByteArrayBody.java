package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.interceptor.c0;
import app.interceptor.g0;
import app.interceptor.j0;
import bytes.f_2;
import bytes.q_2;

public abstract class ByteArrayBody extends j0 implements RequestSource {

    public byte[] content;

    public abstract void writeBody(f_2 sink) throws IOException;

    /**
     * The whole body is buffered here so its length is known before sending. If writeBody throws,
     * content keeps its previous value: null if it was never set, which gives length -1 and an
     * empty writeTo.
     */
    @Override
    public final void prepare() {
        f_2 buffer = null;
        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            buffer = j.l.d.x.c.w(q_2.e(stream));

            writeBody(buffer);

            // This flush must come before toByteArray, or bytes still held in the buffer would be
            // missing from content.
            buffer.flush();
            content = stream.toByteArray();
        } catch (Exception ignored) {
            // content stays unset when the body cannot be written
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException ignored) {
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @Override
    public void configure(g0.a builder) {
        builder.g(this);
    }

    @Override
    public final long contentLength() {
        return this.content == null ? -1 : this.content.length;
    }

    @Override
    public final c0 contentType() {
        return c0.d("application/octet-stream");
    }

    @Override
    public final void writeTo(f_2 sink) throws IOException {
        if (this.content != null) {
            sink.write(this.content);
            sink.flush();
        }
    }
}
