package app.ui.base;

/**
 * Process-wide dialog state: set while the notification guide dialog is being shown.
 */
public final class DialogFlags {
    public static boolean isShowing;
}
