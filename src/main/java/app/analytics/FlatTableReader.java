package app.analytics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import j.l.e.b_2;

public final class FlatTableReader extends b_2  {
    public static FlatTableReader wrap(ByteBuffer buf) {
        FlatTableReader o = new FlatTableReader();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        int pos = buf.getInt(buf.position());
        o.a = buf.position() + pos;
        o.b = buf;
        return o;
    }

    public int getSize() {
        int offset = b(6);
        return offset != 0 ? this.b.getInt(offset + this.a) : 0;
    }
}
