package app.hook.message;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.LazyKt;

import logging.AdLogger;

public final class NotificationActivity extends AppCompatActivity {
   public static final NotificationActivity INSTANCE = null;

   static {
      // The lazy delegate is created but not kept
      LazyKt.lazy(NotificationManagerSupplier.INSTANCE);
   }

   public NotificationActivity() {
      AdLogger.initialize();
   }
}
