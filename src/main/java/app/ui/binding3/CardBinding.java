/*
 * Holds the views of the sunrise and sunset card as final fields that the constructor fills once.
 * The custom SunView is kept alongside the plain image and text views, so a caller reaches all of
 * them through this one object. getRoot returns the ConstraintLayout passed first.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.home.SunView;

/**
 * View binding of layout_card (sunrise and sunset card of the home page).
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivSunrise;

    @NonNull
    public final ImageView ivSunset;

    @NonNull
    public final TextView sunRiseTime;

    @NonNull
    public final TextView shineTime;

    @NonNull
    public final TextView sunSetTime;

    /**
     * Typed as SunView rather than View, so a caller can use that class's own methods without a
     * cast.
     */
    @NonNull
    public final SunView sunView;

    @NonNull
    public final TextView shineTitle;

    @NonNull
    public final TextView riseTitle;

    @NonNull
    public final TextView setTitle;

    @NonNull
    public final TextView sunTip;

    /**
     * Seven TextViews appear among the parameters. Mixing up their order still compiles, so each
     * argument must follow the order of the fields above.
     */
    public CardBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivSunrise,
            @NonNull ImageView ivSunset, @NonNull TextView sunRiseTime,
            @NonNull TextView shineTime, @NonNull TextView sunSetTime, @NonNull SunView sunView,
            @NonNull TextView shineTitle, @NonNull TextView riseTitle, @NonNull TextView setTitle,
            @NonNull TextView sunTip) {
        this.root = root;
        this.ivSunrise = ivSunrise;
        this.ivSunset = ivSunset;
        this.sunRiseTime = sunRiseTime;
        this.shineTime = shineTime;
        this.sunSetTime = sunSetTime;
        this.sunView = sunView;
        this.shineTitle = shineTitle;
        this.riseTitle = riseTitle;
        this.setTitle = setTitle;
        this.sunTip = sunTip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
