package ads.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.io.File;

import app.ads.core.StringDecoder;
import app.cache.model2.ParamFactory;
import app.cache.model2.Presenter;
import app.codec.NetworkUtils;
import app.util.AppUtils;

/**
 * The web view is used to host an HTML document.
 */
@SuppressLint("LongLogTag")
public class CustomWebView extends WebView {

    // The context for initiating
    public Context context;

    // The WebView notification listener
    public Presenter.Listener listener;

    // A flag indicates the page was already been loaded into the browser or no
    public boolean pageLoaded;

    /**
     * Constructs a new instance and performs initialization which includes setup WebView
     * client/chrome client, setup cache, etc.
     *
     * @param context The context for initiating
     */
    public CustomWebView(Context context) {
        super(context);

        // set the context
        this.context = context;

        // retrieve the web settings from the web view
        final WebSettings webSettings = getSettings();

        //// start configuring web view
        // support zooming
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName(StringDecoder.xorDecode(new byte[]{}, new byte[]{}));

        // support load images
        webSettings.setLoadsImagesAutomatically(true);

        // support javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        //// set cache
        configureSettings(webSettings);
        webSettings.setSupportMultipleWindows(false);

        // let javascript open windows
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // set the chrome client
        setWebChromeClient(new WebViewChromeClient());

        // set the client
        setWebViewClient(new PageClient());
    }

    // Methods
    /**
     * This method allows us to enable the caching for the web view, so that whenever the user
     * navigates in the web view history, all the content previously loaded is cached.
     */
    public final void configureSettings(WebSettings webSettings) {

        // check if the device is connected to internet
        final boolean connectedToInternet = NetworkUtils.isConnected(context);

        // load the data from the cache OR the network
        if(connectedToInternet) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        // prefer the local cache if no network available
        else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // retrieve the absolute path to the application specific folder
        // Note: null may be returned if the storage is not mounted.
        final File cacheDirPath = context.getCacheDir();
        if (cacheDirPath != null) {

            // store the absolute path
            final String cacheDir = cacheDirPath.getAbsolutePath();

            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled (true);
            webSettings.setAppCachePath(cacheDir);
        }
    }

    /**
     * Sets the listener for the web view (for event dispatching)
     *
     * @param eventListener The listener for the web view
     */
    public void setEventListener(Presenter.Listener eventListener) {
        this.listener = eventListener;
    }


    // Inner Classes
    /**
     * The page client is used for web view to notify the status of loading
     */
    @SuppressWarnings("deprecation")
    public class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // the page was not been loaded
            if (!pageLoaded) {
                pageLoaded = true;

                // publish the event to the listener
                if(listener != null) {
                    listener.onFailed();
                }
            }
        }

        @RequiresApi(api = 23)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            // the page was not been loaded
            if (!pageLoaded) {
                pageLoaded = true;

                // publish the event to the listener
                if(listener != null) {
                    listener.onDetailsReady(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }
            }
        }

        @RequiresApi(api = 23)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // the page was not been loaded
            if (!pageLoaded) {
                pageLoaded = true;

                // publish the event to the listener
                if(listener != null) {
                    listener.onDetailsReady(ParamFactory.ofKind(StringDecoder.xorDecode(new byte[]{}, new byte[]{})));
                }
            }
        }

        /**
         * Hands matching URLs over to the system and loads all others into the web view.
         *
         * @return always true
         */
        @SuppressLint("ObsoleteSdkInt")
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // check if the URL is valid
            if(!TextUtils.isEmpty(url) && url.startsWith(StringDecoder.xorDecode(new byte[]{}, new byte[]{}))) {

                // let the system open the URL
                AppUtils.openUri(url);
            }
            else {

                // load the URL
                view.loadUrl(url);
            }

            // Returning "true" causes the current WebView to abort loading the URL;
            // returning "false" causes the current WebView to continue loading the URL as usual.
            // Returning true we need to handle the work, not the Android OS
            return true;
        }
    }

    /**
     * The web chrome client is used for web view to handle geolocation prompts, open window, etc
     */
    public static class WebViewChromeClient extends WebChromeClient {

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

            // enable the default HTML geolocation capability
            callback.invoke(origin, true, false);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();

            return true;
        }
    }



    static {StringDecoder.xorDecode(new byte[]{}, new byte[]{});}

}
