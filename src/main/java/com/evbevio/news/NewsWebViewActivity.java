/*
 * Opens one news article inside the app. The static start method records the detail event with the
 * page source, then launches this screen with the URL as an extra. onCreate builds the binding and
 * reads that extra, closing when it is empty. It then wires the close and share buttons and has
 * the web view load the page through NewsWebViewClient. The url field is both what the web view
 * loads and what the share button sends.
 */
package com.evbevio.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtetor.weather.R;
import com.gyf.immersionbar.ImmersionBar;

import app.news.NewsWebViewClient;
import app.news.binding.NewsDetailBinding;
import app.startup.AnalyticsEventsKt;

/**
 * Shows one news article (the "web_view_url" extra) in a web view, with close and share buttons.
 */
public final class NewsWebViewActivity extends AppCompatActivity {
    /**
     * Both start and onCreate use this key; if they differ, onCreate finds no URL and finishes at
     * once.
     */
    public static final String EXTRA_URL = "web_view_url";

    /** Where a news article was opened from; sent with the detail event. */
    public enum PageSource {
        /**
         * Through toString, the constant's own name is the source value sent with the event, so
         * renaming a constant changes what is reported.
         */
        main_news_card,
        news_list_page,
        out_popup
    }

    public NewsDetailBinding binding;
    public String url;

    public static void start(Context context, String url, PageSource from) {
        // The event is sent before the launch, so it is recorded even when the activity then
        // finishes on an empty URL.
        AnalyticsEventsKt.sendPopupEvent("news_detail_show", from.toString(), null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        Intent intent = new Intent(context, NewsWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is not an Activity has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK for it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_news_web_view, null, false);
        this.binding = new NewsDetailBinding((ConstraintLayout) view,
                (AppCompatImageView) view.findViewById(R.id.iv_close),
                (AppCompatImageView) view.findViewById(R.id.iv_share),
                (ProgressBar) view.findViewById(R.id.pb_loading),
                (WebView) view.findViewById(R.id.web_view));
        setContentView(this.binding.root);
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.init();
        this.url = getIntent().getStringExtra(EXTRA_URL);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The return is
        // needed because finish does not end onCreate by itself.
        if (TextUtils.isEmpty(this.url)) {
            finish();
            return;
        }
        this.binding.closeButton.setOnClickListener(v -> finish());
        this.binding.shareButton.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, this.url);
            // With a null chooser title, the system shows its default title.
            startActivity(Intent.createChooser(share, null));
        });
        WebView webView = this.binding.webView;
        // JavaScript and DOM storage are switched on before loadUrl, so the first page load
        // already has them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.loadUrl(this.url);
    }
}
