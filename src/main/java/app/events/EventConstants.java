package app.events;

import app.strings.XorDecoder;

public final class EventConstants {

    public static final class Holder
    {

    }

    public static String configValue = XorDecoder.xor(new byte[]{}, new byte[]{});

    public static final EventConstants.Holder NONE = null;
}
