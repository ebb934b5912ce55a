/*
 * Steps the host activity's WebView back through its history when the back key is released and
 * history exists; every other key event returns false so default handling runs.
 */
package app.billing.webshop;

import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements View.OnKeyListener {

    public final PurchaseActivity host;

    public BackKeyListener(PurchaseActivity sourceActivity) {
        host = sourceActivity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (host.webView.canGoBack()) {
                host.webView.goBack();
                return true;
            }
        }

        return false;
    }
}
