/*
 * Holds one string constant, produced by XorCipher.xorDecode when the class is first loaded and
 * shared by all readers.
 */
package app.hook.message;

import app.weather.ui.XorCipher;

public final class ConstantsHolder {
   public static final ConstantsHolder INSTANCE = null;
   public static final String TEXT = XorCipher.xorDecode(new byte[]{}, new byte[]{});
}
