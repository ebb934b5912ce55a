/*
 * Handles a tap on a news row: it looks up the item at its stored position in the adapter's list
 * and passes that item's URL to the adapter's onUrlClick. A per-view timestamp kept through
 * AppGlobals throttles repeated taps on the same view.
 */
package app.news.adapter;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NewsClickListener implements View.OnClickListener {
    public final View view;
    public final long delayMillis;
    public final NewsAdapter adapter;
    public final int position;

    public NewsClickListener(View view, long delayMillis, NewsAdapter adapter, int position) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // ignores repeated clicks within delayMillis, except on checkable views
        long currentClickTime = System.currentTimeMillis();
        // Time of the last accepted tap on this view; with delayMillis 800, a tap 500 ms after it
        // is dropped.
        long lastClickTime = AppGlobals.getViewTag(view);
        if (currentClickTime - lastClickTime > delayMillis || view instanceof Checkable) {
            // Stored only for accepted taps, so dropped taps do not extend the wait.
            AppGlobals.setViewTag(view, currentClickTime);
            String url = adapter.items.get(position).getUrl();
            if (url != null) {
                Function1<? super String, Unit> function = adapter.onUrlClick;
                if (function != null) {
                    function.invoke(url);
                }
            }
        }
    }
}
