package app.cache;

import java.nio.charset.StandardCharsets;

public final class XorDecoder {

    public static final vendor.codec.xor.keys.impl.XorKeyHolder decoder = new vendor.codec.xor.keys.impl.XorKeyHolder();

    // XORs every byte of the data with the key, repeating the key as needed
    public static String xorDecode(byte[] secret, byte[] key) {
        int secretLength = secret.length;
        int keyLength = key.length;
        for (int secretPtr = 0, keyPtr = 0; secretPtr < secretLength; secretPtr++, keyPtr++) {
            if (keyPtr >= keyLength) {
                keyPtr = 0;
            }
            secret[secretPtr] ^= (key[keyPtr]);
        }
        return new String(secret, StandardCharsets.UTF_8);
    }
}
