/*
 * Builds a POST body by running the subclass's writeBody once into an in-memory buffer, then
 * serves those stored bytes to OkHttp. prepare must run before the request is sent, because
 * contentLength and writeTo only read content; configure attaches this object as the POST body. If
 * writeBody throws, content is not filled, so contentLength reports -1 (length unknown to OkHttp)
 * and writeTo sends nothing.
 */
package app.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

public abstract class ByteArrayBody extends RequestBody implements RequestSource {

    public byte[] content;

    public abstract void writeBody(BufferedSink sink) throws IOException;

    @Override
    public final void prepare() {
        BufferedSink buffer = null;
        ByteArrayOutputStream stream = null;

        try {
            stream = new ByteArrayOutputStream();
            buffer = Okio.buffer(Okio.sink(stream));

            writeBody(buffer);

            // The flush pushes bytes still held in the Okio buffer into the stream; without it
            // toByteArray could return a short or empty array.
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
    public void configure(Request.Builder builder) {
        builder.post(this);
    }

    @Override
    public final long contentLength() {
        return this.content == null ? -1 : this.content.length;
    }

    @Override
    public final MediaType contentType() {
        return MediaType.get("application/octet-stream");
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        if (this.content != null) {
            sink.write(this.content);
            sink.flush();
        }
    }
}
