/*
 * Contract for a displayable ad. It holds the placement and ad info, takes event and load
 * listeners and the request to load, and shows the ad within an Activity.
 */
package app.ads;

import android.app.Activity;

import app.analytics.events.EventParams;

public interface AdSession {
    String getPlacement();

    void  setPlacement(String trigger);

    EventParams getAdInfo();
    //广告事件回调
    void setListener(AdListener2 adListener2);
    //广告加载回调
    void setLoadCallback(AdLoadCallback callback);
    //广告请求
    void setRequest(AdRequest2 adRequest2);

    /**
     * 展示广告
     */
    void show(Activity activity);
}
