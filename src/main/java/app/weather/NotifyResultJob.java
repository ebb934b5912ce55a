/*
 * Coroutine body that delivers a code and forecast to a forecast callback. ForecastLoader and
 * ForecastMergeCallback launch it in MainScope when they are off the main thread, so the callback
 * runs there.
 */
package app.weather;

import com.telvivo.weather.model.ResponseWeatherForecast;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotifyResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Integer, ResponseWeatherForecast, Unit> $callback;
    /**
     * Code to report; the forecast paths that launch it pass 201.
     */
    public final Integer $code;
    public final ResponseWeatherForecast $forecast;

    public NotifyResultJob(Function2<? super Integer, ? super ResponseWeatherForecast, Unit> function2, Integer num, ResponseWeatherForecast responseWeatherForecast, Continuation<? super NotifyResultJob> continuation) {
        super(2, (Continuation) continuation);
        this.$callback = (Function2<Integer, ResponseWeatherForecast, Unit>) function2;
        this.$code = num;
        this.$forecast = responseWeatherForecast;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new NotifyResultJob(this.$callback, this.$code, this.$forecast, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // invoke calls the callback directly on a fresh copy rather than through invokeSuspend.
        // Either way, the captured code and forecast are delivered once.
        NotifyResultJob job = new NotifyResultJob(this.$callback, this.$code, this.$forecast, (Continuation) continuation);
        ResultKt.throwOnFailure(Unit.INSTANCE);
        job.$callback.invoke(job.$code, job.$forecast);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown here, and the callback is not called.
        ResultKt.throwOnFailure(obj);
        this.$callback.invoke(this.$code, this.$forecast);
        return Unit.INSTANCE;
    }
}
