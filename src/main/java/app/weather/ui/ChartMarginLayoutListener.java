/*
 * One-shot layout listener that moves backButton horizontally to a percentage of iconRight's
 * measured width, so the offset is computed only once that width is known. It reads the activity's
 * binding at each step and throws UninitializedPropertyAccessException if the binding is unset.
 */
package app.weather.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.evtetor.weather.AirQualityActivity;

import app.ui.binding3.DetailScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChartMarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AirQualityActivity activity;
    /**
     * Treated as a percentage: it is divided by 100 before scaling the width.
     */
    public final int percent;

    public ChartMarginLayoutListener(AirQualityActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        DetailScreenBinding detailScreenBinding = this.activity.binding;
        if (detailScreenBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
            throw null;
        }
        // Removing itself first means later layout passes do not move the view again.
        detailScreenBinding.iconRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        double parseDouble = ((double) this.percent) / 100.0d;
        DetailScreenBinding detailScreenBinding2 = this.activity.binding;
        if (detailScreenBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
            throw null;
        }
        // Width times the fraction, truncated toward zero: a 300-pixel iconRight with percent 45
        // gives 135.0 and a start margin of 135.
        int width = (int) (((double) detailScreenBinding2.iconRight.getWidth()) * parseDouble);
        DetailScreenBinding detailScreenBinding3 = this.activity.binding;
        if (detailScreenBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
            throw null;
        }
        ViewGroup.LayoutParams layoutParams = detailScreenBinding3.backButton.getLayoutParams();
        if (layoutParams != null) {
            // The params must be RelativeLayout.LayoutParams, or this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams lpBike = (RelativeLayout.LayoutParams) layoutParams;
            lpBike.setMarginStart(width);
            DetailScreenBinding detailScreenBinding4 = this.activity.binding;
            if (detailScreenBinding4 != null) {
                // Reassigning the params makes the view apply the new margin.
                detailScreenBinding4.backButton.setLayoutParams(lpBike);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(XorCipher.xorDecode(new byte[0], new byte[0]));
                throw null;
            }
        } else {
            throw new NullPointerException(XorCipher.xorDecode(new byte[0], new byte[0]));
        }
    }
}
