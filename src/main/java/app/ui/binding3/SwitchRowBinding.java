/*
 * Pairs a SwitchCompat with its label inside a constraint root for one toggle row; getRoot returns
 * that root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The checked state lives in the switch itself; this binding stores no copy of it.
   */
  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView labelText;

  public SwitchRowBinding(@NonNull ConstraintLayout root, @NonNull SwitchCompat toggleSwitch,
      @NonNull TextView labelText) {
    this.root = root;
    this.toggleSwitch = toggleSwitch;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
