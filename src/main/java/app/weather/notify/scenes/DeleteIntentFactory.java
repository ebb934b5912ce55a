/*
 * Builds a broadcast PendingIntent aimed only at this app's own package. The singleton is a
 * no-argument Kotlin function, so it can be called directly for a delete intent or passed to a
 * lazy value.
 */
package app.weather.notify.scenes;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import app.weather.ui.XorCipher;
import app.notify.NotifyIds;
import app.listeners.AppGlobals;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteIntentFactory extends Lambda implements Function0 {

    public static final DeleteIntentFactory INSTANCE = new DeleteIntentFactory();

    public DeleteIntentFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        Application app = AppGlobals.getApp();
        // Each call takes its request code from NotifyIds.nextId(). PendingIntents with different
        // request codes are kept apart, while an equal code with an equal intent would match an
        // existing one.
        int requestCode = NotifyIds.nextId();

        Intent intent = new Intent(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        // Setting the package makes the broadcast explicit, so only receivers in this app get it.
        intent.setPackage(AppGlobals.getApp().getPackageName());

        return PendingIntent.getBroadcast(
                app,
                requestCode,
                intent,
                NotifyIds.getPendingFlags()
        );
    }
}
