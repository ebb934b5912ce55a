/*
 * XOR-decodes a byte array with a repeating key into a UTF-8 string.
 */
package app.ads.codec;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class XorCodec {
    public static final XorKeyHolder decoder = new XorKeyHolder();

    /**
     * Overwrites bArr in place. With a 5-byte input and a 2-byte key, the key indices run
     * 0,1,0,1,0. A non-empty input needs a non-empty key, or bArr2[0] throws.
     */
    public static String xorDecode(byte[] bArr, byte[] bArr2) {
        int length = bArr.length;
        int length2 = bArr2.length;
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            if (i >= length2) {
                i = 0;
            }
            bArr[i2] = (byte) (bArr[i2] ^ bArr2[i]);
            i++;
        }
        return new String(bArr, StandardCharsets.UTF_8);
    }
}
