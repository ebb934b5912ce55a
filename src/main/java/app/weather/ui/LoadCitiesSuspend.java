/*
 * Coroutine body that refreshes the city list screen. It collects weather for the given cities
 * through CityWeatherCollector, replaces the adapter's city list with the result and notifies the
 * adapter. It runs as a two-state machine: label 0 starts the work and label 1 resumes after the
 * collector suspended. The adapter is carried across the suspension in L$0.
 */
package app.weather.ui;

import com.evtetor.weather.ManageCityActivity;
import com.telvivo.weather.model.City;

import app.weather.adapter.CityAdapter;
import app.weather.CityWeatherCollector;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScopeKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadCitiesSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ManageCityActivity activity;
    public final List<City> cities;
    public Object L$0;
    public int label;

    public LoadCitiesSuspend(ManageCityActivity manageCityActivity, List<City> list, Continuation<? super LoadCitiesSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.activity = manageCityActivity;
        this.cities = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadCitiesSuspend(this.activity, this.cities, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return new LoadCitiesSuspend(this.activity, this.cities, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i2 = this.label;
        if (i2 != 0) {
            if (i2 == 1) {
                CityAdapter cityAdapter = (CityAdapter) this.L$0;
                // Rethrows if collect completed with an exception.
                ResultKt.throwOnFailure(obj);
                ArrayList arrayList = (ArrayList) obj;
                // Clearing before adding replaces the list rather than merging it, and
                // notifyDataSetChanged redraws all rows.
                cityAdapter.cities.clear();
                cityAdapter.cities.addAll(arrayList);
                cityAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            // Any label other than 0 or 1 means the machine was resumed in a state it never
            // entered.
            throw new IllegalStateException(XorCipher.xorDecode(new byte[0], new byte[0]));
        } else {
            ResultKt.throwOnFailure(obj);
            ManageCityActivity manageCityActivity = this.activity;
            CityAdapter cityAdapter2 = manageCityActivity.cityAdapter;
            // Without an adapter there is nothing to fill, so no collection starts.
            if (cityAdapter2 == null) {
                return Unit.INSTANCE;
            }
            List<City> list = this.cities;
            // State is saved before the call so that, if collect suspends, resumption enters the
            // label 1 branch with the same adapter.
            this.L$0 = cityAdapter2;
            this.label = 1;
            if (manageCityActivity != null) {
                Object O = new CityWeatherCollector(list).collect(this);
                // The suspended marker tells the caller to wait; otherwise the result was ready at
                // once and is applied here just as in the resumed branch.
                if (O == coroutineSingletons) {
                    return coroutineSingletons;
                }
                ArrayList arrayList2 = (ArrayList) O;
                cityAdapter2.cities.clear();
                cityAdapter2.cities.addAll(arrayList2);
                cityAdapter2.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            throw null;
        }
    }
}
