/*
 * Holds a panel made of a header with an icon, a scrolling list and an empty-state view with its
 * text. The binding only stores these views. Showing the list or the empty state is up to the
 * caller.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView listView;

  /**
   * Both the list and the empty-state views are always present as fields; which one is visible is
   * set elsewhere.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView emptyText;

  public RecyclerPanelBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView listView,
      @NonNull View emptyView, @NonNull TextView emptyText) {
    this.root = root;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
