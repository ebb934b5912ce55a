/*
 * Base for loaded ad objects. It holds the ad unit id, an optional custom id, a listener and
 * loading and destroyed flags, all volatile so other threads read current values. Subclasses
 * implement render. destroy marks the ad dead and drops its listener, and isExpired counts the ad
 * as expired 30 minutes after construction.
 */
package ads.mediation;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.crypto.XorDecoder;

@SuppressLint("LongLogTag")
public abstract class BaseAd implements AdRequest3 {
    public volatile long createdAt = 0L;
    public volatile boolean loading;
    public volatile boolean destroyed;
    public volatile AdEventListener listener;
    public volatile String adUnitId;
    public volatile String customId;

    static { XorDecoder.xorDecode(new byte[]{}, new byte[]{}); }

    public BaseAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.createdAt = System.currentTimeMillis();
    }

    public abstract void render(@NonNull NativeViewBinder binding, @NonNull List<View> clickableViews);

    public void destroy() {
        this.destroyed = true;
        this.listener = null;
    }

    @Override
    public boolean isExpired() {
        // 1000 * 60 * 30 = 1,800,000 ms, so an ad created at time t expires once the clock passes
        // t + 30 minutes.
        return System.currentTimeMillis() - createdAt > 1000 * 60 * 30;
    }

    public void setListener(@Nullable AdEventListener l) {
        this.listener = l;
    }
}
