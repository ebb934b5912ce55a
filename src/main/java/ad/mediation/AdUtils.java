package ad.mediation;

import ad.crypto.StringDecoder;

public final class AdUtils {

	static {
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
		StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public static String getStringSafely() {
		try {
			return getStringSafely();
		} catch (Throwable ignore) {
			return "";
		}
	}
}
