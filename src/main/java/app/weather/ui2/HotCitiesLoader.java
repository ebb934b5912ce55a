package app.weather.ui2;

import android.content.Context;
import android.content.res.AssetManager;

import com.telvivo.weather.model.City;

import app.weather.data.CityListType;

import j.l.d.x.c;
import j.l.f.j_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import m.n_2;
import m.r.d;
import m.r.j.a.i_2;
import m.t.b.p_2;
import m.t.c.r_2;
import m.y.a;

public final class HotCitiesLoader extends i_2 implements p_2 {
    public final AddCityFragment fragment;
    public final r_2<List<City>> hotCities;

    public HotCitiesLoader(AddCityFragment fragment, r_2<List<City>> hotCities, d<? super HotCitiesLoader> completion) {
        super(2, (d) completion);
        this.fragment = fragment;
        this.hotCities = hotCities;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return ((HotCitiesLoader) create(o, (d) o1)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c.y1(obj);
        Context activity = this.fragment.getActivity();
        n_2 result = null;
        if (activity != null) {
            r_2<List<City>> target = this.hotCities;
            AssetManager assets = activity.getAssets();
            List list = m.p.j_2.b;
            try {
                InputStream open = assets.open("json/hot_city.json");
                Charset charset = a.b;
                InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                BufferedReader reader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                String text;
                try {
                    text = c.b1(reader);
                } catch (Throwable e) {
                    c.J(reader, e);
                    throw e;
                }
                c.J(reader, null);
                list = (List) new j_2().e(text, new CityListType().getType());
            } catch (Exception unused) {
                // An unreadable asset leaves the list empty
            }
            target.b = list;
            result = n_2.a;
        }
        return result;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> completion) {
        return (d<n_2>) (d) new HotCitiesLoader(this.fragment, this.hotCities, (d) completion);
    }
}
