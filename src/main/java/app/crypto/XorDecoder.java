/*
 * XORs a byte array with a key repeated across its length and returns the result read as UTF-8
 * text.
 */
package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import vendor.codec.xor.keys.impl.XorKeyHolder;

public final class XorDecoder {
    public static final XorKeyHolder helper = new XorKeyHolder();

    /** XORs the payload in place with the repeating key and decodes it as UTF-8. */
    public static String xorDecode(byte[] payload, byte[] key) {
        // buffer is the caller's own array, so the payload is overwritten with the decoded bytes.
        byte[] buffer = payload;
        int payloadLen = payload.length;
        int keyLen = key.length;
        int k = 0;

        // The key index wraps to zero at the key length: a 5-byte payload with a 2-byte key uses
        // key bytes 0,1,0,1,0. An empty payload gives an empty string, while an empty key with a
        // non-empty payload throws ArrayIndexOutOfBoundsException at key[0].
        for(int i = 0; i < payloadLen; ++i) {
            if (k >= keyLen) {
                k = 0;
            }

            buffer[i] = (byte)(buffer[i] ^ key[k]);
            ++k;
        }

        Charset charset = StandardCharsets.UTF_8;
        String decoded = new String(payload, charset);
        return decoded;
    }
}
