/*
 * Closes the activity's start-side navigation drawer when the watched image view is clicked, then
 * switches the status bar to light text through ImmersionBar. Clicks are throttled by a timestamp
 * stored per view through AppGlobals. Because onClick reads the constructor's view rather than the
 * clicked one, that view must be the one the listener is set on and must be an ImageView.
 */
package app.weather.ui;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evtetor.weather.MainActivity;

import app.listeners.AppGlobals;
import app.ui.binding3.DrawerBinding;
import com.gyf.immersionbar.ImmersionBar;

public final class DrawerCloseListener implements View.OnClickListener {
    public final  long minIntervalMillis;
    public final  MainActivity activity;
    public final  View view;

    public DrawerCloseListener(View view, long minIntervalMillis, MainActivity activity) {
        this.view = view;
        this.minIntervalMillis = minIntervalMillis;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with minIntervalMillis 500 and a last accepted click at 10000, a click at 10300
        // gives 300 and is dropped, while one at 10600 gives 600 and proceeds.
        long value = currentTimeMillis - AppGlobals.getViewTag(this.view);
        // Ignore clicks that come too soon after the last one, unless the view is checkable.
        if (value > minIntervalMillis || this.view instanceof Checkable) {
            // The accepted time is stored before acting, so the next click is measured from this
            // one.
            AppGlobals.setViewTag(this.view, currentTimeMillis);
            ImageView clickedView = (ImageView) this.view;
            DrawerBinding drawerBinding = activity.binding;
            // A missing binding or drawer layout only skips closing; the status bar is still set
            // to light text.
            if (drawerBinding != null) {
                DrawerLayout drawerLayout = drawerBinding.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }

            ImmersionBar overlayAnimator = ImmersionBar.with(activity);
            overlayAnimator.statusBarDarkFont(false, 0.2f);
            // init() applies the settings made on the builder above.
            overlayAnimator.init();
        }
    }
}
