/*
 * Abstract native ad unit that builds its view from an AdLayoutConfig and forwards click and
 * dismiss events to an optional NativeAdListener2.
 */
package ads.nativead;

import android.view.View;

import app.weather.ui.XorCipher;
import ads.base.AdUnit;

/**
 * 原生广告基类
 */
public abstract class NativeAdBase2 extends AdUnit {
    public NativeAdListener2 listener;
    public String adName;

    public NativeAdBase2(String slot) {
        super(slot);
        XorCipher.xorDecode(new byte[]{114}, new byte[]{});
        XorCipher.xorDecode(new byte[]{88}, new byte[]{});
        XorCipher.xorDecode(new byte[]{-17}, new byte[]{-35, 70});
        // Only this decoded result is kept, in adName; the earlier decode results are discarded.
        adName = XorCipher.xorDecode(new byte[]{89}, new byte[]{});
    }

    /**
     * 创建广告视图 - 子类根据自己的布局创建实例
     *
     * @param config 视图配置
     * @return 广告视图
     */
    public abstract View createView(AdLayoutConfig config);

    public interface NativeAdListener2 {

        void onLoaded();
        void onFailed();
        void onClick(View adView);
        void onDismissed();

    }

    public final void notifyDismiss() {
        // With no listener set, the notification does nothing.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public final void notifyClick() {
        if (listener != null) {
            // Click notification always passes null as the ad view, so listeners must not rely on
            // that argument.
            listener.onClick(null);
        }
    }
}
