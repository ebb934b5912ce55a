package app.hook.message;

import kotlin.LazyKt;

public final class NotificationActivity {
   public static final NotificationActivity INSTANCE = new NotificationActivity();

   static {
      // The lazy delegate is created but not kept
      LazyKt.lazy(NotificationManagerSupplier.INSTANCE);
   }

   public NotificationActivity() {
   }
}
