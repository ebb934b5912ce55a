/*
 * Holds ready references to an outer frame, an inner frame and a ViewStub, so callers reach them
 * without repeated view lookups; getRoot returns the outer frame.
 */
package app.ui.binding3;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameStubBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * After inflation the stub leaves the hierarchy, but this field still refers to the stub object
   * itself, not to the inflated view.
   */
  @NonNull
  public final ViewStub stub;

  public FrameStubBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull ViewStub stub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.stub = stub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
