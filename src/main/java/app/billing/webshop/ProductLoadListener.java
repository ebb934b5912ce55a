package app.billing.webshop;

import android.webkit.WebView;

import java.util.List;
import java.util.Objects;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductSubsDetail;
import org.json.JSONException;
import org.json.JSONObject;

import app.billing.XorStrings;
import app.billing.callback.ProductsCallback;
import app.billing.result.BillingResult;

public final class ProductLoadListener implements ProductsCallback {

    public final PurchaseActivity host;

    public ProductLoadListener(PurchaseActivity sourceActivity) {
        host = sourceActivity;
    }

    /**
     * Errors are dropped, so a failed load leaves any earlier list in place.
     */
    @Override
    public final void onError(BillingResult billingResult) {
    }

    @Override
    public final void onProductsLoaded(List<Product> list) {
        // An empty result never overwrites a stored list.
        if (list.isEmpty()) {
            return;
        }
        PurchaseActivity.products = list;
        // If the page is not ready yet, ProductWebViewClient pushes the stored list when the page
        // finishes.
        if (host.ready) {
            PurchaseActivity.pushProducts(host, list);
        }
        if (host.sourceTag == null) {
            return;
        }
        if (PurchaseActivity.products == null || PurchaseActivity.products.isEmpty()) {
            return;
        }
        // Only the first product whose unit id matches the source tag is considered
        for (Product p : PurchaseActivity.products) {
            if (p.getProductData() != null
                    && Objects.equals(p.getProductData().getUnitId(), host.sourceTag)) {
                final List<ProductSubsDetail> details = p.getProductDetail().getSubsDetails();
                // A match without a discounted first detail ends the loop; later products are not
                // checked.
                if (details == null || details.isEmpty() || !details.get(0).hasDiscount()) {
                    break;
                }

                host.product = p;
                JSONObject obj = new JSONObject();
                JSONObject popJson = host.productToJson(p);
                if (popJson == null) {
                    return;
                }
                try {
                    // A JSONException is swallowed, which leaves obj empty in the URL.
                    obj.put(
                        XorStrings.xorDecode(
                            new byte[] {},
                            new byte[] {}
                        ),
                        popJson
                    );
                } catch (JSONException ignored) {
                }
                // The wrapped JSON text fills the decoded format string to make the URL.
                final String url =
                        String.format(
                                XorStrings.xorDecode(
                                        new byte[] {},
                                        new byte[] {}
                                ),
                                obj.toString()
                        );

                WebView webView = host.webView;
                if (webView != null) {
                    webView.loadUrl(url);
                }
                break;
            }
        }
    }
}
