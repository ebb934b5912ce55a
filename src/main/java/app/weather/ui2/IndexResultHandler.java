/*
 * Handles the outcome of a daily index request, invoked with a response code and a response. When
 * there is a response, it logs a duration event, hands the response to the optional callback and
 * publishes it to dailyIndexLiveData. When the response is null, it launches IndexRetryCoroutine
 * in the view model scope, which waits and then retries. The start time, code and retry count are
 * carried into that coroutine.
 */
package app.weather.ui2;

import android.os.SystemClock;

import androidx.lifecycle.ViewModelKt;

import com.telvivo.weather.model.ResponseDailyIndex;

import app.weather.ui.XorCipher;

import app.startup.AnalyticsEventsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IndexResultHandler extends Lambda implements Function2 {
    public final long $startTime;
    public final Function1<ResponseDailyIndex, Unit> $callback;
    public final ForecastViewModel this$0;
    public final String $cityKey;
    public final int $retryCount;

    public IndexResultHandler(long j2, Function1<? super ResponseDailyIndex, Unit> function1, ForecastViewModel iVar, String str, int i) {
        super(2);
        this.$startTime = j2;
        this.$callback = (Function1<ResponseDailyIndex, Unit>) function1;
        this.this$0 = iVar;
        this.$cityKey = str;
        this.$retryCount = i;
    }

    @Override
    public Object invoke(Object num, Object responseDailyIndex) {
        Integer num2 = (Integer) num;
        ResponseDailyIndex responseDailyIndex2 = (ResponseDailyIndex) responseDailyIndex;
        // Elapsed time is measured on the SystemClock.elapsedRealtime clock and is computed even
        // on the retry path, where it goes unused.
        long jElapsedRealtime = SystemClock.elapsedRealtime() - this.$startTime;
        if (responseDailyIndex2 != null) {
            // A code of 201 skips the event. Any other code, including null (logged as the text
            // "null"), sends it.
            if (num2 == null || num2.intValue() != 201) {
                AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, jElapsedRealtime, null, null, String.valueOf(num2), null, null, null, 3806);
            }
            Function1<ResponseDailyIndex, Unit> function1 = this.$callback;
            if (function1 != null) {
                function1.invoke(responseDailyIndex2);
            }
            ForecastViewModel forecastViewModel = this.this$0;
            ForecastViewModel.setOrPostValue(forecastViewModel, forecastViewModel.dailyIndexLiveData, responseDailyIndex2);
        } else {
            // Passing a null continuation works because launch calls create, which builds a new
            // instance with the real continuation.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this.this$0), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IndexRetryCoroutine(this.$retryCount, this.this$0, this.$cityKey, this.$callback, num2, this.$startTime, null));
        }
        return Unit.INSTANCE;
    }
}
