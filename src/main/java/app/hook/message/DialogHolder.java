/*
 * Wraps a single AlertDialog reference, fixed at construction, so it can be passed around as one
 * object.
 */
package app.hook.message;

import android.app.AlertDialog;

public final class DialogHolder {
   public final AlertDialog dialog;

   public DialogHolder(AlertDialog dialog) {
      this.dialog = dialog;
   }
}
