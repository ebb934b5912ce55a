/*
 * Utility whose xorDecode XORs each data byte with the key, repeating the key as needed, and reads
 * the bytes as UTF-8.
 */
package app.billing;

import java.nio.charset.StandardCharsets;

import vendor.codec.xor.keys.impl.XorKeyHolder;

/**
 * Decoder utility for obfuscated strings.
 */
public final class XorStrings {
    public static final XorKeyHolder helper = new XorKeyHolder();

    public static String xorDecode(byte[] data, byte[] key) {
        int i = 0;
        int keyIndex = 0;
        while (i < data.length) {
            // The key index wraps around, so a 3-byte key over 5 data bytes uses key bytes 0, 1,
            // 2, 0, 1. The data array is overwritten in place.
            if (keyIndex >= key.length) {
                keyIndex = 0;
            }
            data[i] = (byte) (data[i] ^ key[keyIndex]);
            i++;
            keyIndex++;
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
