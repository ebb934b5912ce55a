/*
 * Coroutine body that, when run, passes a stored response to a one-argument function and returns
 * Unit. The coroutine machinery calls create to bind a copy to its continuation and then runs
 * invokeSuspend. invokeSuspend rethrows a failed resume result before calling the function.
 */
package app.weather;

import com.telvivo.weather.model.BaseResponse;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResponseSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final BaseResponse response;

    @Override
    public Object invoke(Object value, Object continuation) {
        kotlinx.coroutines.CoroutineScope scoper = (kotlinx.coroutines.CoroutineScope) value;
        Continuation cont = (Continuation) continuation;

        // invoke follows the same path directly: it builds a copy bound to the given continuation
        // and runs the function at once, without suspending.
        ResponseSuspendLambda lambda = new ResponseSuspendLambda(block, response, cont);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        lambda.block.invoke(lambda.response);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);

        this.block.invoke(this.response);
        return Unit.INSTANCE;
    }

    public ResponseSuspendLambda(Function1 function1, BaseResponse response, Continuation continuation) {
        // Arity 2 matches the Function2 shape of a suspend lambda that takes a scope and a
        // continuation.
        super(2, continuation);
        this.block = function1;
        this.response = response;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResponseSuspendLambda(this.block, this.response, continuation);
    }
}
