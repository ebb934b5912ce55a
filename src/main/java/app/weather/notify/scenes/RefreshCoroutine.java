/*
 * Shows a notification action when the coroutine runs. The action is held in a shared
 * Ref.ObjectRef, and any Throwable from show() is swallowed, so the coroutine still finishes with
 * Unit.
 */
package app.weather.notify.scenes;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * This holder is shared with whoever created it, and element is read only when the body runs,
    * so whatever action was assigned last is the one shown.
    */
   public final Ref.ObjectRef<NotifyAction> $exceptionBlock;

   public RefreshCoroutine(Ref.ObjectRef<NotifyAction> exceptionBlock, Continuation<? super RefreshCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.$exceptionBlock = exceptionBlock;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Every copy made here reuses the same holder, so all copies show the same action.
      return (Continuation<Unit>) (Continuation) new RefreshCoroutine(this.$exceptionBlock, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      // This path runs the show-and-swallow body directly on a fresh copy instead of going through
      // invokeSuspend.
      RefreshCoroutine coroutine = new RefreshCoroutine(this.$exceptionBlock, (Continuation) completion);
      ResultKt.throwOnFailure(Unit.INSTANCE);
      Ref.ObjectRef exceptionBlock = coroutine.$exceptionBlock;
      try {
         ((NotifyAction) exceptionBlock.element).show();
      } catch (Throwable e) {
         ResultKt.createFailure(e);
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // If the resumed result is a failure, it is rethrown here before show() is ever called.
      ResultKt.throwOnFailure(result);
      Ref.ObjectRef<NotifyAction> exceptionBlock = this.$exceptionBlock;
      try {
         exceptionBlock.element.show();
      } catch (Throwable e) {
         // The failure value is built and discarded, so an exception from show() never reaches the
         // caller.
         ResultKt.createFailure(e);
      }
      return Unit.INSTANCE;
   }
}
