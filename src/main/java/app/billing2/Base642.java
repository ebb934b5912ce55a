/*
 * Converts between byte arrays and standard Base64 text using the alphabet A–Z, a–z, 0–9, '+', '/'
 * with '=' padding. A static initializer fills two lookup tables once: one from character code to
 * 6-bit value, one from 6-bit value to character. encode packs each 3 input bytes into 4
 * characters and pads the tail. decode strips whitespace, checks that the length is a multiple of
 * 4 and validates every character. It rebuilds the bytes and signals any malformed input by
 * returning null rather than throwing.
 */
package app.billing2;

/**
 * Base64 编解码
 */
public final class Base642 {
    /**
     * Despite its name, this maps a character code (0–127) to its 6-bit Base64 value, or -1 if the
     * character is not in the alphabet; decode and isBase64Char read it.
     */
    public static final byte[] ENCODE_TABLE = new byte[128];
    /**
     * Despite its name, this maps a 6-bit value (0–63) to its alphabet character; only encode
     * reads it.
     */
    public static final char[] DECODE_TABLE = new char[64];

    static {
        // Every slot starts at -1 so that any character not assigned below, including '=', is
        // rejected by isBase64Char.
        for (int i = 0; i < 128; i++) {
            ENCODE_TABLE[i] = -1;
        }
        // Codes 65–90 ('A'–'Z') get values 0–25, then lowercase gets 26–51, digits get 52–61, '+'
        // gets 62 and '/' gets 63.
        for (int i = 90; i >= 65; i--) {
            ENCODE_TABLE[i] = (byte) (i - 65);
        }
        for (int i = 122; i >= 97; i--) {
            ENCODE_TABLE[i] = (byte) ((i - 97) + 26);
        }
        for (int i = 57; i >= 48; i--) {
            ENCODE_TABLE[i] = (byte) ((i - 48) + 52);
        }
        ENCODE_TABLE[43] = 62;
        ENCODE_TABLE[47] = 63;
        // Fills the inverse table in the same order, so DECODE_TABLE[ENCODE_TABLE[c]] == c for
        // every alphabet character.
        for (int i = 0; i <= 25; i++) {
            DECODE_TABLE[i] = (char) (i + 65);
        }
        int i = 26;
        int k = 0;
        while (i <= 51) {
            DECODE_TABLE[i] = (char) (k + 97);
            i++;
            k++;
        }
        int i2 = 52;
        int k2 = 0;
        while (i2 <= 61) {
            DECODE_TABLE[i2] = (char) (k2 + 48);
            i2++;
            k2++;
        }
        DECODE_TABLE[62] = '+';
        DECODE_TABLE[63] = '/';
    }

    public static boolean isBase64Char(char c) {
        // The c < 128 check must come first, because ENCODE_TABLE has only 128 entries and a
        // larger char would index past its end.
        return c < 128 && ENCODE_TABLE[c] != -1;
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }

    /**
     * Null input gives null and an empty array gives "". Otherwise the output length is 4 per full
     * 3-byte group plus 4 for any remainder; for example, 4 bytes give 32 bits, 1 full group plus
     * remainder 8, so 8 characters.
     */
    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int numberBits = data.length * 8;
        if (numberBits == 0) {
            return "";
        }
        int remainderBits = numberBits % 24;
        int encodedLen = (numberBits / 24) * 4;
        if (remainderBits != 0) {
            encodedLen += 4;
        }
        char[] encoded = new char[encodedLen];
        int encodedIndex = 0;
        int i = 0;
        // Worked example: bytes 77, 97, 110 give indexes 19, 22, 5 and 46, which produce "TWFu".
        for (int trip = 0; trip < numberBits / 24; trip++) {
            byte b1 = data[i];
            byte b2 = data[i + 1];
            byte b3 = data[i + 2];
            i += 3;
            byte b4 = (byte) (b2 & 15);
            byte b5 = (byte) (b1 & 3);
            // A right shift of a negative byte sign-extends, so the XOR clears the copied high
            // bits; for 0xFF, (-1 >> 2) ^ 192 truncates to 63, matching an unsigned shift.
            byte b6 = (byte) ((b1 & -128) == 0 ? b1 >> 2 : (b1 >> 2) ^ 192);
            byte b7 = (byte) ((b2 & -128) == 0 ? b2 >> 4 : (b2 >> 4) ^ 240);
            byte b8 = (byte) ((b3 & -128) == 0 ? b3 >> 6 : (b3 >> 6) ^ 252);
            int encodedIndex2 = encodedIndex + 1;
            encoded[encodedIndex] = DECODE_TABLE[b6];
            int encodedIndex3 = encodedIndex2 + 1;
            encoded[encodedIndex2] = DECODE_TABLE[(b5 << 4) | b7];
            int encodedIndex4 = encodedIndex3 + 1;
            encoded[encodedIndex3] = DECODE_TABLE[(b4 << 2) | b8];
            encoded[encodedIndex4] = DECODE_TABLE[b3 & 63];
            encodedIndex = encodedIndex4 + 1;
        }
        // With one leftover byte, two characters carry its 8 bits (the last 4 bits are zero) and
        // two '=' follow; byte 77 becomes "TQ==".
        if (remainderBits == 8) {
            byte b12 = data[i];
            byte b52 = (byte) (b12 & 3);
            byte b62 = (byte) ((b12 & -128) == 0 ? b12 >> 2 : (b12 >> 2) ^ 192);
            int encodedIndex5 = encodedIndex + 1;
            encoded[encodedIndex] = DECODE_TABLE[b62];
            int encodedIndex6 = encodedIndex5 + 1;
            encoded[encodedIndex5] = DECODE_TABLE[b52 << 4];
            encoded[encodedIndex6] = '=';
            encoded[encodedIndex6 + 1] = '=';
        } else if (remainderBits == 16) {
            // With two leftover bytes, three characters carry their 16 bits (the last 2 bits are
            // zero) and a single '=' follows.
            byte b13 = data[i];
            byte b22 = data[i + 1];
            byte b42 = (byte) (b22 & 15);
            byte b53 = (byte) (b13 & 3);
            byte b63 = (byte) ((b13 & -128) == 0 ? b13 >> 2 : (b13 >> 2) ^ 192);
            byte b72 = (byte) ((b22 & -128) == 0 ? b22 >> 4 : (b22 >> 4) ^ 240);
            int encodedIndex7 = encodedIndex + 1;
            encoded[encodedIndex] = DECODE_TABLE[b63];
            int encodedIndex8 = encodedIndex7 + 1;
            encoded[encodedIndex7] = DECODE_TABLE[(b53 << 4) | b72];
            encoded[encodedIndex8] = DECODE_TABLE[b42 << 2];
            encoded[encodedIndex8 + 1] = '=';
        }
        return new String(encoded);
    }

    /**
     * Null gives null; whitespace-only or empty text gives an empty array. Any length not
     * divisible by 4 after stripping, or any bad character or bad padding, gives null.
     */
    public static byte[] decode(String input) {
        int paddingCount = 0;
        int index = 0;
        if (input == null) {
            return null;
        }
        char[] charArray = input.toCharArray();
        if (charArray == null) {
            paddingCount = 0;
        } else {
            // Compacts the array in place, dropping only space, CR, LF and tab. paddingCount
            // serves here as the whitespace flag, and index ends as the count of kept characters.
            for (char c : charArray) {
                if (c == ' ' || c == '\r' || c == '\n' || c == '\t') {
                    paddingCount = 1;
                } else {
                    paddingCount = 0;
                }
                if (paddingCount == 0) {
                    charArray[index] = c;
                    index++;
                }
            }
        }
        int sIndex = index;
        if (sIndex % 4 != 0) {
            return null;
        }
        int numberTriples = sIndex / 4;
        if (numberTriples == 0) {
            return new byte[0];
        }
        // Sized for full 3-byte groups; a padded last quartet makes the method return a shorter
        // copy instead.
        byte[] decodedData = new byte[numberTriples * 3];
        index = 0;
        int d2 = 0;
        // Every quartet but the last must be four alphabet characters, so '=' anywhere before the
        // final quartet yields null.
        for (int i = 0; i < numberTriples - 1; i++) {
            int i2 = d2 + 1;
            char char1 = charArray[d2];
            if (!isBase64Char(char1)) {
                return null;
            }
            int i3 = i2 + 1;
            char char2 = charArray[i2];
            if (!isBase64Char(char2)) {
                return null;
            }
            int i4 = i3 + 1;
            char char3 = charArray[i3];
            if (!isBase64Char(char3)) {
                return null;
            }
            d2 = i4 + 1;
            char char4 = charArray[i4];
            if (!isBase64Char(char4)) {
                return null;
            }
            byte b1 = ENCODE_TABLE[char1];
            byte b2 = ENCODE_TABLE[char2];
            byte b3 = ENCODE_TABLE[char3];
            byte b4 = ENCODE_TABLE[char4];
            int index2 = index + 1;
            // Values are 0–63, so the shifts are sign-safe; the byte cast drops bits above the low
            // 8, such as the top bits of b1 << 2.
            decodedData[index] = (byte) ((b1 << 2) | (b2 >> 4));
            int index3 = index2 + 1;
            decodedData[index2] = (byte) (((b2 & 15) << 4) | ((b3 >> 2) & 15));
            index = index3 + 1;
            decodedData[index3] = (byte) ((b3 << 6) | b4);
        }
        // The last quartet is handled separately because only it may end in one or two '='.
        int d22 = d2 + 1;
        char c1 = charArray[d2];
        if (!isBase64Char(c1)) {
            return null;
        }
        int d23 = d22 + 1;
        char c2 = charArray[d22];
        if (!isBase64Char(c2)) {
            return null;
        }
        byte b12 = ENCODE_TABLE[c1];
        byte b22 = ENCODE_TABLE[c2];
        char c3 = charArray[d23];
        char c4 = charArray[d23 + 1];
        // No padding: the last three bytes fill the buffer exactly, and the full decodedData is
        // returned below.
        if (isBase64Char(c3) && isBase64Char(c4)) {
            byte b32 = ENCODE_TABLE[c3];
            byte b42 = ENCODE_TABLE[c4];
            int index4 = index + 1;
            decodedData[index] = (byte) ((b12 << 2) | (b22 >> 4));
            decodedData[index4] = (byte) (((b22 & 15) << 4) | ((b32 >> 2) & 15));
            decodedData[index4 + 1] = (byte) (b42 | (b32 << 6));
        } else if (isPadding(c3) && isPadding(c4)) {
            // For "xx==" the second value's low 4 bits must be zero, or null is returned; "TQ=="
            // gives 19 and 16, and (19 << 2) | (16 >> 4) = 77. Here index equals fullLength.
            if ((b22 & 15) != 0) {
                return null;
            }
            int fullLength = (numberTriples - 1) * 3;
            byte[] tmp = new byte[fullLength + 1];
            System.arraycopy(decodedData, 0, tmp, 0, fullLength);
            tmp[index] = (byte) ((b12 << 2) | (b22 >> 4));
            return tmp;
        } else if (isPadding(c3) || !isPadding(c4)) {
            return null;
        } else {
            byte b33 = ENCODE_TABLE[c3];
            // For "xxx=" the third value's low 2 bits must be zero; the result keeps two bytes.
            if ((b33 & 3) != 0) {
                return null;
            }
            int fullLength = (numberTriples - 1) * 3;
            byte[] tmp2 = new byte[fullLength + 2];
            System.arraycopy(decodedData, 0, tmp2, 0, fullLength);
            tmp2[index] = (byte) ((b12 << 2) | (b22 >> 4));
            tmp2[index + 1] = (byte) (((b33 >> 2) & 15) | ((b22 & 15) << 4));
            return tmp2;
        }
        return decodedData;
    }
}
