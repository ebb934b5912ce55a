package app.widget.popup.menu;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.ui.action.ClickAction;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Settings and state of a popup menu window. The caller fills the fields, builds the PopupWindow
 * from them and shows it; performing the action (a menu item was picked) or the window being
 * dismissed closes the menu and undoes the background dimming.
 */
public final class PopupMenuBuilder implements ClickAction, PopupWindow.OnDismissListener {
    public final Context context;
    public int width;
    public int height;
    public boolean focusable = true;
    public boolean outsideTouchable = true;
    public int layoutResId = -1;
    public View contentView;
    public PopupWindow popupWindow;
    public int animationStyle = -1;
    public boolean clippingEnabled = true;
    public boolean ignoreCheekPress;
    public int inputMethodMode = -1;
    public int softInputMode = -1;
    public boolean touchable = true;
    /** When true, a touch outside closes the menu; when false only Back does. */
    public boolean outsideTouchDismiss = true;
    /** Dims the activity window behind the menu while it is shown. */
    public boolean backgroundDark;
    public float backgroundDarkAlpha;
    /** The dimmed activity window, set when the background is darkened. */
    public Window window;

    public PopupMenuBuilder(Context context, DefaultConstructorMarker marker) {
        this.context = context;
    }

    /**
     * Restores the window alpha when it was dimmed and closes the menu if it is still showing.
     */
    public final void dismiss() {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.setAttributes(params);
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void perform() {
        dismiss();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }
}
