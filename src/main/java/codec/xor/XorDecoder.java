package codec.xor;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

public final class XorDecoder {

	public static final XorKeyHolder instance = new XorKeyHolder();
	
	// XORs source in place with the key, repeating the key as needed
	public static String xorDecode(byte[] source, byte[] key) {
		int sourceLen = source.length;
		int keyLen = key.length;

		for (int i = 0, j = 0; i < sourceLen; i++, j++) {
			if (j >= keyLen) {
				j = 0;
			}

			source[i] = (byte) (source[i] ^ key[j]);
		}
		return new String(source, StandardCharsets.UTF_8);
	}
}
