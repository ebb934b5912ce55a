package app.weather.ui2;

import com.telvivo.weather.model.City;

import app.weather.ui.XorCipher;

import j.l.d.x.c;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import m.n_2;
import m.r.d;
import m.r.i.a;
import m.r.j.a.i_2;
import m.t.b.p_2;
import m.t.c.q_2;
import m.t.c.r_2;

public final class LoadDefaultWeatherJob extends i_2 implements p_2 {
    public Object startTime;
    public Object hotCities;
    public int label;
    public final AddCityFragment viewModel;

    public LoadDefaultWeatherJob(AddCityFragment fragment, d<? super LoadDefaultWeatherJob> completion) {
        super(2, (d) completion);
        this.viewModel = fragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return ((LoadDefaultWeatherJob) create(o, (d) o1)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        List list;
        List list2;
        r_2 hotCitiesRef;
        q_2 startTimeRef;
        a suspended = a.COROUTINE_SUSPENDED;
        int state = this.label;
        if (state != 0) {
            // Resumed after the hot city list has been read
            if (state == 1) {
                hotCitiesRef = (r_2) this.hotCities;
                startTimeRef = (q_2) this.startTime;
                c.y1(o);
            } else {
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
        } else {
            c.y1(o);
            startTimeRef = new q_2();
            startTimeRef.b = System.currentTimeMillis();
            WeatherViewModel.fetchWeatherDefault$default(AddCityFragment.cityModelOf(this.viewModel), 0, new ForecastLoadedCallback(this.viewModel, startTimeRef), 1);
            hotCitiesRef = new r_2();
            n.a.a0 dispatcher = n.a.o0.b;
            HotCitiesLoader loader = new HotCitiesLoader(this.viewModel, hotCitiesRef, null);
            this.startTime = startTimeRef;
            this.hotCities = hotCitiesRef;
            this.label = 1;
            if (c.L1(dispatcher, loader, this) == suspended) {
                return suspended;
            }
        }
        list = (List) hotCitiesRef.b;
        if (list == null) {
            list2 = null;
        } else {
            list2 = new ArrayList();
            for (Object obj : list) {
                if (c.N(new String[0], ((City) obj).getKey())) {
                    list2.add(obj);
                }
            }
        }
        if (list2 != null) {
            startTimeRef.b = System.currentTimeMillis();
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
                index = next;
            }
        }
        return n_2.a;
    }

    @Override
    public final d<n_2> create(Object other, d<?> completion) {
        return (d<n_2>) (d) new LoadDefaultWeatherJob(this.viewModel, (d) completion);
    }
}
