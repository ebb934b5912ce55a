/*
 * Holds direct references to the parts of a drawer screen so callers reach them without lookups.
 * The content and menu areas are exposed as nested bindings rather than as raw views, so their
 * widgets are one level deeper.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LoadingPageBinding contentBinding;

  @NonNull
  public final MenuBinding menuBinding;

  public DrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull LoadingPageBinding contentBinding, @NonNull MenuBinding menuBinding) {
    this.rootView = rootView;
    // rootView and drawerLayout are both typed DrawerLayout and are stored independently. getRoot
    // returns only rootView.
    this.drawerLayout = drawerLayout;
    this.contentBinding = contentBinding;
    this.menuBinding = menuBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
