/*
 * Holds the widgets of one native ad layout, found by looking up each id from an AdViewHolder
 * under a given root view.
 */
package ads.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.core.StringDecoder;

public final class NativeAdViews {

    static {
        StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public View rootView = null;
    public TextView titleView = null;
    public TextView bodyView = null;
    public TextView advertiserView = null;
    public TextView ratingView = null;
    public ImageView iconImage;
    public ViewGroup mediaContainer = null;
    public NativeAdView2 adView = null;
    public ImageView imageView = null;

    /**
     * An id that isn't found leaves its field null. If a found view has the wrong type, the
     * ClassCastException is swallowed: fields assigned before it keep their views, while the
     * failing field and all fields after it stay null.
     */
    public static NativeAdViews bind(View view, AdViewHolder holder) {
        NativeAdViews r = new NativeAdViews();
        r.rootView = view;
        try {
            r.titleView = view.findViewById(holder.titleId);
            r.bodyView = view.findViewById(holder.bodyId);
            r.advertiserView = view.findViewById(holder.advertiserId);
            r.ratingView = view.findViewById(holder.ratingId);
            r.iconImage = view.findViewById(holder.iconId);
            r.mediaContainer = view.findViewById(holder.mediaContainerId);
            r.adView = view.findViewById(holder.adViewId);
            r.imageView = view.findViewById(holder.imageViewId);
        } catch (ClassCastException ignore) {
        }
        return r;
    }
}
