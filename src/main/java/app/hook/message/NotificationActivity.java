package app.hook.message;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.LazyKt;

public final class NotificationActivity extends AppCompatActivity {
   public static final NotificationActivity INSTANCE = new NotificationActivity();

   static {
      // The lazy delegate is created but not kept
      LazyKt.lazy(NotificationManagerSupplier.INSTANCE);
   }

   public NotificationActivity() {
   }
}
