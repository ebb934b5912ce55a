/*
 * Turns SDK initialization results into calls on AdManager.listener. When set, that listener must
 * be a ChainedListener, or the cast throws.
 */
package app.ads.core;

import ads.mediation.ChainedListener;
import app.cache.model2.AdsSdkBase;

public class CallbackBridge implements AdsSdkBase.InitCallback2 {

    /**
     * The AdManager argument is not kept.
     */
    public CallbackBridge(AdManager adManager) {
    }

    @Override // app.cache.model2.AdsSdkBase.InitCallback2
    public void onFailure(String str) {
        Tag listener = AdManager.listener;
        if (listener != null) {
            ((ChainedListener) listener).forward(String.format(StringDecoder.xorDecode(new byte[]{}, new byte[]{}) + str));
        }
    }

    @Override // app.cache.model2.AdsSdkBase.InitCallback2
    public void onSuccess() {
        Tag listener = AdManager.listener;
        if (listener != null) {
            ((ChainedListener) listener).finish();
        }
    }
}
