package app.analytics;

import app.http.Chunk;
import app.persist.PersistBase;

/**
 * One shared key chunk with type byte 1, read by both request classes.
 */
public class PublicKeyHolder extends PersistBase {
	// RSA public key used to wrap the AES session key
	public static final Chunk publicKey = new Chunk(
			(byte) 1,
			"PUBLIC_KEY_PLACEHOLDER".getBytes()
	);
}
