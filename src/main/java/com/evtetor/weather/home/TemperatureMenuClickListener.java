/*
 * Opens the temperature unit menu under the unit label when the home header is tapped, throttled
 * the same way as the bad-weather listener. It fills a PopupMenuBuilder's fields directly and
 * applies them to a new PopupWindow step by step. It then shows the popup and gives the Celsius
 * and Fahrenheit items listeners that hold both the header view and the builder.
 */
package com.evtetor.weather.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.PopupWindow;

import com.evtetor.weather.R;

import app.listeners.AppGlobals;

import app.weather.ui2.HomeHeadClickListener;
import app.weather.ui2.HomeHeadSecondClickListener;
import app.widget.popup.menu.MenuKeyListener;
import app.widget.popup.menu.MenuTouchListener;
import app.widget.popup.menu.PopupMenuBuilder;

public final class TemperatureMenuClickListener implements View.OnClickListener {
    public final View clickView;
    public final long interval;
    public final Context context;
    public final HomeHeadInfo headInfo;

    public TemperatureMenuClickListener(View view, long interval, Context context, HomeHeadInfo homeHeadInfo) {
        this.clickView = view;
        this.interval = interval;
        this.context = context;
        this.headInfo = homeHeadInfo;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A tap passes only when more than interval ms have passed since the time last given to
        // setViewTag for this view, or when the view is Checkable.
        if (currentTimeMillis - AppGlobals.getViewTag(this.clickView) > this.interval || (this.clickView instanceof Checkable)) {
            AppGlobals.setViewTag(this.clickView, currentTimeMillis);
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_pop_menu, null);
            final PopupMenuBuilder builder = new PopupMenuBuilder(this.context, null);
            builder.contentView = contentView;
            builder.layoutResId = -1;
            if (contentView == null) {
                builder.contentView = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
            }
            // The cast requires the inflating context to be an Activity; the dim step below
            // changes that Activity's own window attributes.
            Activity activity = (Activity) builder.contentView.getContext();
            if (activity != null && builder.backgroundDark) {
                // Falls back to 0.7 when the dim alpha is outside (0, 1)
                float alpha = builder.backgroundDarkAlpha > 0.0f && builder.backgroundDarkAlpha < 1.0f ? builder.backgroundDarkAlpha : 0.7f;
                WindowManager.LayoutParams layoutParams = (builder.window = activity.getWindow()).getAttributes();
                layoutParams.alpha = alpha;
                // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND.
                builder.window.addFlags(2);
                builder.window.setAttributes(layoutParams);
            }
            // A zero width or height means wrap content (-2) on both axes; the real size is
            // measured further down.
            if (builder.width == 0 || builder.height == 0) {
                builder.popupWindow = new PopupWindow(builder.contentView, -2, -2);
            } else {
                builder.popupWindow = new PopupWindow(builder.contentView, builder.width, builder.height);
            }
            // A value of -1 in animationStyle, inputMethodMode or softInputMode means the
            // PopupWindow default is kept.
            if (builder.animationStyle != -1) {
                builder.popupWindow.setAnimationStyle(builder.animationStyle);
            }
            final PopupWindow popupWindow = builder.popupWindow;
            popupWindow.setClippingEnabled(builder.clippingEnabled);
            if (builder.ignoreCheekPress) {
                popupWindow.setIgnoreCheekPress();
            }
            if (builder.inputMethodMode != -1) {
                popupWindow.setInputMethodMode(builder.inputMethodMode);
            }
            if (builder.softInputMode != -1) {
                popupWindow.setSoftInputMode(builder.softInputMode);
            }
            popupWindow.setTouchable(builder.touchable);
            if (builder.width == 0 || builder.height == 0) {
                // measure(0, 0) passes an unspecified spec on both axes, so the recorded width and
                // height are the content's natural size.
                builder.popupWindow.getContentView().measure(0, 0);
                builder.width = builder.popupWindow.getContentView().getMeasuredWidth();
                builder.height = builder.popupWindow.getContentView().getMeasuredHeight();
            }
            // The builder itself serves as the dismiss listener.
            builder.popupWindow.setOnDismissListener(builder);
            // When outside taps must not dismiss, the popup takes focus with a null background and
            // MenuKeyListener and MenuTouchListener, both built on the builder, handle input;
            // otherwise a transparent background is set and the builder's own focus and
            // outside-touch flags apply.
            if (!builder.outsideTouchDismiss) {
                builder.popupWindow.setFocusable(true);
                builder.popupWindow.setOutsideTouchable(false);
                builder.popupWindow.setBackgroundDrawable(null);
                builder.popupWindow.getContentView().setFocusable(true);
                builder.popupWindow.getContentView().setFocusableInTouchMode(true);
                builder.popupWindow.getContentView().setOnKeyListener(new MenuKeyListener(builder));
                builder.popupWindow.setTouchInterceptor(new MenuTouchListener(builder));
            } else {
                builder.popupWindow.setFocusable(builder.focusable);
                builder.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                builder.popupWindow.setOutsideTouchable(builder.outsideTouchable);
            }
            // update() pushes the settings changed after construction into the popup.
            builder.popupWindow.update();

            PopupWindow popupWindow2 = builder.popupWindow;
            if (popupWindow2 != null) {
                // Anchored below the header's tvUnit label and shifted 10 px down.
                popupWindow2.showAsDropDown(headInfo.getMBinding().tvUnit, 0, 10);
            }

            HomeHeadInfo homeHeadInfo = headInfo;

            // The items are found in the inflated contentView, and each listener gets the same 800
            // ms throttle.
            View celsiusView = contentView.findViewById(R.id.tvCelsius);
            celsiusView.setOnClickListener(new HomeHeadClickListener(celsiusView, 800L, homeHeadInfo, builder));
            View fahrenheitView = contentView.findViewById(R.id.tvFahrenheit);
            fahrenheitView.setOnClickListener(new HomeHeadSecondClickListener(fahrenheitView, 800L, homeHeadInfo, builder));

        }
    }
}
