/*
 * Handles a tap on a drawer entry. After the same time-based tap throttle as the other main-screen
 * listeners, it closes the main activity's navigation drawer and resets the status bar styling.
 */
package app.weather.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evtetor.weather.MainActivity;

import app.listeners.AppGlobals;
import app.ui.binding3.DrawerBinding;
import com.gyf.immersionbar.ImmersionBar;

public final class DrawerClickListener implements View.OnClickListener {

    public final View view;
    public final long interval;
    public final MainActivity activity;

    public DrawerClickListener(View view,
                               long interval,
                               MainActivity activity) {
        this.view = view;
        this.interval = interval;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        final long time = System.currentTimeMillis();

        // The timestamp is written before any work, so a second tap within the interval is
        // dropped; checkable views skip the time check.
        if (time - AppGlobals.getViewTag(this.view) > this.interval || this.view instanceof Checkable) {
            AppGlobals.setViewTag(this.view, time);

            TextView textView = (TextView) this.view;

            MainActivity activity = this.activity;
            DrawerBinding binding = activity.binding;
            // The binding and the drawer layout are each checked for null, so the status bar is
            // still restyled when no drawer can be closed.
            if (binding != null) {

                DrawerLayout drawerLayout = binding.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(Gravity.START);
                }
            }

            // Asks for light status bar icons, with 0.2 as the library's fallback darkening alpha,
            // and init() applies the settings.
            ImmersionBar immersionBar = ImmersionBar.with(activity);
            immersionBar.statusBarDarkFont(false, 0.2f);
            immersionBar.init();
        }
    }
}
