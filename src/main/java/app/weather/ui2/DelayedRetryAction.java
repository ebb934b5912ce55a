package app.weather.ui2;

import com.telvivo.weather.model.WeatherInfo;

import app.startup.AnalyticsEventsKt;
import app.util.AdLogger;
import app.weather.ui.XorCipher;

import m.n_2;
import m.r.d;
import m.r.i.a;
import m.r.j.a.i_2;
import m.t.b.l_2;
import m.t.b.p_2;

/**
 * Delayed retry: waits 800ms, then retries the fetch with a decremented count,
 * or logs the failure and reports null once no retries remain.
 */
public final class DelayedRetryAction extends i_2 implements p_2 {
    public int label;
    public final int $retryCount;
    public final WeatherViewModel $repository;
    public final l_2<WeatherInfo, n_2> $onResult;

    @SuppressWarnings("unchecked")
    public DelayedRetryAction(int retryCount, WeatherViewModel repository, l_2<? super WeatherInfo, n_2> onResult, d<? super DelayedRetryAction> completion) {
        super(2, (d) completion);
        this.$retryCount = retryCount;
        this.$repository = repository;
        this.$onResult = (l_2<WeatherInfo, n_2>) onResult;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final d<n_2> create(Object e, d<?> completion) {
        return (d<n_2>) (d) new DelayedRetryAction(this.$retryCount, this.$repository, this.$onResult, (d) completion);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object c0Var, Object obj) {
        return new DelayedRetryAction(this.$retryCount, this.$repository, this.$onResult, (d) obj).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        a coroutine = a.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
            AdLogger.throwOnFailure(p1);
        } else {
            AdLogger.throwOnFailure(p1);
            this.label = 1;
            if (AdLogger.delay(800L, this) == coroutine) {
                return coroutine;
            }
        }
        if (this.$retryCount > 0) {
            this.$repository.fetchWeather(this.$retryCount - 1, this.$onResult);
        } else {
            String eventName = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            String retriesExhausted = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            AnalyticsEventsKt.notifyCitySearchResult(eventName, null, null, retriesExhausted, null, null, null, null, null, 502);
            this.$onResult.invoke(null);
        }
        return n_2.a;
    }
}
