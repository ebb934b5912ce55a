package app.ads.unity;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

/**
 * XOR 解密工具类
 * <p>
 * 用于对运行时加密的字符串进行解密
 */
public final class XorStrings {

    public static final XorKeyHolder cipher = new XorKeyHolder();

    /**
     * XOR 解密函数
     *
     * @param encrypted 加密后的字节数组
     * @param key       密钥
     * @return 解密后的字符串
     */
    public static String decodeXor(byte[] encrypted, byte[] key) {
        int c = encrypted.length;
        int numArray = 0;

        for (int i = 0; i < c; i++) {
            if (numArray >= key.length) {
                numArray = 0;
            }
            // XOR 解密
            encrypted[i] = (byte) (encrypted[i] ^ key[numArray]);
            numArray++;
        }

        return new String(encrypted, StandardCharsets.UTF_8);
    }
}
