/*
 * Exposes a list section made of a title, an empty-state container, a RecyclerView, a footer text
 * and a divider, all under a ConstraintLayout root and fixed at construction.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The binding holds both emptyContainer and recyclerView but changes the visibility of neither.
   * Any switching between the empty state and the list is done by the caller.
   */
  @NonNull
  public final LinearLayoutCompat emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * divider is typed only as View, so it offers the base View methods and nothing widget-specific.
   */
  @NonNull
  public final View divider;

  public RecyclerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayoutCompat emptyContainer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView footerText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
