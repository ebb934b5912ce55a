/*
 * Decodes strings by XOR-ing each byte with a repeating key and reading the result as UTF-8.
 */
package ads.facebook;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class XorStrings {
    public static final XorKeyHolder decoder = new XorKeyHolder();

    public static String xorDecode(byte[] encoded, byte[] key) {
        int length = encoded.length;
        // The encoded array is overwritten in place. With a 2-byte key, bytes 0, 2 and 4 use
        // key[0], and bytes 1, 3 and 5 use key[1].
        int keyLength = key.length;
        int i = 0;
        int j = 0;
        // XOR the data in place with the repeating key
        while (i < length) {
            if (j >= keyLength) {
                j = 0;
            }
            encoded[i] ^= key[j];
            i++;
            j++;
        }
        return new String(encoded, StandardCharsets.UTF_8);
    }

}
