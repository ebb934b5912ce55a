/*
 * Waits 800 ms, then either retries a forecast fetch with one fewer retry or, when none are left,
 * reports failure. Failure is reported by passing null to the optional callback and then to the
 * LiveData. The class is a suspend lambda state machine: create copies the captured arguments into
 * a fresh instance bound to a continuation, and invoke runs that instance. invokeSuspend then
 * resumes according to its label.
 */
package app.weather.ui2;

import androidx.lifecycle.MutableLiveData;

import com.telvivo.weather.model.ResponseWeatherForecast;

import app.weather.ui.XorCipher;

import kotlin.ResultKt;
import kotlinx.coroutines.DelayKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ForecastRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The label is 0 before the delay and 1 after it. invokeSuspend rejects any other value.
     */
    public int label;
    public final int $retryCount;
    public final ForecastViewModel this$0;
    public final String $cityKey;
    public final boolean $isMetric;
    public final String $language;
    public final MutableLiveData<ResponseWeatherForecast> $liveData;
    public final Function1<ResponseWeatherForecast, Unit> $callback;

    public ForecastRefreshCoroutine(int i, ForecastViewModel iVar, String str, boolean z, String str2, MutableLiveData<ResponseWeatherForecast> mutableLiveData, Function1<? super ResponseWeatherForecast, Unit> function1, Continuation<? super ForecastRefreshCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$retryCount = i;
        this.this$0 = iVar;
        this.$cityKey = str;
        this.$isMetric = z;
        this.$language = str2;
        this.$liveData = mutableLiveData;
        this.$callback = (Function1<ResponseWeatherForecast, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a new instance whose label starts at 0, so every run begins with the
        // delay.
        return (Continuation<Unit>) (Continuation) new ForecastRefreshCoroutine(this.$retryCount, this.this$0, this.$cityKey, this.$isMetric, this.$language, this.$liveData, this.$callback, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((ForecastRefreshCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            // throwOnFailure rethrows an exception delivered as the resume result, such as a
            // cancellation during the delay, so no fetch follows.
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            // If the delay suspends, the marker is returned. The coroutine later resumes with
            // label 1 and goes straight to the retry check.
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
        // An instance created with retryCount 2 calls fetchForecastPart with 1. One created with 0
        // stops and delivers null.
        if (i2 > 0) {
            ForecastViewModel.access$fetchForecastPart(this.this$0, this.$cityKey, i2 - 1, this.$isMetric, this.$language, this.$liveData, this.$callback);
        } else {
            // The callback hears null before the LiveData is set to null.
            Function1<ResponseWeatherForecast, Unit> function1 = this.$callback;
            if (function1 != null) {
                function1.invoke(null);
            }
            ForecastViewModel.setOrPostValue(this.this$0, this.$liveData, null);
        }
        return Unit.INSTANCE;
    }
}
