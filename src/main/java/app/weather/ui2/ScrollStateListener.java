/*
 * Sends an analytics action event whenever the hourly list enters state 1,
 * RecyclerView.SCROLL_STATE_DRAGGING, meaning the user starts a drag; settling and idle changes
 * send nothing.
 */
package app.weather.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.startup.AnalyticsEventsKt;
import app.weather.ui.XorCipher;

import org.jetbrains.annotations.NotNull;

/**
 * 预报滑动监听
 */
public final class ScrollStateListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        if (1 == newState) {
            AnalyticsEventsKt.sendActionEvent(
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, 510);
        }
    }
}
