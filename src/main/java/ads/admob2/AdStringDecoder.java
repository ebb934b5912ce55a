/*
 * Decodes bytes by XOR with a repeating key, overwriting the input array, and returns them as
 * UTF-8 text.
 */
package ads.admob2;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class AdStringDecoder {
    public static final XorKeyHolder keyHolder = new XorKeyHolder();

    public static String xorDecode(byte[] data, byte[] key) {
        int length = data.length;
        int keyLength = key.length;
        int keyIndex = 0;
        for(int i = 0; i < length; ++i, ++keyIndex) {
            // The key index wraps, so with a 3-byte key, data index 3 reuses key byte 0.
            if(keyIndex >= keyLength) {
                keyIndex = 0;
            }
            data[i] = ((byte)(data[i] ^ key[keyIndex]));
        }

        return new String(data, StandardCharsets.UTF_8);
    }
}
