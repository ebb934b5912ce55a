package app.search.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.XorCipher;

import j.l.d.x.c;

import java.util.List;

import m.n_2;
import m.r.d;
import m.r.i.a;
import m.r.j.a.i_2;
import m.t.b.p_2;
import m.t.c.r_2;

import n.a.a0;
import n.a.o0;

public final class PopularCitiesLoader extends i_2 implements p_2 {
    public final RecyclerView recyclerView;
    public final SearchScreenParams screen;
    public Object result;
    public int state;

    public PopularCitiesLoader(RecyclerView recyclerView, SearchScreenParams screen, d<? super PopularCitiesLoader> completion) {
        super(2, (d) completion);
        this.recyclerView = recyclerView;
        this.screen = screen;
    }

    @Override
    public final d<n_2> create(Object obj, d<?> dVar) {
        return (d) new PopularCitiesLoader(recyclerView, screen, (d) dVar);
    }

    @Override
    public Object invoke(Object obj, Object dVar) {
        return ((PopularCitiesLoader) create(obj, (d) dVar)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r_2 listRef;
        a aVar = a.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                listRef = (r_2) this.result;
                c.y1(obj);
                recyclerView.setLayoutManager(new LinearLayoutManager(screen.activity, 1, false));
                recyclerView.setAdapter(new PopularCityAdapter((List) listRef.b, screen.onCityPicked));
                return n_2.a;
            }
            throw new IllegalStateException(XorCipher.decode(new byte[]{}, new byte[]{}));
        }
        c.y1(obj);
        r_2 newListRef = new r_2();
        a0 a0Var = o0.b;
        // Load the popular cities off the main thread, then show them.
        HotCityJsonLoader hotCityJsonLoader = new HotCityJsonLoader(newListRef, screen, null);
        this.result = newListRef;
        this.state = 1;
        if (c.L1(a0Var, hotCityJsonLoader, this) == aVar) {
            return aVar;
        }
        listRef = newListRef;
        recyclerView.setLayoutManager(new LinearLayoutManager(screen.activity, 1, false));
        recyclerView.setAdapter(new PopularCityAdapter((List) listRef.b, screen.onCityPicked));
        return n_2.a;
    }
}
