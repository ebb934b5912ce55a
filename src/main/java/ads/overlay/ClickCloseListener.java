/*
 * Touch listener for WebActivity. On the first finger-up event (action 1, ACTION_UP) it sets the
 * owner's pendingClose flag and calls onViewReady on the presenter listener with the web view, and
 * later touches do nothing. Returning false leaves the event to the view's normal handling.
 */
package ads.overlay;

import android.view.MotionEvent;
import android.view.View;

import app.cache.model2.Presenter;

public class ClickCloseListener implements View.OnTouchListener {
    public final WebActivity owner;

    public ClickCloseListener(WebActivity webActivity) {
        this.owner = webActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.owner.pendingClose && 1 == motionEvent.getAction()) {
            WebActivity webActivity = this.owner;
            webActivity.pendingClose = true;
            Presenter.Listener listener = webActivity.listener;
            if (listener != null) {
                listener.onViewReady(webActivity.webView);
            }
        }
        return false;
    }
}
