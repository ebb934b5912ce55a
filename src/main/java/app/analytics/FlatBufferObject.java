package app.analytics;

import android.annotation.SuppressLint;

import app.codec.XorOutputStream;
import j.l.e.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class FlatBufferObject {
    public abstract String getType();

    public abstract void writeTo(a fbb);

    @SuppressLint("LongLogTag")
    public final byte[] serialize() {
        a fbb = new a(1024);
        this.writeTo(fbb);

        ByteBuffer buf_1 = fbb.k();
        int start = buf_1.position();

        byte[] data = buf_1.array();

        int len = fbb.o();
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
                xos.close();
            } catch (IOException ignored) {
            }
        }

        return null;
    }
}
