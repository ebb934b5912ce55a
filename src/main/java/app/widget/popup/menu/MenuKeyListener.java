package app.widget.popup.menu;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes the menu on Back, for menus that a touch outside does not close.
 */
public final class MenuKeyListener implements View.OnKeyListener {
    public final PopupMenuBuilder builder;

    public MenuKeyListener(PopupMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            builder.popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
