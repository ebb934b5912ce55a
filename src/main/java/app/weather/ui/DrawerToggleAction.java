/*
 * Runs an action on the main activity, ignoring repeats that come within one second of the last
 * handled one. If the drawer is closed it toggles a retained dialog: an attached dialog is
 * dismissed, otherwise an analytics event is sent and the dialog is shown. If the drawer is open
 * it is closed instead, and light status bar icons are requested. The dialog is created once and
 * kept on the activity, so later calls find the same instance. Errors while showing or dismissing
 * are caught and not rethrown.
 */
package app.weather.ui;

import android.os.SystemClock;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;

import com.evtetor.weather.MainActivity;

import app.startup.AnalyticsEventsKt;
import app.ui.binding3.DrawerBinding;
import app.weather.ui2.RetainDialogFragment;

import com.gyf.immersionbar.ImmersionBar;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Same as Function0<Unit>.
 */
public final class DrawerToggleAction extends Lambda<Unit>
        implements Function0<Unit> {
    public final MainActivity activity;

    public DrawerToggleAction(MainActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Proceeds when nothing was recorded yet (lastActionTime at or below zero) or when at
        // least 1000 ms have passed. For example, with the last action at 5000 ms, a call at 5600
        // ms returns early and a call at 6000 ms proceeds.
        if (!(this.activity.lastActionTime <= 0
                || SystemClock.elapsedRealtime() - this.activity.lastActionTime >= 1000L)) {
            return Unit.INSTANCE;
        }

        // The time is stamped before branching, so both the dialog path and the drawer path
        // restart the one-second window.
        this.activity.lastActionTime = SystemClock.elapsedRealtime();
        DrawerBinding menuBinding = this.activity.binding;
        // A null binding or drawer counts as closed, so the dialog path runs.
        if (!(menuBinding != null && menuBinding.drawerLayout != null && menuBinding.drawerLayout.isOpen())) {
            if (this.activity.dialog == null) {
                // Create new retained fragment
                this.activity.dialog = new RetainDialogFragment(
                        new ActivityFinishCallback(this.activity));
            }

            try {
                DialogFragment dialogFragment = this.activity.dialog;
                // isAdded decides the direction of the toggle.
                boolean alreadyAttached = dialogFragment != null && dialogFragment.isAdded();
                if (alreadyAttached) {
                    DialogFragment dialogFragment1 = this.activity.dialog;
                    if (dialogFragment1 != null) {
                        // dismissAllowingStateLoss lets the dismissal go ahead even after the
                        // activity's state has been saved.
                        dialogFragment1.dismissAllowingStateLoss();
                    }
                } else {
                    // Send analytics
                    AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, 4094);

                    DialogFragment dialogFragment2 = this.activity.dialog;
                    if (dialogFragment2 != null) {
                        dialogFragment2.show(this.activity.getSupportFragmentManager(),
                                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
                    }
                }
            } catch (Throwable e) {
                // The failure result is built and dropped, so any exception here just ends the
                // call quietly.
                ResultKt.createFailure(e);
            }
            return Unit.INSTANCE;
        }

        if (menuBinding != null && menuBinding.drawerLayout != null) {
            menuBinding.drawerLayout.closeDrawer(GravityCompat.START);
        }

        ImmersionBar animator = ImmersionBar.with(this.activity);
        // These settings take effect only when init() runs on the next line.
        animator.statusBarDarkFont(false, 0.2f);
        animator.init();
        return Unit.INSTANCE;
    }
}
