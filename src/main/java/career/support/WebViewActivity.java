/*
 * Shows a web page inside the app: start puts the URL into the launching intent, and onCreate
 * reads it back, sets up the title header and the WebView, and loads it. The header's title
 * follows each finished page's own title, and the back image closes the screen. An intent without
 * a URL closes the activity straight away.
 */
package career.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.evtetor.weather.R;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding3.LocationHeaderBinding;

/**
 * In-app web page for the terms of use and the privacy policy: shows the URL it is started with.
 */
public final class WebViewActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL finishes the activity and returns before any view setup, so
        // nothing below runs with a null URL.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        LocationHeaderBinding header = LocationHeaderBinding.bind(findViewById(R.id.include_title));
        header.backImage.setOnClickListener(view -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loadedUrl) {
                header.titleText.setText(view.getTitle());
            }
        });
        webView.loadUrl(url);
    }

}
