/*
 * Media view that derives one side from the other using a width-to-height ratio, so the media
 * keeps its shape when the parent fixes only one side.
 */
package app.ads.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;

public final class RatioMediaView extends MediaView {

    /**
     * Width divided by height, set through setMediaRatio.
     */
    public float mediaRatio;

    public RatioMediaView(@NonNull final Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final RatioMediaView ratioMediaView = this;

        int widthMeasureSpec2 = widthMeasureSpec;

        int heightMeasureSpec2 = heightMeasureSpec;


        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec) - ratioMediaView.getPaddingLeft() - ratioMediaView.getPaddingRight();
        final int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec) - ratioMediaView.getPaddingTop() - ratioMediaView.getPaddingBottom();

        // Exact width and free height give height = width / ratio: a width of 360 px with no
        // padding and a 16/9 ratio gives 202.5 + 0.5, truncated to 203. Ratios of 0.05 or less are
        // ignored.
        if ((widthSpecMode == MeasureSpec.EXACTLY) && (heightSpecMode != MeasureSpec.EXACTLY) && (ratioMediaView.mediaRatio > 0.05f)) {
            final int measureSize = ratioMediaView.getPaddingTop() + (int) ((widthSpecSize / ratioMediaView.mediaRatio) + 0.5f) + ratioMediaView.getPaddingBottom();

            heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
        } else if ((widthSpecMode != MeasureSpec.EXACTLY) && (heightSpecMode == MeasureSpec.EXACTLY) && (ratioMediaView.mediaRatio > 0.05f)) {
            // Exact height and free width give width = height × ratio: a height of 180 with a 16/9
            // ratio gives 320 + 0.5, truncated to 320.
            final int measureSize = ratioMediaView.getPaddingLeft() + (int) ((heightSpecSize * ratioMediaView.mediaRatio) + 0.5f) + ratioMediaView.getPaddingRight();

            widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(measureSize, MeasureSpec.EXACTLY);
        }
        // When both sides or neither side is exact, the specs pass through unchanged.
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);
    }

    public final void setMediaRatio(float mediaRatio) {
        // Zero, which createView passes when the ad has no media content, falls back to 16:9;
        // other values are kept as given, and onMeasure ignores those of 0.05 or less.
        if (mediaRatio == 0f) {
            mediaRatio = (16f / 9f);
        }
        this.mediaRatio = mediaRatio;
    }
}
