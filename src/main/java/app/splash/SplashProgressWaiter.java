/*
 * A suspending loop that advances the splash progress bar until enough time has passed, and cuts
 * the wait short once AdManager reports that an ad can be shown for the city name. Every 10 ms it
 * measures elapsed time from a start timestamp, rechecks ad availability until that check first
 * succeeds, and returns when the elapsed time reaches the target. The start time and the ad flag
 * are saved to fields before each delay, so the loop resumes with the same values.
 */
package app.splash;

import com.evtetor.weather.splash.SplashActivity;

import app.weather.ui.XorCipher;
import app.ui.binding3.SplashBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import ads.core.AdManager;

public final class SplashProgressWaiter extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   /**
    * Start timestamp kept across suspensions; it is set once in case 0 and never advanced.
    */
   public long startMillis;
   /**
    * 0 until an ad is reported showable, then 1 for the rest of the loop.
    */
   public int adLoadedState;
   public int label;
   public final String cityName;
   public final long delayMillis;
   public final SplashActivity activity;
   public SplashProgressWaiter(String cityName, long delayMillis, SplashActivity activity, Continuation<? super SplashProgressWaiter> $completion) {
      super(2, (Continuation) $completion);
      this.cityName = cityName;
      this.delayMillis = delayMillis;
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      return (Continuation<Unit>) (Continuation) (new SplashProgressWaiter(this.cityName, this.delayMillis, this.activity, (Continuation) $completion));
   }

   @Override
   public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
      return ((SplashProgressWaiter) (Continuation) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int adLoaded;
      long elapsedMs;
      switch (this.label) {
         case 0:
            // On the first entry the clock starts now and the ad flag begins as not loaded.
            ResultKt.throwOnFailure($result);
            adLoaded = 0;
            elapsedMs = System.currentTimeMillis();
            break;
         case 1:
            // On resume after a delay, both locals are restored from the fields saved before
            // suspending.
            adLoaded = this.adLoadedState;
            elapsedMs = this.startMillis;
            ResultKt.throwOnFailure($result);
            break;
         default:
            throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      }

      // Updates the progress bar until the delay has passed, or 2 s once an ad can be shown
      while(true) {
         long currentElapsed = System.currentTimeMillis() - elapsedMs;
         if (adLoaded == 0) {
            // Once true, the flag is never rechecked, so the shortened target stays in place even
            // if the ad later becomes unavailable.
            adLoaded = AdManager.getInstance().canShowAd(this.cityName) ? 1 : 0;
         }

         long targetDelay = this.delayMillis;
         if (adLoaded != 0) {
            // Example: with delayMillis 5000, if an ad becomes showable at 1 s, the loop returns
            // on the first pass after 2 s; if it becomes showable at 3 s, it returns on that same
            // pass.
            targetDelay = 2000L;
         }

         if (currentElapsed >= targetDelay) {
            return Unit.INSTANCE;
         }

         SplashBinding binding = this.activity.binding;
         // A null binding means the activity's late-initialized binding was never set, and this
         // throws UninitializedPropertyAccessException instead of drawing.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
         }

         // Sets the scale to 0 to 1000 on every pass, so the progress value below is in
         // thousandths.
         binding.progressBar.setMax(1000);
         binding = this.activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
         }

         // Progress is always scaled by delayMillis, even when an ad shortens the target. Example:
         // delayMillis 3000 and 1500 ms elapsed gives 1500*1000/3000 = 500, half full; with
         // delayMillis 5000 and an ad, the bar stops near 400.
         binding.progressBar.setProgress((int)(currentElapsed * 1000 / this.delayMillis));
         // Saved before delay because a suspended delay resumes through invokeSuspend with label
         // 1, which reloads these values.
         this.startMillis = elapsedMs;
         this.adLoadedState = adLoaded;
         this.label = 1;
         // Pauses 10 ms between updates. If delay completes without suspending, the loop simply
         // continues.
         if (DelayKt.delay(10L, (Continuation)this) == suspended) {
            break;
         }
      }

      // Reached only when delay suspended. Returning the marker gives control back until the
      // coroutine is resumed.
      return suspended;
   }
}
