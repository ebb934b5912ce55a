package app.weather.ui2;

import m.n_2;
import m.t.b.l_2;
import m.t.c.k_2;

/**
 * Default callback that ignores the user's choice.
 */
public final class NoOpBooleanCallback extends k_2 implements l_2 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return n_2.a;
    }
}
