/*
 * Click listener for the hourly header. It forwards a tap to the presenter's onItemClick callback
 * and drops repeat taps that arrive within the debounce window.
 */
package app.weather.ui2;

import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.AppGlobals;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 防误触点击监听
 */
public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * 目标View
     */
    @NotNull
    public final View targetView;

    /**
     * 防抖时间(ms)
     */
    public final long debounceMs;

    /** 所属组件 */
    @NotNull
    public final HourlyWeatherPresenter component;

    /**
     * 构造防误触点击监听
     *
     * @param targetView 目标View;
     * @param debounceMs 防抖时间(ms);
     * @param component  所属组件
     */
    public DebouncedClickListener(@NotNull View targetView, long debounceMs, @NotNull HourlyWeatherPresenter component) {
        this.targetView = targetView;
        this.debounceMs = debounceMs;
        this.component = component;
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // The last accepted click time is stored as a tag on the view. With 800 ms and an accepted
        // tap at 500, a tap at 1000 is dropped (500 elapsed) and a tap at 1400 passes (900
        // elapsed). Checkable views bypass the window.
        if (currentTime - AppGlobals.getViewTag(targetView) > debounceMs || targetView instanceof Checkable) {
            AppGlobals.setViewTag(targetView, currentTime);
            ConstraintLayout it = (ConstraintLayout) targetView;
            // The callback is read at click time, so a later reassignment of onItemClick takes
            // effect, and a null callback turns the click into a no-op.
            Function0<Unit> callback = component.onItemClick;
            if (callback != null) {
                callback.invoke();
            }
        }
    }
}
