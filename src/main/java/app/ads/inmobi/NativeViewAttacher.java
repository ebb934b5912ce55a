/*
 * Runs after the media container's layout pass and adds the SDK's primary view, sized to the
 * container's measured width, into that container.
 */
package app.ads.inmobi;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiNative;

import app.ads.mediation.core.AdManager;

public class NativeViewAttacher implements Runnable
{
    public final NativeAdHolder ad;
    public final RelativeLayout layout;

    public NativeViewAttacher(NativeAdHolder ad, RelativeLayout layout){
        this.ad = ad;
        this.layout = layout;
    }

    @Override
    public void run(){
        InMobiNative nativeAd = ad.nativeAd;
        Context context = AdManager.getAppContext();
        RelativeLayout layout = this.layout;
        int width = layout.getWidth();
        View primaryViewOfWidth = nativeAd.getPrimaryViewOfWidth(context, null, layout, width);
        // When the SDK returns no view the container stays empty and nothing is reported.
        if(primaryViewOfWidth == null)
            return;

        this.layout.addView(primaryViewOfWidth);
    }
}
