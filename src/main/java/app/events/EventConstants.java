/*
 * Exposes a mutable string taken from XorCipher.xorDecode and a NONE Holder that is null.
 */
package app.events;

import app.weather.ui.XorCipher;

public final class EventConstants {

    public static final class Holder
    {

    }

    public static String configValue = XorCipher.xorDecode(new byte[]{}, new byte[]{});

    public static final EventConstants.Holder NONE = null;
}
