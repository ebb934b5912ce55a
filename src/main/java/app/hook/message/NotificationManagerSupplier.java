/*
 * Supplies a NotificationManagerCompat for the application object from AppGlobals.getApp(),
 * packaged as a zero-argument Kotlin function. The shared INSTANCE lets it be handed to a lazy
 * initializer, which calls invoke only when the value is first needed.
 */
package app.hook.message;

import androidx.core.app.NotificationManagerCompat;

import app.listeners.AppGlobals;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationManagerSupplier extends Lambda<NotificationManagerCompat> implements Function0<NotificationManagerCompat> {
   public static final NotificationManagerSupplier INSTANCE = new NotificationManagerSupplier();

   public NotificationManagerSupplier() {
      // The arity passed to Lambda is 0 because invoke takes no arguments.
      super(0);
   }

   @Override
   public final NotificationManagerCompat invoke() {
      return NotificationManagerCompat.from(AppGlobals.getApp());
   }
}
