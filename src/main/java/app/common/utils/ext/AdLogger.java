package app.common.utils.ext;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ImageView;

import app.listeners.AppGlobals;
import app.news.target.BitmapTarget;

import com.android.billingclient.api.BillingResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's small static helpers that the minifier had merged into one class: ad-request outcome
 * logging, image loading, the store-record content Uri, stored flags and the last billing result
 * that marks billing as unsupported.
 */
public final class AdLogger {

    private static final String TAG = "AdLogger";

    /**
     * The billing result (code -2) that marks billing as not supported on this device; null while
     * billing works.
     */
    public static volatile BillingResult setupResult;

    private AdLogger() {
    }

    /** The ad was not shown because the user is ad free. */
    public static void logAdFree(String adKey) {
        Log.d(TAG, adKey + ": ad free, no ad shown");
    }

    /** The ad was not shown because ads are switched off in the config. */
    public static void logDisabled(String adKey) {
        Log.d(TAG, adKey + ": ads disabled");
    }

    /** The ad was not shown because this ad unit is not enabled. */
    public static void logNotEnabled(String adKey) {
        Log.d(TAG, adKey + ": ad unit not enabled");
    }

    /** A loaded ad is ready and is shown. */
    public static void logAvailable(String adKey) {
        Log.d(TAG, adKey + ": ad ready, showing");
    }

    /** No ad is loaded yet while the network is up. */
    public static void logLoading(String adKey) {
        Log.d(TAG, adKey + ": ad not loaded yet");
    }

    /** No ad is loaded and there is no network. */
    public static void logNoNetwork(String adKey) {
        Log.d(TAG, adKey + ": no network");
    }

    /**
     * Loads the image at url into view with Glide, its corners rounded by radius pixels.
     */
    public static void loadImage(ImageView view, String url, int radius) {
        Glide.with(view).load(url).transform(new RoundedCorners(radius)).into(view);
    }

    /**
     * Content Uri of the store records table, under this app's own authority.
     */
    public static Uri getContentUri(Context context) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority(context.getPackageName() + ".records").appendPath("records").build();
    }

    /** A flag stored in the app's default preferences; def when it was never set. */
    public static boolean getFlag(String key, boolean def) {
        return PreferenceManager.getDefaultSharedPreferences(AppGlobals.getApp()).getBoolean(key, def);
    }

    /** Stores a flag in the app's default preferences. */
    public static void setFlag(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(AppGlobals.getApp()).edit().putBoolean(key, value).apply();
    }

    /**
     * Loads the image at url as a Bitmap with Glide and passes it to callback; callback gets null
     * when the load is cleared.
     */
    public static final void loadBitmap(String url, Function1<? super Bitmap, Unit> callback) {
        Glide.with(AppGlobals.getApp()).asBitmap().load(url).into(new BitmapTarget(callback));
    }
}
