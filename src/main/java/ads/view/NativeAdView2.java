/*
 * Frame layout for a native ad. It can move a given view into a bound ad container. When a config
 * flag is on, it also limits its own measured size to fixed aspect bounds taken from its first
 * child. Measurement reads AdConfigManager on every pass, so changing the flag takes effect at the
 * next layout.
 */
package ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config2.AdConfigManager;

/** 原生广告 View. */
public class NativeAdView2 extends FrameLayout {

    /**
     * Never assigned in this class; getMainImageView returns whatever was stored here, which may
     * be null.
     */
    public ImageView mainImageView;

    public NativeAdView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public NativeAdView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only when the bound views hold an ad view. It clears that container and inserts adView,
     * sized from this view's layout params with any zero width or height turned into MATCH_PARENT.
     * This view must already have layout params, since their width and height are read directly.
     */
    public void attachToContainer(ViewGroup adView, NativeAdViews adViews, String adId) {
        if (adViews.adView != null) {
            ViewGroup.LayoutParams lp = this.getLayoutParams();
            ViewGroup.LayoutParams newLp = new ViewGroup.LayoutParams(lp.width, lp.height);

            if (lp.width == 0) {
                newLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (lp.height == 0) {
                newLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            adViews.adView.removeAllViews();
            adView.setLayoutParams(newLp);
            adViews.adView.addView(adView);
        }
    }

    public ImageView getMainImageView() {
        return mainImageView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When only one side is exact, caps the height at 1.18 times the width, or the width at height / 0.56.
        if (AdConfigManager.getInstance().useImageAspectRatio()) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Child 0 is treated as the image and is first measured against the parent's original
            // specs; with no child, the spec sizes minus padding stand in for it.
            View imageView = getChildAt(0);
            int neededWidth;
            int neededHeight;
            if (imageView == null) {
                neededWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                neededHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
            } else {
                measureChild(imageView, widthMeasureSpec, heightMeasureSpec);
                neededWidth = imageView.getMeasuredWidth();
                neededHeight = imageView.getMeasuredHeight();
            }
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
                // Example: an exact width of 1000 with no padding and a child 1500 tall gives a
                // ratio of 1.5, so the height becomes exactly (int) (1000 * 1.18 + 0.5) = 1180.
                float ratio = neededHeight * 1f / width;
                if (ratio >= 1.18) {
                    int height = (int) (width * 1.18 + 0.5);
                    // Padding is added back because a measure spec gives the outer size of the
                    // view.
                    height += getPaddingTop() + getPaddingBottom();
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
                // A zero-width child also forces the width. Example: an exact height of 560, no
                // padding and a child 1200 wide give 0.47, so the width becomes 1000; a child 900
                // wide gives 0.62 and the spec is left alone.
                if (neededWidth == 0 || height * 1f / neededWidth <= 0.56) {
                    int width = (int) (height / 0.56 + 0.5);
                    width += getPaddingLeft() + getPaddingRight();
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
            }
        }
        // Children are measured again here, against the specs as they may have been tightened
        // above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
