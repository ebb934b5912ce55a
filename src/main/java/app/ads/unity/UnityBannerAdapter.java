/*
 * Loads and shows a Unity banner for one placement. reportExtras fails the slot when the placement
 * is empty. Otherwise it starts the shared UnityAdsSdk load with a listener that ignores the
 * result, then posts loadBanner to the main thread. loadBanner needs an Activity, picks a fixed or
 * dynamic UnityBannerSize from a size entry in extras, and creates and loads a BannerView wired to
 * a BannerListener that reports back to adSlot and callback. requestAd tears down the previous
 * view, and getView returns the current view, showing it on every call after the first.
 */
package app.ads.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.Map;

import ads.core2.AdManager;
import app.error.AdErrorFactory;
import app.ads.sdk.base.ad.adapter.AdLoader;
import ads.banner2.BannerAd;
import app.ads.sdk.base.callback.AdLoadSession;

/**
 * Unity Banner 广告适配器
 * <p>
 * 适配 Unity Ads SDK 的横幅广告
 */
@SuppressLint("LongLogTag")
public class UnityBannerAdapter extends BannerAd {

    /**
     * Volatile, so a view assigned by loadBanner on the main thread is visible to getView and
     * requestAd callers on other threads.
     */
    public volatile BannerView bannerView;
    /**
     * Stays true until the first getView call. That call only returns the view; later calls also
     * show it or report an error.
     */
    public boolean firstRequest = true;

    static {
        XorStrings.decodeXor(new byte[]{}, new byte[]{});
    }

    @Override
    public void requestAd() {
        // The listener is cleared before destroy, so late events from the old view no longer reach
        // this adapter's slot. The reference is then dropped, so getView returns null until the
        // next load assigns a view.
        if (bannerView != null) {
            bannerView.setListener(null);
            bannerView.destroy();
            bannerView = null;
        }
    }

    @Override
    public String getSlotId() {
        return UnityAdsSdk.getInstance().getExtra();
    }

    @Override
    public String getPlacementName() {
        return UnityAdsSdk.getInstance().getConfigName();
    }

    @Override
    public String getAdUnitId() {
        return UnityAdsSdk.getInstance().getSourceName();
    }

    @Override
    public void reportExtras(Map<String, Object> extras) {
        // An empty placement fails the slot immediately and skips both SDK initialization and
        // banner creation.
        if (TextUtils.isEmpty(this.placement)) {
            if (adSlot != null) {
                String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                String msg = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                ((AdLoadSession.SlotCallback) adSlot).onFailure(reason, msg);
            }
            return;
        }

        // Starts SDK initialization through the shared loader. The listener ignores the outcome,
        // so loadBanner is posted without waiting for initialization to finish.
        UnityAdsSdk.getInstance().load(new AdLoader.LoadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });

        AdManager.getInstance().runOnMain(() -> loadBanner(extras));
    }

    @Override
    public View getView() {
        // On later calls a null view is reported as an error, and a non-null view is shown before
        // it is returned. The first call returns whatever is there, possibly null.
        if (!firstRequest) {
            // 非第一次请求
            if (bannerView == null) {
                reportError(XorStrings.decodeXor(new byte[]{}, new byte[]{}));
            } else {
                show();
            }
        } else {
            firstRequest = false;
        }
        return bannerView;
    }

    /**
     * 加载横幅广告
     *
     * @param extras 额外参数（包含尺寸信息）
     */
    public void loadBanner(Map extras) {
        // The current Activity is preferred. The application-context fallback fails the instanceof
        // Activity check below and is reported as a separate failure.
        Context context = AdManager.getInstance().getCurrentActivity();
        if (context == null) {
            context = AdManager.getInstance().getAppContext();
        }

        if (context == null) {
            if (adSlot != null) {
                String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                String msg = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                ((AdLoadSession.SlotCallback) adSlot).onFailure(reason, msg);
            }
        } else if (!(context instanceof Activity)) {
            if (adSlot != null) {
                String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                String msg = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                ((AdLoadSession.SlotCallback) adSlot).onFailure(reason, msg);
            }
        } else {
            // 解析广告尺寸
            final String adSize;
            // A missing size key or a null value leaves adSize empty. An empty adSize matches none
            // of the cases below and gets the dynamic size.
            if (extras != null && extras.containsKey(XorStrings.decodeXor(new byte[]{}, new byte[]{}))) {
                Object sizeValue = extras.get(XorStrings.decodeXor(new byte[]{}, new byte[]{}));
                adSize = sizeValue == null ? "" : sizeValue.toString();
            } else {
                adSize = "";
            }

            int sizeIndex = -1;
            // A case is picked by hash first and confirmed with equals, as a string switch does. A
            // string whose hash matches but whose text differs keeps index -1.
            int hashCode = adSize.hashCode();
            if (hashCode != -559799608) {
                if (hashCode != 1507809730) {
                    if (hashCode == 1622564786
                            && adSize.equals(XorStrings.decodeXor(new byte[]{}, new byte[]{}))) {
                        sizeIndex = 2;
                    }
                } else if (adSize.equals(XorStrings.decodeXor(new byte[]{}, new byte[]{}))) {
                    sizeIndex = 0;
                }
            } else if (adSize.equals(XorStrings.decodeXor(new byte[]{}, new byte[]{}))) {
                sizeIndex = 1;
            }

            UnityBannerSize bannerSize;
            // Index -1, meaning an unknown or missing size, falls to the default case, which asks
            // the SDK for a size fitted to the context.
            switch (sizeIndex) {
                case 0:
                    // 固定尺寸 320x50
                    bannerSize = new UnityBannerSize(320, 50);
                    break;
                case 1:
                    // 固定尺寸 300x250
                    bannerSize = new UnityBannerSize(300, 250);
                    break;
                case 2:
                    // 固定尺寸 728x90
                    bannerSize = new UnityBannerSize(728, 90);
                    break;
                default:
                    // 动态尺寸
                    bannerSize = UnityBannerSize.getDynamicSize(context);
                    break;
            }

            // A new listener is created for each load, and it reads this adapter's fields when
            // events arrive.
            BannerListener listener = new BannerListener(this);
            // Construction, listener wiring and load all sit inside the try. An exception from any
            // of them fails the slot instead of escaping the main-thread task.
            try {
                bannerView = new BannerView((Activity) context, placement, bannerSize);
                bannerView.setListener(listener);
                bannerView.load();
            } catch (Exception e){
                if (adSlot != null) {
                    String reason = XorStrings.decodeXor(new byte[]{}, new byte[]{});
                    // The failure message comes from an AdErrorFactory error, while the reason is
                    // a separate fixed string.
                    String msg = AdErrorFactory.create(XorStrings.decodeXor(new byte[]{}, new byte[]{})).message;
                    ((AdLoadSession.SlotCallback) adSlot).onFailure(reason, msg);
                }
            }

        }
    }

}
