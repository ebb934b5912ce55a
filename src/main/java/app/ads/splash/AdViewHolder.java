/*
 * Bundles the splash screen's views, timer, forwarder and listener for one activity. It also keeps
 * that activity's base context and an AdViewModel obtained from the activity's ViewModelProvider.
 * AdCountdownTimer reads the logo and countdown fields and sets countdownFinished.
 * FinishOnClickListener uses the activity to close the screen.
 */
package app.ads.splash;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ads.sdk.core.api.AdCloseListener;

public class AdViewHolder {
    public FrameLayout frameTop;
    public FrameLayout frameBottom;
    public LinearLayout layoutContainer;
    public Button skipButton;
    public ImageView logoImage;
    public ImageView adImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView countdownText;
    public AdEventForwarder adForwarder;
    public AdCountdownTimer countdownTimer;
    public AdCloseListener adListener;
    public FrameLayout adFrame;
    public final Context context;
    public final AdViewModel viewModel;
    public final AppCompatActivity activity;

    /**
     * Stays false until AdCountdownTimer.onFinish sets it.
     */
    public boolean countdownFinished = false;

    public AdViewHolder(AppCompatActivity activity) {
        this.activity = activity;
        this.context = this.activity.getBaseContext();
        // Fetched through the provider, so an existing model for this activity is reused; a newly
        // created one copies AdViewModel's pending cache and listener.
        this.viewModel =  new ViewModelProvider(this.activity).get(AdViewModel.class);
    }


    /**
     * Reads the default display's metrics on every call and returns scaledDensity, which includes
     * the user's font scale.
     */
    public final float getScaledDensity() {
        DisplayMetrics dm =  new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.scaledDensity;
    }

    public final int toPixels(int dip) {
        // Truncates toward zero: 10 dip at scaledDensity 2.75 gives 27.5, returned as 27.
        return  (int) (getScaledDensity() * dip);
    }

}
