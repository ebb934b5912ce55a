/*
 * Reads a FlatBuffers root table from a buffer and exposes one int field.
 */
package app.analytics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.google.flatbuffers.Table;

public final class FlatTableReader extends Table  {
    /**
     * The int at the current position is the root offset. The table starts that many bytes further
     * on, and the caller's buffer is switched to little-endian.
     */
    public static FlatTableReader wrap(ByteBuffer buf) {
        FlatTableReader o = new FlatTableReader();
        buf.order(ByteOrder.LITTLE_ENDIAN);
        int pos = buf.getInt(buf.position());
        o.bb_pos = buf.position() + pos;
        o.bb = buf;
        return o;
    }

    public int getSize() {
        // Vtable slot 6 is the table's second field; the result is 0 when it is absent.
        int offset = __offset(6);
        return offset != 0 ? this.bb.getInt(offset + this.bb_pos) : 0;
    }
}
