/*
 * Coroutine that fills the add-city screen in three steps. It asks the view model for the default
 * weather, reads the hot-city asset on the IO dispatcher, then requests a forecast for each
 * selected hot city. The field viewModel holds the fragment, not a view model. The body suspends
 * once, so label and the two holder fields carry state across that suspension. Each per-city
 * callback writes its own card slot, and all of them share one start-time holder.
 */
package app.weather.ui2;

import com.telvivo.weather.model.City;

import app.weather.ui.XorCipher;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class LoadDefaultWeatherJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object startTime;
    public Object hotCities;
    public int label;
    public final AddCityFragment viewModel;

    public LoadDefaultWeatherJob(AddCityFragment fragment, Continuation<? super LoadDefaultWeatherJob> completion) {
        super(2, (Continuation) completion);
        this.viewModel = fragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return ((LoadDefaultWeatherJob) (Object) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        List list;
        List list2;
        Ref.ObjectRef hotCitiesRef;
        Ref.LongRef startTimeRef;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Label 0 is the first run. Label 1 is the resume after withContext, which restores the
        // holders from the fields. Any other label is an invalid resume.
        int state = this.label;
        if (state != 0) {
            // Resumed after the hot city list has been read
            if (state == 1) {
                hotCitiesRef = (Ref.ObjectRef) this.hotCities;
                startTimeRef = (Ref.LongRef) this.startTime;
                ResultKt.throwOnFailure(o);
            } else {
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
        } else {
            ResultKt.throwOnFailure(o);
            startTimeRef = new Ref.LongRef();
            startTimeRef.element = System.currentTimeMillis();
            // Mask 1 makes the default overload replace the passed 0 with 2 before it calls
            // fetchWeather. The result goes to the fragment's slot 0 through
            // ForecastLoadedCallback.
            WeatherViewModel.fetchWeatherDefault$default(AddCityFragment.cityModelOf(this.viewModel), 0, new ForecastLoadedCallback(this.viewModel, startTimeRef), 1);
            hotCitiesRef = new Ref.ObjectRef();
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            HotCitiesLoader loader = new HotCitiesLoader(this.viewModel, hotCitiesRef, null);
            // The holders and label are saved before suspending, so the resumed call can continue
            // at the filtering step.
            this.startTime = startTimeRef;
            this.hotCities = hotCitiesRef;
            this.label = 1;
            if (BuildersKt.withContext(dispatcher, loader, this) == suspended) {
                return suspended;
            }
        }
        list = (List) hotCitiesRef.element;
        // The holder stays null when the fragment had no activity, and then no hot-city requests
        // are made.
        if (list == null) {
            list2 = null;
        } else {
            list2 = new ArrayList();
            for (Object obj : list) {
                // Keeps only the hot cities whose key appears in the listed key array, in asset
                // order.
                if (ArraysKt.contains(new String[0], ((City) obj).getKey())) {
                    list2.add(obj);
                }
            }
        }
        if (list2 != null) {
            // The timer restarts here, so per-city durations leave out the asset read.
            startTimeRef.element = System.currentTimeMillis();
            Iterator it = list2.iterator();
            int index = 0;
            while (it.hasNext()) {
                int next = index + 1;
                City city = (City) it.next();
                AddCityFragment fragment = this.viewModel;
                ForecastViewModel forecastModel = fragment.viewModel;
                if (forecastModel != null) {
                    ForecastViewModel.loadForecast(forecastModel, city, false, new CityForecastCallback(city, fragment, index, startTimeRef), 2);
                }
                // The index advances even when the fragment has no forecast model, so each city
                // keeps the slot that matches its list position.
                index = next;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object other, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadDefaultWeatherJob(this.viewModel, (Continuation) completion);
    }
}
