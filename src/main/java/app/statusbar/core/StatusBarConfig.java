package app.statusbar.core;

/**
 * Status bar settings that OverlayAnimator.apply() hands to ImmersionBar.
 */
public final class StatusBarConfig {
    /** Status bar color (ImmersionBar statusBarColor). */
    public int color;
    /** Alpha of the status bar color (ImmersionBar statusBarAlpha). */
    public float alpha;
    /** Lay the content out under the status bar (ImmersionBar fullScreen). */
    public boolean fullScreen;
    /** Dark status bar text and icons (ImmersionBar statusBarDarkFont). */
    public boolean darkText;
    /**
     * Alpha used instead when the system cannot draw dark status bar text (0.2 as in
     * ImmersionBar's statusBarDarkFont(boolean)).
     */
    public float darkTextAlpha = 0.2f;
}
