/*
 * A MediaView that bends its measured size to keep a set width-to-height ratio, deriving the free
 * dimension from the fixed one.
 */
package ads.admob;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;

public class AspectRatioMediaView extends MediaView {

    /**
     * Width divided by height; values of 0.05 or less, including the default 0 before
     * setMediaRatio runs, leave measuring to MediaView.
     */
    public float mediaRatio;

    public AspectRatioMediaView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Padding is taken off here and added back below, so the ratio applies to the content area
        // alone.
        int specWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int specHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (specWidthMode == MeasureSpec.EXACTLY && specHeightMode != MeasureSpec.EXACTLY && mediaRatio > 0.05f) {
            // Example: with an exact width of 1080, no padding and a ratio of 1.7777778, 1080 /
            // 1.7777778 = 607.5, and adding 0.5 before truncating rounds it to 608.
            int totalHeight = getPaddingTop() + (int) ((specWidth / mediaRatio) + 0.5f) + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(totalHeight, MeasureSpec.EXACTLY);
        } else if (specWidthMode != MeasureSpec.EXACTLY && specHeightMode == MeasureSpec.EXACTLY && mediaRatio > 0.05f) {
            int totalWidth = getPaddingLeft() + (int) ((specHeight * mediaRatio) + 0.5f) + getPaddingRight();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMediaRatio(float ratio) {
        // A ratio of 0 becomes 16/9; negative values are stored unchanged and later skipped by the
        // 0.05 test in onMeasure.
        this.mediaRatio = (ratio == 0.0f) ? 1.7777778f : ratio;
    }
}
