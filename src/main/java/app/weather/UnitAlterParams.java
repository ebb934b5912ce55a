package app.weather;

import android.os.Bundle;

import m.Triple;
import m.Unit;
import m.t.b.Function1;
import m.t.c.Lambda;

// Fills the analytics bundle with the previous and the new unit name.
public final class UnitAlterParams extends Lambda implements Function1 {
    public final Triple<String, String, String> triple;

    /**
     * The argument must be a Bundle. A null old name means no unit had been selected before.
     */
    @Override
    public Object invoke(Object o) {
        Bundle bundle = (Bundle) o;
        bundle.putString("from_position_s", triple.second);
        bundle.putString("to_position_s", triple.third);
        return Unit.INSTANCE;
    }

    public UnitAlterParams(Triple<String, String, String> triple) {
        super(1);
        this.triple = triple;
    }
}
