/*
 * Holds the views of the air quality card as final fields set once by the constructor. These are
 * the outer and card layouts, the scale bar and thumb images, a RelativeLayout and five texts.
 * getRoot returns the outer ConstraintLayout, not cardLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_panel_views (air quality card of the home page). anchorImage is the
 * scale bar (ivBg), marginImage the thumb (iv_thumb) placed along it.
 */
public final class PanelViews implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final AppCompatImageView anchorImage;

    /**
     * The thumb is a separate view from the bar, so moving it along the scale changes only this
     * view's position or margin and leaves anchorImage as it is.
     */
    @NonNull
    public final AppCompatImageView marginImage;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvAirQuality;

    @NonNull
    public final TextView tvAirQualityDes;

    @NonNull
    public final TextView tvViewDes;

    @NonNull
    public final TextView tvViewDetails;

    /**
     * The parameters include two ConstraintLayouts, two AppCompatImageViews and five TextViews of
     * matching types. In particular, anchorImage and marginImage must not be passed in reverse,
     * since that still compiles.
     */
    public PanelViews(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cardLayout,
            @NonNull AppCompatImageView anchorImage, @NonNull AppCompatImageView marginImage,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView title,
            @NonNull TextView tvAirQuality, @NonNull TextView tvAirQualityDes,
            @NonNull TextView tvViewDes, @NonNull TextView tvViewDetails) {
        this.root = root;
        this.cardLayout = cardLayout;
        this.anchorImage = anchorImage;
        this.marginImage = marginImage;
        this.relativeLayout = relativeLayout;
        this.title = title;
        this.tvAirQuality = tvAirQuality;
        this.tvAirQualityDes = tvAirQualityDes;
        this.tvViewDes = tvViewDes;
        this.tvViewDetails = tvViewDetails;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
