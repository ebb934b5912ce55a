package ads.vungle;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class ByteXorDecoder {

    /**
     * XORs the data in place with the repeating key and decodes the result as UTF-8.
     */
    public static String xorDecode(byte[] originBytes, byte[] keyBytes) {
        int dataLength = originBytes.length;
        int keyLength = keyBytes.length;
        int index = 0;
        int keyIndex = 0;
        while (index < dataLength) {
            if (keyIndex >= keyLength) {
                keyIndex = 0;
            }
            originBytes[index] ^= keyBytes[keyIndex];
            index++;
            keyIndex++;
        }
        return new String(originBytes, StandardCharsets.UTF_8);
    }

    public static final XorKeyHolder instance = new XorKeyHolder();
}
