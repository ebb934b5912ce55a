/*
 * Relays Google Mobile Ads listener events for a native ad to its NativeAdHolder. A load failure
 * goes to the holder's pending load listener and its provider, after which the listener is
 * cleared. Clicks are forwarded at once, while impressions reach the holder half a second later.
 */
package ads.admob;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdCallbackBridge;

public class AdListenerAdapter extends AdListener {
    public final NativeAdHolder owner;

    public AdListenerAdapter(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.handleClick();
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // The failure is reported only when a load listener is still pending; with none set, the
        // error is dropped and only the clearing below runs.
        NativeAdHolder.AdLoadListener adLoadListener = owner.loadListener;
        if (adLoadListener != null) {
            int code = adError.getCode();
            String message = adError.getMessage();

            // The pending listener is taken to be a LoaderListener; any other AdLoadListener type
            // makes this cast throw ClassCastException.
            LoaderListener loaderListener = (LoaderListener) adLoadListener;
            loaderListener.provider.complete(code, message);

            // The numeric SDK error code is passed to the token's onFailure as a decimal string,
            // next to the SDK message.
            if (loaderListener.provider.token != null) {
                ((AdCallbackBridge) loaderListener.provider.token).onFailure(String.valueOf(code), message);
            }
        }

        // Clearing the listener after a failure means a later failure callback for the same holder
        // reports nothing.
        owner.loadListener = null;
    }

    @Override
    public void onAdImpression() {
        // The no-argument Handler binds to the calling thread's Looper, so this callback must run
        // on a thread that has one, such as the main thread; the holder is told of the impression
        // 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.handleImpression();
            }
        }, 500L);
    }
}
