/*
 * Loads a city's forecast as a coroutine that sends seven part requests at once and merges their
 * answers into one ResponseWeatherForecast. Six requests go through
 * ForecastViewModel.fetchForecastPart, each with its own LiveData and a lambda that copies its
 * fields into the shared forecast object. The seventh goes through fetchDailyIndices, and every
 * lambda counts down one shared latch of seven. TimeoutWaiter then blocks on an IO thread until
 * the latch reaches zero or ten seconds pass, and launches ResultDelivery in the view model scope.
 * ResultDelivery removes the city key from pendingKeys, so loadForecast accepts that city again,
 * and hands the merged forecast to the callback.
 */
package app.weather.ui2;

import androidx.lifecycle.ViewModelKt;

import com.telvivo.weather.model.ResponseWeatherForecast;

import app.weather.ui.XorCipher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Started by ForecastViewModel.loadForecast in the view model scope, with the city key, the GPS
 * flag and an optional callback that all the inner steps carry along.
 */
public final class ForecastLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<ResponseWeatherForecast, Unit> $callback;
    public final String $cityKey;
    public final boolean $isGps;
    /**
     * State of the coroutine: 0 before the requests are sent, 1 once the wait has been handed to
     * the IO dispatcher.
     */
    public int label;
    public final ForecastViewModel viewModel;

    /**
     * Runs on the IO dispatcher, so the blocking latch wait does not hold up the thread that
     * started the load.
     */
    public static final class TimeoutWaiter extends SuspendLambda implements Function2<Object, Object, Object> {
        public final Function1<ResponseWeatherForecast, Unit> $callback;
        public final String $cityKey;
        public final CountDownLatch $latch;
        public final ResponseWeatherForecast $forecast;
        public final ForecastViewModel viewModel;

        /**
         * Final step, launched by TimeoutWaiter into the view model scope with no completion, so
         * it runs once.
         */
        public static final class ResultDelivery extends SuspendLambda implements Function2<Object, Object, Object> {
            public final Function1<ResponseWeatherForecast, Unit> $callback;
            public final String $cityKey;
            public final ResponseWeatherForecast $forecast;
            public final ForecastViewModel viewModel;

            public ResultDelivery(ForecastViewModel viewModel,
                                   String key,
                                   Function1<? super ResponseWeatherForecast, Unit> cb,
                                   ResponseWeatherForecast forecast,
                                   Continuation<? super ResultDelivery> cont) {
                super(2, (Continuation) cont);
                this.viewModel = viewModel;
                this.$cityKey = key;
                this.$callback = (Function1<ResponseWeatherForecast, Unit>) cb;
                this.$forecast = forecast;
            }

            @Override
            public final Object invokeSuspend(Object object) {
                ResultKt.throwOnFailure(object);
                // The key is removed before the callback runs, so loadForecast is open for this
                // city again even if the callback throws.
                this.viewModel.pendingKeys.remove(this.$cityKey);
                Function1<ResponseWeatherForecast, Unit> cb = this.$callback;
                // A null callback, which loadForecast passes when flag bit 4 is set, only skips
                // delivery; the key is still released.
                if (cb != null) {
                    cb.invoke(this.$forecast);
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object o, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ResultDelivery(this.viewModel, this.$cityKey,
                        this.$callback, this.$forecast, (Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // Builds a fresh instance with the new completion and runs it at once, the same
                // result as going through create.
                return (new ResultDelivery(this.viewModel, this.$cityKey,
                        this.$callback, this.$forecast, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }
        }

        public TimeoutWaiter(CountDownLatch cdl, ForecastViewModel vm, String key,
                              Function1<? super ResponseWeatherForecast, Unit> cb,
                              ResponseWeatherForecast forecast, Continuation<? super TimeoutWaiter> cont) {
            super(2, (Continuation) cont);
            this.$latch = cdl;
            this.viewModel = vm;
            this.$cityKey = key;
            this.$callback = (Function1<ResponseWeatherForecast, Unit>) cb;
            this.$forecast = forecast;
        }

        // Waits up to ten seconds for all parts, then delivers whatever has arrived
        @Override
        public final Object invokeSuspend(Object object) {
            try {
                ResultKt.throwOnFailure(object);
                // The boolean returned by await is ignored, so after a timeout the forecast is
                // delivered with only the fields whose lambdas already ran; the rest keep the null
                // they got in the constructor.
                this.$latch.await(10L, TimeUnit.SECONDS);
                // Delivery is moved into the view model scope, which runs on the main dispatcher,
                // so the pendingKeys change and the callback happen off the IO thread; launch
                // returns at once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ResultDelivery(this.viewModel, this.$cityKey, this.$callback, this.$forecast, null));
                return Unit.INSTANCE;
            } catch (Throwable thrown) {
                // rethrow lets a checked throwable leave invokeSuspend, which declares none.
                throw rethrow(thrown);
            }
        }

        @Override
        public final Continuation<Unit> create(Object ptr, Continuation<?> completion) {
            return (Continuation<Unit>) (Continuation) new TimeoutWaiter(this.$latch, this.viewModel,
                    this.$cityKey, this.$callback, this.$forecast, (Continuation) completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Goes through create with the new completion, then starts the fresh instance at once.
            return ((TimeoutWaiter) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
        }

        // Rethrows any throwable, checked ones included, unchanged
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public ForecastLoader(ForecastViewModel viewModel,
                       String cityKey,
                       boolean isGps,
                       Function1<? super ResponseWeatherForecast, Unit> cb,
                       Continuation<? super ForecastLoader> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.$cityKey = cityKey;
        this.$isGps = isGps;
        this.$callback = (Function1<ResponseWeatherForecast, Unit>) cb;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The suspension marker, compared with what withContext returns to tell a real suspension
        // from an immediate result.
        Object result = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(object);
                // Seven counts: one for each of the six fetchForecastPart calls and one for the
                // fetchDailyIndices call below. Adding a request without raising the count lets
                // the wait end before the last part; removing one without lowering it makes every
                // load wait the full ten seconds.
                final CountDownLatch latch = new CountDownLatch(7);
                // One shared result object that the part lambdas fill in. Each lambda writes only
                // its own fields, except currentTime, which every part sets, so the part that
                // answers last decides it.
                final ResponseWeatherForecast forecast =
                        new ResponseWeatherForecast(null, null, null, null,
                                null, null, null, null,
                                null, null, 1023, null);
                String key = this.$cityKey;

                // Current
                ForecastViewModel.fetchForecastPart(this.viewModel, key, 2,
                        this.$isGps, XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.viewModel.currentLiveData,
                        part -> {
                            // A null part leaves these fields null and still counts down the
                            // latch, so it does not hold up the wait.
                            forecast.setCurrent(part == null ? null : part.getCurrent());
                            forecast.setCurrentTime(part != null ? part.getCurrentTime() : null);
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                // Hourly
                key = this.$cityKey;
                ForecastViewModel.fetchForecastPart(this.viewModel, key, 2,
                        this.$isGps, XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.viewModel.hourlyLiveData,
                        part -> {
                            forecast.setHourly(part == null ? null : part.getHourly());
                            forecast.setCurrentTime(part != null ? part.getCurrentTime() : null);
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                // Daily
                key = this.$cityKey;
                ForecastViewModel.fetchForecastPart(this.viewModel, key, 2,
                        this.$isGps, XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.viewModel.dailyLiveData,
                        part -> {
                            // The daily answer fills three fields at once: daily, extra and air
                            // and pollen.
                            forecast.setDaily(part == null ? null : part.getDaily());
                            forecast.setExtra(part == null ? null : part.getExtra());
                            forecast.setAirAndPollen(part == null ? null : part.getAirAndPollen());
                            forecast.setCurrentTime(part != null ? part.getCurrentTime() : null);
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                // Alerts
                key = this.$cityKey;
                ForecastViewModel.fetchForecastPart(this.viewModel, key, 2,
                        this.$isGps, XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.viewModel.alertLiveData,
                        part -> {
                            forecast.setAlert(part == null ? null : part.getAlert());
                            forecast.setCurrentTime(part != null ? part.getCurrentTime() : null);
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                // Country alerts
                key = this.$cityKey;
                ForecastViewModel.fetchForecastPart(this.viewModel, key, 2,
                        this.$isGps, XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.viewModel.countryAlertLiveData,
                        part -> {
                            forecast.setCountryAlerts(part == null ? null : part.getCountryAlerts());
                            forecast.setCurrentTime(part != null ? part.getCurrentTime() : null);
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                // Index
                key = this.$cityKey;
                ForecastViewModel.fetchForecastPart(this.viewModel, key, 2,
                        this.$isGps, XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.viewModel.indexLiveData,
                        part -> {
                            forecast.setIndex(part == null ? null : part.getIndex());
                            forecast.setCurrentTime(part != null ? part.getCurrentTime() : null);
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                // Daily indices
                key = this.$cityKey;
                ForecastViewModel.fetchDailyIndices(this.viewModel, key, 2,
                        index -> {
                            latch.countDown();
                            return Unit.INSTANCE;
                        });

                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                TimeoutWaiter waiter = new TimeoutWaiter(latch, this.viewModel,
                        this.$cityKey, this.$callback, forecast, null);
                // label is set before withContext so that, when the coroutine resumes,
                // invokeSuspend enters case 1 instead of sending the requests again.
                this.label = 1;
                // If withContext finishes without suspending, control falls through into case 1
                // and then returns Unit.
                if (BuildersKt.withContext(dispatcher, waiter, this) == result) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(object);
                break;
            default:
                // Any other label means the coroutine was resumed in a state it never sets.
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object ptr, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ForecastLoader(this.viewModel, this.$cityKey,
                this.$isGps, this.$callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Goes through create with the new completion, then starts the fresh instance at once.
        return ((ForecastLoader) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
