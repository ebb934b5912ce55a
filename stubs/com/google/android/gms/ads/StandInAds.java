// Part of the Google Mobile Ads stand-in (com.google.android.gms.ads), not a class of the real SDK: helpers shared
// by the stand-in's ad classes. See README "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** Main-looper posting and the placeholder values every stand-in ad is made of. */
public final class StandInAds {

    /** Error domain of errors the SDK itself reports. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    /** Every ad is served by the SDK itself, i.e. by its own AdMob "adapter". */
    private static final String ADAPTER_CLASS_NAME = "com.google.ads.mediation.admob.AdMobAdapter";

    private static final int PRECISION_UNKNOWN = 0;

    private StandInAds() {
    }

    /** Runs the task on a later turn of the main looper. */
    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** The revenue the stand-in reports for an impression: zero US dollars. */
    public static AdValue zeroAdValue() {
        return new AdValue(PRECISION_UNKNOWN, "USD", 0L);
    }

    public static ResponseInfo newResponseInfo() {
        return new ResponseInfo(ADAPTER_CLASS_NAME);
    }

    /** Media of a native ad: a still placeholder image (no video) of the given aspect ratio. */
    public static MediaContent newMediaContent(float aspectRatio) {
        final VideoController videoController = new VideoController();
        return new MediaContent() {
            @Override
            public float getAspectRatio() {
                return aspectRatio;
            }

            @Override
            public VideoController getVideoController() {
                return videoController;
            }
        };
    }

    /** A solid coloured box with the word "Ad" on it. */
    public static TextView newPlaceholderBox(Context context) {
        TextView box = new TextView(context);
        box.setText("Ad");
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.DKGRAY);
        box.setBackgroundColor(Color.LTGRAY);
        return box;
    }

    /** A solid colour, used for native ad icons and images. */
    public static Drawable newPlaceholderDrawable() {
        return new ColorDrawable(Color.LTGRAY);
    }
}
