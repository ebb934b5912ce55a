package ads.core;

/**
 * 广告接口
 * */
public abstract class AdListener2 {

    /**
     * 广告加载成功
     */
    public abstract void onAdLoaded();

    /**
     * 广告加载错误
     */
    public abstract void onError(String UUID);

    /**
     * 广告显示成功
     */
    public void onAdRewarded() {
    }

    /**
     * 广告点击
     */
    public void onAdClicked() {
    }

    /**
     * 广告关闭
     */
    public abstract void onAdClosed(String placement);
}
