/*
 * Coroutine body that calls a daily index callback once with a fixed code and response.
 * DailyIndexCallback and DailyIndexLoader launch it in MainScope so the call happens on the main
 * thread.
 */
package app.weather;

import com.telvivo.weather.model.ResponseDailyIndex;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DailyIndexDelivery extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Integer, ResponseDailyIndex, Unit> $callback;
    /**
     * Code to report; it can be null when a 2xx reply had no body.
     */
    public final Integer $code;
    public final ResponseDailyIndex $response;

    public DailyIndexDelivery(Function2<? super Integer, ? super ResponseDailyIndex, Unit> function2, Integer num, ResponseDailyIndex responseDailyIndex, Continuation<? super DailyIndexDelivery> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = (Function2<Integer, ResponseDailyIndex, Unit>) function2;
        this.$code = num;
        this.$response = responseDailyIndex;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DailyIndexDelivery(this.$callback, this.$code, this.$response, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // invoke calls the callback directly on a fresh copy instead of going through
        // invokeSuspend. Either way, the captured code and response are delivered once.
        DailyIndexDelivery delivery = new DailyIndexDelivery(this.$callback, this.$code, this.$response, (Continuation) continuation);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        delivery.$callback.invoke(delivery.$code, delivery.$response);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, and the callback is then not called.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke(this.$code, this.$response);
        return Unit.INSTANCE;
    }
}
