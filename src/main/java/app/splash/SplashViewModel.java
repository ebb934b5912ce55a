/*
 * Declares an empty ViewModel with no state or behavior of its own.
 */
package app.splash;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {
}
