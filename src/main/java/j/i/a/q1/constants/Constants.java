package j.i.a.q1.constants;

import app.weather.ui.XorCipher;

public final class Constants {
    public static final Constants INSTANCE = new Constants();
    public static final String storageKey = XorCipher.xorDecode(new byte[]{}, new byte[]{});
}
