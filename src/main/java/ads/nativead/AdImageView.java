/*
 * ImageView that loads a remote image URL with Glide and swallows any Throwable thrown while
 * drawing.
 */
package ads.nativead;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class AdImageView extends ImageView {


    public String url;

    public AdImageView(Context context) {
        super(context);
    }


    public final void loadUrl(String url) {
        // A null or empty URL is ignored, and the previous url and image stay in place.
        if (TextUtils.isEmpty(url)) {

            return;
        }
        this.url = url;
        Glide.with(getContext()).load(this.url).into(this);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Any drawing error is caught here, so it does not propagate out of the draw pass.
        try {
            super.dispatchDraw(canvas);
        } catch (Throwable ignored) {

        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Throwable ignored) {

        }
    }

    public final void setImage(String url) {

        // Both branches call loadUrl, so the layout params do not change the result.
        if (getLayoutParams() != null) {
            loadUrl(url);
        } else {
            loadUrl(url);
        }

    }
}
