/*
 * Groups a constraint root, a divider, a radio group and a label for one row of choices; getRoot
 * returns the constraint root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OptionGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View dividerView;

  /**
   * The selected choice is read from this group by callers; the binding keeps no selection state
   * of its own.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView labelText;

  public OptionGroupBinding(@NonNull ConstraintLayout root, @NonNull View dividerView,
      @NonNull RadioGroup optionGroup, @NonNull TextView labelText) {
    this.root = root;
    this.dividerView = dividerView;
    this.optionGroup = optionGroup;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
