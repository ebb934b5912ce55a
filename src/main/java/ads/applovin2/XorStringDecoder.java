/*
 * Decodes byte arrays into strings by XORing each byte with a repeating key and reading the result
 * as UTF-8.
 */
package ads.applovin2;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class XorStringDecoder {

    public static final XorKeyHolder decoder = new XorKeyHolder();

    // XORs the buffer in place with the repeating key and reads the result as UTF-8.
    public static String decode(byte[] buffer, byte[] keyBuffer) {
        int length = buffer.length;
        int keyLength = keyBuffer.length;
        int i = 0;
        int keyIndex = 0;
        while (i < length) {
            // Wraps the key index, e.g. with a 3-byte key the buffer bytes 0, 1, 2, 3 use key
            // bytes 0, 1, 2, 0. A non-empty buffer with an empty key reaches keyBuffer[0] and
            // throws ArrayIndexOutOfBoundsException.
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            buffer[i] ^= keyBuffer[keyIndex];
            i++;
            keyIndex++;
        }
        Charset charset = StandardCharsets.UTF_8;
        return new String(buffer, charset);
    }
}
