/*
 * Shows and hides the activity's loading bar as pages in its WebView start and finish loading.
 * Both callbacks read the activity's binding field when they are called. That field must be set
 * before the first page load begins, or either callback throws. Resource and HTTP errors are
 * passed straight to the default handling.
 */
package app.news;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.news.binding.NewsDetailBinding;

import com.evbevio.news.NewsWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewsWebViewClient extends WebViewClient {
    public final NewsWebViewActivity activity;

    public NewsWebViewClient(NewsWebViewActivity newsWebViewActivity) {
        activity = newsWebViewActivity;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // The binding is read on every callback rather than cached, so it reflects whatever the
        // activity holds at that moment.
        NewsDetailBinding binding = activity.binding;
        if (binding != null) {
            binding.loadingBar.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        NewsDetailBinding binding = activity.binding;
        if (binding != null) {
            // GONE removes the bar from layout as well as hiding it.
            binding.loadingBar.setVisibility(View.GONE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Errors only get the default behaviour; the loading bar is left for onPageFinished to
        // hide.
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }
}
