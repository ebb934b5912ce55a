package ads.applovin;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class XorStrings {
    public static final XorKeyHolder cipher = new XorKeyHolder();

    // XORs the value in place with the repeating key and reads it as UTF-8
    public static String decode(byte[] value, byte[] key) {
        int valLen = value.length;
        int keyLen = key.length;
        int valPos = 0;
        int keyPos = 0;
        while (valPos < valLen) {
            if (keyPos >= keyLen) {
                keyPos = 0;
            }
            value[valPos] = (byte) (value[valPos] ^ key[keyPos]);
            valPos++;
            keyPos++;
        }
        return new String(value, StandardCharsets.UTF_8);
    }
}
