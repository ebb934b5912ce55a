/*
 * getStringSafely returns its inner call's result, or an empty string when that call throws any
 * Throwable.
 */
package ad.mediation;

import app.weather.ui.XorCipher;

public final class AdUtils {

	static {
		XorCipher.xorDecode(new byte[]{}, new byte[]{});
		XorCipher.xorDecode(new byte[]{}, new byte[]{});
		XorCipher.xorDecode(new byte[]{}, new byte[]{});
	}

	public static String getStringSafely() {
		try {
			return getStringSafely();
		} catch (Throwable ignore) {
			return "";
		}
	}
}
