/*
 * A MediaView that computes one measured dimension from the stored width-to-height ratio when only
 * the other dimension is fixed exactly; in all other cases it measures normally.
 */
package ads.admob2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;

public final class RatioMediaView extends MediaView {

    /**
     * Width divided by height, set through setMediaRatio.
     */
    public float aspectRatio;

    public RatioMediaView(@NonNull Context context) {
        super(context);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Sizes exclude padding, which is added back when the new spec is built.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        // With an exact width of 1080, no padding and a ratio of 16/9, the height is (int)(607.5 +
        // 0.5) = 608; ratios of 0.05 or less skip the adjustment.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && this.aspectRatio > 0.05F) {
            heightSize = (int) ((float) widthSize / this.aspectRatio + 0.5F) + this.getPaddingTop();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize + this.getPaddingBottom(), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && this.aspectRatio > 0.05F) {
            // With an exact height of 600 and a ratio of 1.5, the width becomes (int)(900 + 0.5) =
            // 900.
            widthSize = (int) ((float) heightSize * this.aspectRatio + 0.5F) + this.getPaddingLeft();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize + this.getPaddingRight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setMediaRatio(float ratio) {
        // A ratio of 0, for example when there is no media content, becomes 16/9, about 1.778.
        this.aspectRatio = ratio == 0.0F ? 16F / 9F : ratio;
    }
}
