/*
 * Drives the splash countdown on an AdViewHolder. Each tick writes the remaining whole seconds
 * into the holder's countdown text. Finishing shows the logo, hides the text and sets the holder's
 * countdownFinished flag.
 */
package app.ads.splash;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class AdCountdownTimer extends CountDownTimer {
    /**
     * Held weakly so a pending timer does not keep the holder, and through it the activity, alive;
     * both callbacks return early once the holder has been collected.
     */
    public final WeakReference<AdViewHolder> viewRef;

    public AdCountdownTimer(long millisInFuture, long countDownInterval,
                            AdViewHolder host) {
        super(millisInFuture, countDownInterval);
        this.viewRef = new WeakReference<>(host);
    }



    @Override
    public void onFinish() {
        AdViewHolder host = viewRef.get();
        if (host == null) return;

        if (host.logoImage != null) {
            host.logoImage.setVisibility(View.VISIBLE);
        }
        if (host.countdownText != null) {
            host.countdownText.setVisibility(View.GONE); // 自动隐藏计时文字
        }

        host.countdownFinished = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 每次倒计时更新时刷新UI
        AdViewHolder host = viewRef.get();
        if (host == null) return;
        // Adds one to the whole seconds left: with 4500 ms left, 4500 / 1000 = 4 and 5 is shown;
        // anything from 0 to 999 ms shows 1, so the text never reads 0.
        long seconds = 1 + (millisUntilFinished / 1000);
        String secondsString = String.valueOf(seconds);
        if (host.countdownText != null) {
            host.countdownText.setText(secondsString); // 实时更新剩余秒数
        }
    }

}
