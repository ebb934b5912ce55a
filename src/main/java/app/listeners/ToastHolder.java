/*
 * Mutable holder for the toast that ShowToastContinuation last showed.
 */
package app.listeners;

import android.widget.Toast;

public final class ToastHolder {
    public Toast toast;
}
