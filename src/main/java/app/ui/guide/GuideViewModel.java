/*
 * An empty ViewModel subclass that adds no state or behavior of its own.
 */
package app.ui.guide;

import androidx.lifecycle.ViewModel;

public final class GuideViewModel extends ViewModel {
}
