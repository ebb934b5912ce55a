/*
 * One-shot layout callback that sets the start margin of the alert panel's margin image to a
 * percentage of the anchor image's measured width. It runs after layout, so the width is known. It
 * first removes itself from the anchor image's view tree observer. It then reads the owning
 * fragment's binding three times and writes the changed layout params back.
 */
package app.weather.ui2;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ui.binding3.HomeFragmentBinding;
import app.ui.binding3.PanelViews;

import app.weather.ui.XorCipher;

import kotlin.jvm.internal.Intrinsics;

public final class MarginLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int percent;
    public final TodayFragment owner;

    public MarginLayoutListener(TodayFragment owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public void onGlobalLayout() {
        HomeFragmentBinding viewBinding = owner.binding;
        if (viewBinding != null) {
            PanelViews alertPanel = viewBinding.alertPanel;
            if (alertPanel != null) {
                ImageView anchorImage = alertPanel.anchorImage;
                if (anchorImage != null) {

                    // Removing itself first keeps the layout pass triggered by setLayoutParams
                    // below from calling this listener again, provided it was added to this
                    // observer.
                    ViewTreeObserver viewTreeObserver = anchorImage.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                }
            }
        }

        // Example: a percent of 30 and an anchor width of 333 give 0.3 * 333 = 99.9, which the int
        // cast truncates to 99 px.
        double percentFraction = this.percent / 100.0;
        HomeFragmentBinding bindingForLayout = owner.binding;
        // Unlike the checks above, a null binding here throws, and alertPanel and anchorImage are
        // dereferenced without checks.
        Intrinsics.checkNotNull(bindingForLayout);
        int marginPx = (int) (percentFraction * bindingForLayout.alertPanel.anchorImage.getWidth());


        HomeFragmentBinding bindingForLayoutOnly = owner.binding;
        ViewGroup.LayoutParams currentLayoutParams = null;
        if (bindingForLayoutOnly != null) {
            PanelViews alertPanelLayoutOnly = bindingForLayoutOnly.alertPanel;
            if (alertPanelLayoutOnly != null) {
                ImageView marginImageLayoutOnly = alertPanelLayoutOnly.marginImage;
                if (marginImageLayoutOnly != null) {
                    currentLayoutParams = marginImageLayoutOnly.getLayoutParams();
                }
            }
        }
        if (currentLayoutParams == null) {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }

        // The margin image must sit in a RelativeLayout, or this cast throws ClassCastException.
        // The params object is changed in place.
        final RelativeLayout.LayoutParams verticalParamsLayoutOnly = (RelativeLayout.LayoutParams) currentLayoutParams;
        verticalParamsLayoutOnly.setMarginStart(marginPx);

        HomeFragmentBinding bindingSet = owner.binding;
        ImageView marginSet = null;
        if (bindingSet != null) {
            PanelViews alertPanelSet = bindingSet.alertPanel;
            if (alertPanelSet != null) {
                marginSet = alertPanelSet.marginImage;
            }
        }
        if (marginSet != null) {
            // Setting the params again makes the view request a new layout, so the new margin
            // takes effect.
            marginSet.setLayoutParams(verticalParamsLayoutOnly);
        }
    }
}
