/*
 * Holds the views of a rating dialog: a rating bar, a text input, four icons, three texts, a
 * submit button, and two constraint Groups. Callers read these fields to fill the dialog and react
 * to input, and getRoot returns the outer frame.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class ReviewDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText inputField;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it references at once, so hiding
   * this group hides its members together.
   */
  @NonNull
  public final Group headerGroup;

  @NonNull
  public final Group footerGroup;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final AppCompatImageView iconBottom;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Named rootLayout here although the constructor parameter is rootView; getRoot returns this
   * field.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView bodyText;

  /**
   * Arguments come in a different order from the field declarations, with the submit button
   * second. There are four AppCompatImageView and three TextView parameters, so a swapped argument
   * still compiles but binds the wrong view.
   */
  public ReviewDialogBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton submitButton,
      @NonNull ConstraintLayout container, @NonNull AppCompatEditText inputField,
      @NonNull Group headerGroup, @NonNull Group footerGroup, @NonNull AppCompatImageView iconStart,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconTop,
      @NonNull AppCompatImageView iconBottom, @NonNull RatingBar ratingBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView bodyText) {
    this.rootLayout = rootView;
    this.submitButton = submitButton;
    this.container = container;
    this.inputField = inputField;
    this.headerGroup = headerGroup;
    this.footerGroup = footerGroup;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
