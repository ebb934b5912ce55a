/*
 * Decodes byte arrays into strings by XOR-ing each byte with a repeating key and reading the
 * result as UTF-8.
 */
package app.weather.ui;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class XorCipher {
    public static final XorKeyHolder cipher = new XorKeyHolder();

    /**
     * Just a "xor" to decrypt a set of strings
     */
    public static String xorDecode(byte[] data, byte[] key) {

        // The input array itself is overwritten, so decoding the same array twice turns it back
        // into the encoded bytes.
        final byte[] stringialLen = data;
        int xorLen = stringialLen.length;
        int keyLen = key.length;

        for (int i = 0, j = 0; i < xorLen; ++i, ++j) {
            if (j >= keyLen) {
                j = 0;
            }
            stringialLen[i] ^= key[j];
        }
        Charset charset = StandardCharsets.UTF_8;
        return new String(stringialLen, charset);
    }
}
