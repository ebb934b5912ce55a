/*
 * Runs an XorCipher.xorDecode call once, when the class loads, and discards the result; it also
 * exposes a singleton INSTANCE.
 */
package app.hook.message;

import app.weather.ui.XorCipher;

public final class StaticInitHolder {
   public static final StaticInitHolder INSTANCE = new StaticInitHolder();

   static {
      XorCipher.xorDecode(new byte[]{}, new byte[]{});
   }
}
