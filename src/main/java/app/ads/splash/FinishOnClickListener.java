/*
 * Click handler that finishes the holder's activity, ending the splash screen when the bound view
 * is tapped.
 */
package app.ads.splash;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {

    public final AdViewHolder host;

    public FinishOnClickListener(AdViewHolder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        //点击主动关闭广告
        host.activity.finish();
    }
}
