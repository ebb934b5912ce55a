package app.search.ui;

import android.content.res.AssetManager;

import com.telvivo.weather.model.City;

import app.weather.CityListTypeToken;

import j.l.d.x.c;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import m.n_2;
import m.r.d;
import m.r.j.a.i_2;
import m.t.b.p_2;
import m.t.c.r_2;
import m.y.a;

public final class HotCityJsonLoader extends i_2 implements p_2 {
    public final r_2<List<City>> result;
    public final SearchScreenParams screen;

    public HotCityJsonLoader(r_2<List<City>> result, SearchScreenParams screen, d<? super HotCityJsonLoader> completion) {
        super(2, (d) completion);
        this.result = result;
        this.screen = screen;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> dVar) {
        return (d) new HotCityJsonLoader(result, screen, (d) dVar);
    }

    @Override
    public Object invoke(Object obj, Object dVar) {
        return ((HotCityJsonLoader) create(obj, (d) dVar)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c.y1(obj);
        r_2<List<City>> listRef = result;
        AssetManager assets = screen.activity.getAssets();
        List list;
        // Any failure while reading or parsing the asset yields an empty list.
        try {
            Reader inputStreamReader = new InputStreamReader(assets.open("json/hot_city.json"), a.b);
            BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String json;
            try {
                json = c.b1(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    c.J(bufferedReader, th);
                    throw th2;
                }
            }
            c.J(bufferedReader, null);
            list = (List) new j.l.f.j_2().e(json, new CityListTypeToken().getType());
        } catch (Exception e) {
            list = m.p.j_2.b;
        }
        listRef.b = list;
        return n_2.a;
    }
}
