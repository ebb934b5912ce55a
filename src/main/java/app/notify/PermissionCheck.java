/*
 * Reports whether the app holds one runtime permission, named by a decoded constant, checked
 * against the application context.
 */
package app.notify;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import kotlin.ResultKt;

/**
 * Runtime-permission check.
 */
public final class PermissionCheck {

    public static final boolean hasPermission() {
        try {
            if (ContextCompat.checkSelfPermission(AppGlobals.getApp(),
                    XorCipher.xorDecode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            // Any exception during the check counts as not granted.
            ResultKt.createFailure(throwable);
            return false;
        }
    }
}
