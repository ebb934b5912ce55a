/*
 * Stateless one-argument function, shared through INSTANCE. It builds an intent from decoded
 * strings plus the app's package name and starts it from the Application object, then returns
 * Unit.
 */
package app.weather.ui2;

import android.content.Intent;
import android.os.Build;

import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotificationSettingsLambda extends Lambda implements Function1 {

    public static final NotificationSettingsLambda INSTANCE = new NotificationSettingsLambda();

    public NotificationSettingsLambda() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        Intent settingsIntent = new Intent();
        // On API 26 and up the intent gets one extra, the package name; older versions also carry
        // the app's uid.
        if (Build.VERSION.SDK_INT >= 26) {
            settingsIntent.setAction(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            settingsIntent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), AppGlobals.getApp().getPackageName());
        } else {
            settingsIntent.setAction(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            settingsIntent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), AppGlobals.getApp().getPackageName());
            settingsIntent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), AppGlobals.getApp().getApplicationInfo().uid);
        }
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the activity is started from
        // an application context, not an Activity.
        settingsIntent.setFlags(268435456);
        AppGlobals.getApp().startActivity(settingsIntent);
        return Unit.INSTANCE;
    }
}
