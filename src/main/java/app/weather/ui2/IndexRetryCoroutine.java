/*
 * After an 800 ms delay, retries the daily index fetch with one fewer retry. When no retries are
 * left, it logs a duration event for the last response code and then publishes null to the
 * callback and to dailyIndexLiveData. It has the same suspend lambda layout as the forecast retry:
 * create copies the captured values, invoke runs the copy, and invokeSuspend branches on the
 * label.
 */
package app.weather.ui2;

import com.telvivo.weather.model.ResponseDailyIndex;

import app.weather.ui.XorCipher;

import app.startup.AnalyticsEventsKt;

import kotlin.ResultKt;
import kotlinx.coroutines.DelayKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class IndexRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final int $retryCount;
    public final ForecastViewModel this$0;
    public final String $cityKey;
    public final Function1<ResponseDailyIndex, Unit> $callback;
    /**
     * The code from the failed attempt that led here. It is read only when no retries remain.
     */
    public final Integer $responseCode;
    public final long $startTime;

    public IndexRetryCoroutine(int i, ForecastViewModel iVar, String str, Function1<? super ResponseDailyIndex, Unit> function1, Integer num, long j2, Continuation<? super IndexRetryCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$retryCount = i;
        this.this$0 = iVar;
        this.$cityKey = str;
        this.$callback = (Function1<ResponseDailyIndex, Unit>) function1;
        this.$responseCode = num;
        this.$startTime = j2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new IndexRetryCoroutine(this.$retryCount, this.this$0, this.$cityKey, this.$callback, this.$responseCode, this.$startTime, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((IndexRetryCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            // The label is set before the delay, so a resumed call takes the else branch, checks
            // the result and falls through to the retry check.
            this.label = 1;
            if (DelayKt.delay(800L, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            if (i != 1) {
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            ResultKt.throwOnFailure(obj);
        }
        int i2 = this.$retryCount;
        if (i2 > 0) {
            // With retryCount 3, fetchNews is called with 2. The start time is not passed on, so
            // it is used only here, when giving up.
            ForecastViewModel.access$fetchNews(this.this$0, this.$cityKey, i2 - 1, this.$callback);
        } else {
            Integer num = this.$responseCode;
            // A code of 500 logs an event tagged "500", and a null code logs "null". A code of 201
            // logs nothing.
            if (num == null || num.intValue() != 201) {
                String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
                long duration = System.currentTimeMillis() - this.$startTime;
                AnalyticsEventsKt.sendDurationEvent(eventName, null, null, null, null, duration, null, null, String.valueOf(this.$responseCode), null, null, null, 3806);
            }
            // The callback gets null before the LiveData, in the same order as the success path in
            // IndexResultHandler.
            Function1<ResponseDailyIndex, Unit> function1 = this.$callback;
            if (function1 != null) {
                function1.invoke(null);
            }
            ForecastViewModel forecastViewModel = this.this$0;
            ForecastViewModel.setOrPostValue(forecastViewModel, forecastViewModel.dailyIndexLiveData, null);
        }
        return Unit.INSTANCE;
    }
}
