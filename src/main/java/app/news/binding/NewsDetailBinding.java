/*
 * Holds the views of a detail screen: root layout, close and share buttons, a progress bar and a
 * WebView, and returns the root as the binding's view. The constructor only stores the given
 * references and does not inflate or look anything up.
 */
package app.news.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NewsDetailBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatImageView closeButton;
    @NonNull public final AppCompatImageView shareButton;
    @NonNull public final ProgressBar loadingBar;
    @NonNull public final WebView webView;

    public NewsDetailBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView closeButton, @NonNull AppCompatImageView shareButton, @NonNull ProgressBar loadingBar, @NonNull WebView webView) {
        this.root = root;
        this.closeButton = closeButton;
        this.shareButton = shareButton;
        this.loadingBar = loadingBar;
        this.webView = webView;
    }

    @Override
    public @NonNull View getRoot() { return root; }
}
