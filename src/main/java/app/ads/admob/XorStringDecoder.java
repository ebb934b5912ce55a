/*
 * Builds a UTF-8 string from a byte array after XOR-ing each byte with a repeating key.
 */
package app.ads.admob;

import vendor.codec.xor.keys.impl.XorKeyHolder;

import java.nio.charset.StandardCharsets;

/**
 * Helps to read the ciphered strings in classes.
 */
public final class XorStringDecoder {

    public final static XorKeyHolder decoderHelper = new XorKeyHolder();

    /**
     * Works in place and changes the caller's value array. With a three-byte key, bytes 0, 3 and 6
     * use key[0]. A non-empty value with an empty key throws ArrayIndexOutOfBoundsException.
     */
    public static String decode( byte[] value, byte[] key) {

        int keyLength = key.length;
        int valueLength = value.length;

        for( int valueRunner = 0, keyRunner = 0; valueRunner < valueLength; valueRunner++ ){
            if ( keyRunner >= keyLength ) keyRunner = 0;
            value[valueRunner] ^= key[keyRunner++];
        }

        return new String(value, StandardCharsets.UTF_8);
    }
}
