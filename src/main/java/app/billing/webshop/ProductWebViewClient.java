package app.billing.webshop;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.syvato.billing.model.Product;

import app.billing.XorStrings;
import app.codec.NetworkUtils;

public final class ProductWebViewClient extends WebViewClient {

    public final PurchaseActivity host;

    public ProductWebViewClient(PurchaseActivity sourceActivity) {
        host = sourceActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Runs for any failed request, not only the main page, because the request is not checked.
        host.finishOnBack = true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        host.onPurchaseFinished();
        // This is set after loading, so ProductLoadListener pushes later lists directly, while
        // lists loaded earlier are pushed below.
        host.ready = true;

        List<Product> products = PurchaseActivity.products;
        if (products != null && !products.isEmpty()) {
            PurchaseActivity.pushProducts(host, PurchaseActivity.products);
        }
    }

    @Nullable
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // When offline, serve a local page instead of the requested resource
        if (!NetworkUtils.isOnline(host)) {
            // The offline check runs per request, so every resource fetched while offline gets the
            // same decoded page body and MIME type.
            host.finishOnBack = true;
            final String MIME_TYPE = XorStrings.xorDecode(new byte[] {},
                    new byte[] {});
            final String CHARSET = StandardCharsets.UTF_8.name();
            final String HTML_CONTENT = XorStrings.xorDecode(
                    new byte[] {},
                    new byte[] {}
            );
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    HTML_CONTENT.getBytes(
                            StandardCharsets.UTF_8
                    )
            );
            return new WebResourceResponse(MIME_TYPE, CHARSET, inputStream);
        }
        // Online requests fall through to default loading.
        return super.shouldInterceptRequest(view, request);
    }
}
