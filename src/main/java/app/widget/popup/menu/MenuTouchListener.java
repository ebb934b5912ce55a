package app.widget.popup.menu;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swallows touches outside the menu, so that they neither close it nor reach the window below.
 */
public final class MenuTouchListener implements View.OnTouchListener {
    public final PopupMenuBuilder builder;

    public MenuTouchListener(PopupMenuBuilder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= builder.width || y < 0 || y >= builder.height)) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
