/*
 * Handles taps on a news card. A tap more than debounceMillis after the last accepted one on the
 * same view, or any tap on a Checkable view, records its time on the view. It then passes the
 * matching NewsItem to the adapter's onNewsClickListener.
 */
package app.weather.adapter;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;
import kotlin.jvm.functions.Function1;

public final class DebouncedNewsClickListener implements View.OnClickListener {
    public final View view;
    public final long debounceMillis;
    public final NewsAdapter adapter;
    public final int position;

    public DebouncedNewsClickListener(View view, long debounceMillis, NewsAdapter adapter, int position) {
        this.view = view;
        this.debounceMillis = debounceMillis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        long currentTime = System.currentTimeMillis();
        // Clicks within debounceMillis of the last one are ignored, except on Checkable views
        if ((currentTime - AppGlobals.getViewTag(view)) <= debounceMillis && !(view instanceof Checkable)) {
            return;
        }
        AppGlobals.setViewTag(view, currentTime);
        Function1 callback = adapter.onNewsClickListener;

        if (callback != null) {
            // Uses the same position % 3 mapping as the adapter's binding: for example, position 7
            // gives index 1, so newsItems needs at least three entries.
            callback.invoke(adapter.newsItems.get(position % 3));
        }
    }
}
