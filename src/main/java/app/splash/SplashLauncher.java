/*
 * A coroutine body that runs the splash progress wait on the IO dispatcher and then moves on past
 * the splash screen. It runs a SplashProgressWaiter with the same city name, delay and activity
 * inside withContext, and calls SplashActivity.continueAfterSplash(activity, false) when that wait
 * returns. It works as a state machine: label 0 starts the wait and label 1 resumes after it.
 */
package app.splash;

import com.evtetor.weather.splash.SplashActivity;

import app.weather.ui.XorCipher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class SplashLauncher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   /**
    * Resume point: 0 before the wait starts and 1 once it has been launched; any other value
    * throws.
    */
   public int label;
   public final String cityName;
   public final long delayMillis;
   public final SplashActivity activity;
   public SplashLauncher(String cityName, long delayMillis, SplashActivity activity, Continuation<? super SplashLauncher> $completion) {
      super(2, (Continuation) $completion);
      this.cityName = cityName;
      this.delayMillis = delayMillis;
      this.activity = activity;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
      // Builds a fresh copy with the same arguments, so each invocation runs its own state machine
      // from label 0.
      return (Continuation<Unit>) (Continuation) (new SplashLauncher(this.cityName, this.delayMillis, this.activity, (Continuation) $completion));
   }

   @Override
   public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
      // Starts the new copy with Unit as its initial result, so it enters case 0.
      return ((SplashLauncher) (Continuation) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure($result);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            SplashProgressWaiter waiter = new SplashProgressWaiter(this.cityName, this.delayMillis, this.activity, (Continuation)null);
            // label is set to 1 before withContext, so that if the call suspends, the later resume
            // goes to case 1 and does not start a second wait.
            this.label = 1;
            if (BuildersKt.withContext(dispatcher, (Function2)waiter, (Continuation)this) == suspended) {
               return suspended;
            }
            break;
         case 1:
            // Rethrows a failure from the waiter, so continueAfterSplash is not reached when the
            // wait failed.
            ResultKt.throwOnFailure($result);
            break;
         default:
            throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      }

      // Runs only after withContext has returned, either at once or after resuming, and back in
      // this coroutine's own context instead of IO.
      SplashActivity.continueAfterSplash(this.activity, false);
      return Unit.INSTANCE;
   }
}
