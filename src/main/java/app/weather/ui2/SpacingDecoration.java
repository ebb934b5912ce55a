/*
 * Spaces the hourly cards by converting dp to pixels with the display density, adding 0.5 and
 * truncating.
 */
package app.weather.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AppGlobals;

/**
 * 单小时预报列表项间距
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first adapter position gets 16 dp on the left, and every card gets 8 dp on the
        // right; at density 2.0 that is 32 px (16*2+0.5 truncated) and 16 px.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set((int) ((16 * AppGlobals.getApp().getResources().getDisplayMetrics().density) + .5f), 0, (int) ((8 * AppGlobals.getApp().getResources().getDisplayMetrics().density) + .5f), 0);
        } else {
            outRect.set(0, 0, (int) ((8 * AppGlobals.getApp().getResources().getDisplayMetrics().density) + .5f), 0);
        }
    }
}
