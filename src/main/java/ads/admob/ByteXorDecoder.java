package ads.admob;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class ByteXorDecoder {
    public static final XorKeyHolder decoderHelper = new XorKeyHolder();

    /**
     * XORs {@code data} in place with the repeating {@code key} and decodes the result as UTF-8.
     */
    public static String decode(byte[] data, byte[] key) {
        int dataLength = data.length;
        final int keyLength = key.length;

        for (int i = 0, k = 0; i < dataLength; i++, k++) {
            if (k >= keyLength) {
                k = 0;
            }
            data[i] = (byte) (data[i] ^ key[k]);
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
