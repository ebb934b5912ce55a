/*
 * Builds a UTF-8 string by XOR-ing each byte of encoded with the key, cycling through the key, and
 * writing each result back into encoded in place.
 */
package ads.mediation.adapter;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class XorStrings {
    public static final XorKeyHolder decoderHolder = new XorKeyHolder();

    public static String decode(byte[] encoded, byte[] key) {
        int xorIdx = 0;
        for (int i = 0; i < encoded.length; i++) {
            // This wraps the key index, so for encoded {0x41,0x42,0x43} and key {0x01,0x02} the
            // key bytes used are 0x01, 0x02, 0x01, giving 0x40, 0x40, 0x42. An empty key with
            // non-empty input throws ArrayIndexOutOfBoundsException.
            if (xorIdx >= key.length) {
                xorIdx = 0;
            }
            byte buf = (byte) (encoded[i] ^ key[xorIdx]);
            // The input array is overwritten, so calling this again on the same array with the
            // same key restores the original bytes.
            encoded[i] = buf;
            xorIdx++;
        }
        return new String(encoded, StandardCharsets.UTF_8);
    }
}
