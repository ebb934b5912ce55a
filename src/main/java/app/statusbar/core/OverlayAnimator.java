package app.statusbar.core;

import android.app.Activity;

import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar styling of an activity through ImmersionBar: the caller sets {@link #params}, then
 * {@link #apply()} applies them.
 */
public final class OverlayAnimator {
    public final Activity activity;
    public final ImmersionBar immersionBar;
    public final StatusBarConfig params = new StatusBarConfig();

    public OverlayAnimator(Activity activity) {
        this.activity = activity;
        this.immersionBar = ImmersionBar.with(activity);
        BarParams barParams = immersionBar.getBarParams();
        params.color = barParams.statusBarColor;
        params.alpha = barParams.statusBarAlpha;
        params.fullScreen = barParams.fullScreen;
        params.darkText = barParams.statusBarDarkFont;
    }

    public static OverlayAnimator with(Activity activity) {
        return new OverlayAnimator(activity);
    }

    /**
     * Dark (true) or light status bar text; alpha is used where dark text is not supported
     * (ImmersionBar statusBarDarkFont(boolean, float)).
     */
    public final OverlayAnimator setLightStatusBar(boolean darkText, float alpha) {
        params.darkText = darkText;
        params.darkTextAlpha = alpha;
        return this;
    }

    public final void apply() {
        immersionBar.statusBarColorInt(params.color)
                .statusBarAlpha(params.alpha)
                .fullScreen(params.fullScreen)
                .statusBarDarkFont(params.darkText, params.darkTextAlpha)
                .init();
    }
}
