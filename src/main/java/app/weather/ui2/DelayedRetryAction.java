/*
 * Runs one step of a weather retry loop as a Kotlin coroutine body. It first suspends for 800 ms.
 * If retries remain, it asks the view model to fetch weather again with one fewer retry and the
 * same result callback. Once the count is used up, it sends an analytics action event and reports
 * null to that callback. The label field records whether the delay has already been requested, so
 * a resumed call does not delay twice.
 */
package app.weather.ui2;

import com.telvivo.weather.model.WeatherInfo;

import app.startup.AnalyticsEventsKt;
import app.weather.ui.XorCipher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.DelayKt;

/**
 * Delayed retry: waits 800ms, then retries the fetch with a decremented count,
 * or logs the failure and reports null once no retries remain.
 */
public final class DelayedRetryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resume point: 0 before the delay is requested, 1 after it. Any other value makes
     * invokeSuspend throw IllegalStateException.
     */
    public int label;
    public final int $retryCount;
    public final WeatherViewModel $repository;
    public final Function1<WeatherInfo, Unit> $onResult;

    @SuppressWarnings("unchecked")
    public DelayedRetryAction(int retryCount, WeatherViewModel repository, Function1<? super WeatherInfo, Unit> onResult, Continuation<? super DelayedRetryAction> completion) {
        super(2, (Continuation) completion);
        this.$retryCount = retryCount;
        this.$repository = repository;
        this.$onResult = (Function1<WeatherInfo, Unit>) onResult;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<Unit> create(Object e, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DelayedRetryAction(this.$retryCount, this.$repository, this.$onResult, (Continuation) completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object c0Var, Object obj) {
        // create and invoke each build a fresh instance from the same captured values, so every
        // coroutine start begins with label 0.
        return new DelayedRetryAction(this.$retryCount, this.$repository, this.$onResult, (Continuation) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutine = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            // Resumed after the delay: a failure delivered in the result is rethrown here;
            // otherwise control falls through to the retry decision.
            ResultKt.throwOnFailure(p1);
        } else {
            ResultKt.throwOnFailure(p1);
            // label is set before delay is called so that, if delay suspends, the resumed call
            // takes the state-1 branch instead of delaying again.
            this.label = 1;
            // If delay completes without suspending, execution continues straight to the retry
            // decision in this same call.
            if (DelayKt.delay(800L, this) == coroutine) {
                return coroutine;
            }
        }
        // Example: retryCount 2 fetches again with 1. A later run with 1 would fetch with 0, and a
        // run with 0 logs and reports null. Negative counts also take the null branch.
        if (this.$retryCount > 0) {
            this.$repository.fetchWeather(this.$retryCount - 1, this.$onResult);
        } else {
            String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            String retriesExhausted = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            AnalyticsEventsKt.sendActionEvent(eventName, null, null, retriesExhausted, null, null, null, null, null, 502);
            this.$onResult.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
