/*
 * Supplies the WindowManager system service, looked up from the application context by a decoded
 * service name, as the lazy value for FloatingScenesWindow. A null lookup raises
 * NullPointerException instead of returning null.
 */
package app.weather.notify.scenes;

import android.view.WindowManager;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WindowManagerProvider extends Lambda implements Function0 {

    public static final WindowManagerProvider INSTANCE = new WindowManagerProvider();

    public WindowManagerProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        Object systemService = AppGlobals.getApp()
                .getSystemService(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        if (systemService == null) {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        // The cast throws ClassCastException if the named service is not a WindowManager.
        return (WindowManager) systemService;
    }
}
