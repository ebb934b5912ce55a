/*
 * FrameLayout that holds an optional ImpressionListener set through setImpressionEventListener.
 * When it is attached while visible, or when it and the changed view both become visible, it casts
 * the listener to ImpressionRecorder and does nothing further. A listener of another type
 * therefore throws ClassCastException at those moments.
 */
package ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AdImpressionView extends FrameLayout {

    public AdSession.ImpressionListener impressionListener;

    public AdImpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE && impressionListener != null) {
            ImpressionRecorder recorder = (ImpressionRecorder) impressionListener;
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Checks both the changed view's new visibility and this view's own visibility.
        if (visibility == VISIBLE && getVisibility() == VISIBLE && impressionListener != null) {
            ImpressionRecorder recorder = (ImpressionRecorder) impressionListener;
        }

    }

    public void setImpressionEventListener(AdSession.ImpressionListener listener) {
        impressionListener = listener;
    }

    public AdImpressionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
