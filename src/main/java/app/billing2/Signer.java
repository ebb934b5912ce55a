/*
 * Signs a string with a Base64-encoded PKCS#8 private key and returns the signature
 * Base64-encoded, or null if any step fails.
 */
package app.billing2;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import app.billing.XorStrings;

public final class Signer {
    public static final String ALGORITHM = XorStrings.xorDecode(new byte[]{}, new byte[]{});

    public static String sign(final String raw, final String key) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base642.decode(key));

            KeyFactory keyFactory = KeyFactory.getInstance(XorStrings.xorDecode(new byte[]{}, new byte[]{}));
            PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

            Signature signature = Signature.getInstance(ALGORITHM);
            signature.initSign(privateKey);

            // getBytes uses the platform default charset, so the verifying side must encode the
            // raw string the same way or the signature will not match.
            byte[] input = raw.getBytes();
            signature.update(input);

            byte[] signed = signature.sign();

            return Base642.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers must check for null: a bad key, an unknown algorithm or a signing error all end
        // here after the stack trace is printed.
        return null;
    }
}
