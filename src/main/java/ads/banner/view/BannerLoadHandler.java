/*
 * Passes a view load's result to its BannerViewListener: success posts onLoadAttempt, failure
 * calls onContentFailed directly on the calling thread, and complete clears the listener so later
 * results are ignored.
 */
package ads.banner.view;

import app.ads.AdLoadTask;
import app.cache.AppContext;
import app.cache.model2.Details;

public final class BannerLoadHandler extends AdLoadTask {
    public volatile BannerViewListener viewListener;

    @Override
    public final void complete() {
        viewListener = null;
    }

    @Override
    public final void onLoadSuccess() {
        final BannerViewListener listener = viewListener;
        if (listener != null) {
            AppContext.getInstance().post(() -> listener.onLoadAttempt());
        }
    }

    @Override
    public final void onLoadFailed(Details error) {
        if (viewListener != null) {
            viewListener.onContentFailed(error);
        }
    }
}
