/*
 * Holds a public static flag and a static initializer that calls XorCipher.xorDecode many times
 * with empty byte arrays when the class is first initialized.
 */
package app.ui.base;

import app.weather.ui.XorCipher;

public final class Lookups {

    /**
     * As a static boolean this starts false, and reading or writing it runs the static block below
     * first if the class is not yet initialized.
     */
    public static boolean enabled;

    // Decoded values are discarded.
    static {
        // Java runs this block once per class loader, on first initialization; if any call throws,
        // initialization fails with ExceptionInInitializerError and later uses of the class fail
        // with NoClassDefFoundError.
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{},
                new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }
}
