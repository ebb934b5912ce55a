/*
 * Keeps what the weather card section needs: a context, a FrameStubBinding source, a click handler
 * that takes a position and a WeatherInfo, and room for three items. The RecyclerSectionBinding is
 * assigned from outside after construction. refreshItem asks the attached adapter to rebind a
 * single position.
 */
package app.weather.ui2;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvivo.weather.model.WeatherInfo;

import app.ui.binding3.FrameStubBinding;
import app.ui.binding3.RecyclerSectionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * WeatherCardBinder – manages the RecyclerView binding of the weather cards.
 */
public final class WeatherCardBinder {
    /**
     * Null until assigned from outside; refreshItem does nothing while it is null.
     */
    public RecyclerSectionBinding binding;
    public final Context context;
    public final FrameStubBinding dataSource;
    public final Function2<Integer, WeatherInfo, Unit> onItemClick;
    /**
     * Fixed room for three cards; the array starts with all entries null.
     */
    public final WeatherInfo[] items = new WeatherInfo[3];

    public WeatherCardBinder(Context ctx, FrameStubBinding source, Function2<? super Integer, ? super WeatherInfo, Unit> clickHandler) {
        context = ctx;
        dataSource = source;
        onItemClick = (Function2<Integer, WeatherInfo, Unit>) clickHandler;
    }

    /**
     * Returns without effect if the binding, its RecyclerView or the adapter is missing, so it can
     * be called before the list is set up.
     */
    public final void refreshItem(int position) {
        RecyclerSectionBinding b = binding;
        if (b == null) return;
        RecyclerView rv = b.recyclerView;
        if (rv != null) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter != null) adapter.notifyItemChanged(position);
        }
    }

    // The first item spans two columns, all others one
    public static final class WeatherSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            // Position 0, or any negative position, takes 2 spans; position 1 and every later one
            // take 1.
            return position <= 0 ? 2 : 1;
        }
    }
}
