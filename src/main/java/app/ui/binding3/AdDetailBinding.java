/*
 * Holds typed references to the views of an ad detail screen: an outer and an inner
 * ConstraintLayout, a Lottie loading animation, a nested header binding, a native banner and a
 * WebView. The class has no lookup method of its own, so whatever builds it must find each view
 * and pass it in; getRoot then returns the outer layout.
 */
package app.ui.binding3;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import career.component.ad.widget.NativeBannerView;

import com.airbnb.lottie.LottieAnimationView;

public final class AdDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LocationHeaderBinding headerInclude;

    @NonNull
    public final NativeBannerView adBanner;

    @NonNull
    public final WebView webView;

    public AdDetailBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LocationHeaderBinding headerInclude, @NonNull NativeBannerView adBanner,
            @NonNull WebView webView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.loadingAnimation = loadingAnimation;
        this.headerInclude = headerInclude;
        this.adBanner = adBanner;
        // The constructor stores the six references unchanged and checks none of them, so a null
        // passed in would only show up when that field is first used.
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
