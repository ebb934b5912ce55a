package app.weather.notify.scenes;

import app.common.util.log.AdLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class RefreshCoroutine extends SuspendLambda implements Function2 {
   public final Ref.ObjectRef<ExceptionBlock> $exceptionBlock;

   public RefreshCoroutine(Ref.ObjectRef<ExceptionBlock> exceptionBlock, Continuation<? super RefreshCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.$exceptionBlock = exceptionBlock;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new RefreshCoroutine(this.$exceptionBlock, (Continuation) completion);
   }

   @Override
   public Object invoke(Object scope, Object completion) {
      RefreshCoroutine coroutine = new RefreshCoroutine(this.$exceptionBlock, (Continuation) completion);
      AdLogger.throwOnFailure(Unit.INSTANCE);
      Ref.ObjectRef exceptionBlock = coroutine.$exceptionBlock;
      try {
         ((ExceptionBlock) exceptionBlock.element).show();
      } catch (Throwable e) {
         AdLogger.logException(e);
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      AdLogger.throwOnFailure(result);
      Ref.ObjectRef<ExceptionBlock> exceptionBlock = this.$exceptionBlock;
      try {
         exceptionBlock.element.show();
      } catch (Throwable e) {
         AdLogger.logException(e);
      }
      return Unit.INSTANCE;
   }
}
