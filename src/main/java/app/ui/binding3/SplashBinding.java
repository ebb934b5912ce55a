/*
 * Inflates the splash layout and binds its Lottie animation and progress bar. inflate builds the
 * view tree with no parent, looks up lottieSplash then progressBar, and returns a binding only if
 * both exist; the first missing id is named in a NullPointerException. The inflated root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;

public final class SplashBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView splashAnimation;

    @NonNull
    public final ProgressBar progressBar;

    public SplashBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView splashAnimation, @NonNull ProgressBar progressBar) {
        this.root = root;
        this.splashAnimation = splashAnimation;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the tree detached, so the caller must set
        // getRoot as content or add it to a parent.
        View view = inflater.inflate(R.layout.activity_splash, null, false);
        int id;
        missingId: {
            id = R.id.lottieSplash;
            LottieAnimationView splashAnimation = (LottieAnimationView) view.findViewById(id);
            if (splashAnimation == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) view.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            return new SplashBinding((ConstraintLayout) view, splashAnimation, progressBar);
        }
        // Report the first required view that was not found
        String missingId = view.getResources().getResourceName(id);
        // The message joins XorCipher.xorDecode's result with the id's full resource name, e.g.
        // one ending in id/progressBar when only the progress bar is missing.
        throw new NullPointerException(
                XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
