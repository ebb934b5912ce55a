/*
 * Base for objects that write themselves into a FlatBufferBuilder. serialize builds the buffer and
 * copies the used bytes through an XorOutputStream given 0x7f. It returns the collected bytes, or
 * null if writing throws.
 */
package app.analytics;

import android.annotation.SuppressLint;

import app.codec.XorOutputStream;
import com.google.flatbuffers.FlatBufferBuilder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class FlatBufferObject {
    public abstract String getType();

    public abstract void writeTo(FlatBufferBuilder fbb);

    @SuppressLint("LongLogTag")
    public final byte[] serialize() {
        FlatBufferBuilder fbb = new FlatBufferBuilder(1024);
        this.writeTo(fbb);

        // The builder fills its array from the end, so the finished data starts at position() and
        // runs offset() bytes to the array's end.
        ByteBuffer buf_1 = fbb.dataBuffer();
        int start = buf_1.position();

        byte[] data = buf_1.array();

        int len = fbb.offset();
        ByteArrayOutputStream fis = new ByteArrayOutputStream();
        XorOutputStream xos = new XorOutputStream(fis, (byte)0x7f);

        try {
            xos.write(data, start, len);
            xos.flush();

            byte[] bytes = fis.toByteArray();
            return bytes;
        } catch (IOException ignored) {
        } finally {
            try {
                // Closing also runs after a successful return; a failure to close is ignored.
                xos.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }
}
