/*
 * Holds the same five view slots, with the same names and types, as HomeHeaderBinding, but as a
 * separate type. Code written against one of the two bindings cannot be handed the other, even
 * though their fields match one for one.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.home.view.HomeRecyclerView;

public final class HomeListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final HomeRecyclerView forecastList;

  @NonNull
  public final AppCompatTextView moreText;

  public HomeListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView arrowImage,
      @NonNull HomeRecyclerView forecastList, @NonNull AppCompatTextView moreText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.arrowImage = arrowImage;
    this.forecastList = forecastList;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout given as rootView; headerLayout is a distinct field of the same
    // type and is never returned here.
    return rootView;
  }
}
