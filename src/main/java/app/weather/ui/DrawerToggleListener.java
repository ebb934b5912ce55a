/*
 * Toggles the activity's start-side drawer from a click on the watched image view. An open drawer
 * is closed and the status bar gets light text; otherwise the drawer is opened and the status bar
 * gets dark text, each applied through ImmersionBar. Clicks share the per-view timestamp kept
 * through AppGlobals. The constructor's view, not the clicked one, is what the listener reads, and
 * it must be an AppCompatImageView.
 */
package app.weather.ui;

import android.view.View;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.evtetor.weather.MainActivity;

import app.listeners.AppGlobals;
import app.ui.binding3.DrawerBinding;
import com.gyf.immersionbar.ImmersionBar;

public final class DrawerToggleListener implements View.OnClickListener {
    public final  long minIntervalMillis;
    public final  MainActivity activity;
    public final  View view;

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that come too soon after the last one, unless the view is checkable.
        if (currentTimeMillis - AppGlobals.getViewTag(view) > minIntervalMillis || view instanceof Checkable) {
            AppGlobals.setViewTag(view, currentTimeMillis);
            AppCompatImageView clickedView = (AppCompatImageView) view;
            DrawerBinding drawerBinding = activity.binding;
            DrawerLayout drawerLayout;
            boolean isOpen;
            // isOpen is false when the binding or drawer layout is missing, so that case takes the
            // opening branch; nothing then opens, but the status bar still turns dark.
            if (drawerBinding != null && (drawerLayout = drawerBinding.drawerLayout) != null && drawerLayout.isOpen()) isOpen = true;
            else isOpen = false;
            if (isOpen) {
                // The binding is read again in each branch, so both branches null-check it before
                // touching the drawer.
                drawerBinding = activity.binding;
                if (drawerBinding != null && (drawerLayout = drawerBinding.drawerLayout) != null) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
                ImmersionBar overlayAnimator = ImmersionBar.with(activity);
                overlayAnimator.statusBarDarkFont(false, 0.2f);
                overlayAnimator.init();
            } else {
                drawerBinding = activity.binding;
                if (drawerBinding != null && (drawerLayout = drawerBinding.drawerLayout) != null) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
                ImmersionBar overlayAnimator = ImmersionBar.with(activity);
                overlayAnimator.statusBarDarkFont(true, 0.2f);
                overlayAnimator.init();
            }
        }
    }

    public DrawerToggleListener(View view, long minIntervalMillis, MainActivity mainActivity) {
        this.view = view;
        this.minIntervalMillis =minIntervalMillis;
        this.activity = mainActivity;
    }
}
