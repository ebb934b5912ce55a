/*
 * Native ad loader that carries the caller's listener on the request, so that createTask can copy
 * it into a fresh NativeAdListenerHolder for each load.
 */
package ads.view;

import app.ads.AdLoadTask;
import app.ads.AdLoader2;
import app.ads.AdRequest2;

/** 原生广告加载器. */
public final class NativeAdLoader extends AdLoader2 {

    public NativeAdLoader(String placement) {
        super(placement);
    }

    /**
     * The listener must be on the request before super.load runs, because createTask reads it from
     * there.
     */
    public final void loadWithListener(NativeAdRequest request, AdLoadListener listener) {
        request.listener = listener;
        super.load(request);
    }

    /** 创建一个加载任务，用于回调客户端。 */
    @Override
    public final AdLoadTask createTask(AdRequest2 request) {
        NativeAdRequest nativeAdRequest = (NativeAdRequest) request;
        NativeAdListenerHolder task = new NativeAdListenerHolder();
        task.listener = nativeAdRequest.listener;
        return task;
    }
}
