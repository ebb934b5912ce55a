package app.search.ui;

import androidx.appcompat.widget.AppCompatEditText;

import app.weather.ui.XorCipher;
import app.ui.binding3.SearchBinding;

import com.evtetor.weather.search.SearchActivity;

import j.e.a.c.d;
import j.l.d.x.c;

import m.n_2;
import m.r.i.a;
import m.r.j.a.i_2;
import m.t.b.p_2;

public final class ShowKeyboardTask extends i_2 implements p_2 {
    public final SearchActivity activity;
    public int state;

    public ShowKeyboardTask(SearchActivity searchActivity, m.r.d<? super ShowKeyboardTask> completion) {
        super(2, (m.r.d) completion);
        this.activity = searchActivity;
    }

    public static final void showKeyboard(SearchActivity activity) {
        AppCompatEditText searchInput;
        SearchBinding searchBinding = activity.binding;
        if (!(searchBinding == null || (searchInput = searchBinding.searchInput) == null)) {
            d.b(searchInput);
        }
    }

    @Override
    public final m.r.d<n_2> create(Object obj, m.r.d<?> dVar) {
        return (m.r.d) new ShowKeyboardTask(activity, (m.r.d) dVar);
    }

    @Override
    public Object invoke(Object obj, Object dVar) {
        return ((ShowKeyboardTask) create(obj, (m.r.d) dVar)).invokeSuspend(n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a aVar = a.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            c.y1(obj);
            this.state = 1;
            if (c.T(100, this) == aVar) {
                return aVar;
            }
        } else if (i == 1) {
            c.y1(obj);
        } else {
            throw new IllegalStateException(XorCipher.decode(new byte[]{}, new byte[]{}));
        }
        // After a short delay, show the keyboard on the main thread.
        activity.runOnUiThread(() -> showKeyboard(activity));
        return n_2.a;
    }
}
