/*
 * Pairs a one-byte type tag with a byte-array payload; toString always returns an empty string.
 */
package app.http;

public class Chunk {
    public final byte[] data;
    public final byte type;

    public Chunk(byte type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "";
    }
}
