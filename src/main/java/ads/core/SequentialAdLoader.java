/*
 * Loads banners from a list of tags, moving to the next tag each time a load fails, for a bounded
 * number of rounds. Tags that fail isAdAvailable are skipped without a request. The walk stops
 * once a load succeeds or every index up to tags.size() times level has been used.
 */
package ads.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import ads.mediation.AdLoadError;
import ads.mediation.BannerRequest;
import ads.mediation.BaseAdLoader;
import ads.mediation.LoadCallback;
import ads.mediation.RequestOptions;
import app.cache.AppContext;
import app.crypto.XorDecoder;

public class SequentialAdLoader extends AdRequestBase {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public SequentialAdLoader(int i, List<String> list) {
        super(i, list);
    }

    // Walks the tags round-robin (up to level passes) and loads the first available one.
    public final boolean loadFrom(int index) {
        String str;
        while (true) {
            int level = this.level;
            // index runs from 0 to tags.size() * level - 1, and index % size picks the tag. With
            // tags [a, b] and level 2 the order is a, b, a, b, and index 4 ends the walk. An empty
            // list makes the bound 0, so the method returns before the modulo could divide by
            // zero.
            if (index >= this.tags.size() * level) {
                return false;
            }
            List<String> list = this.tags;
            str = list.get(index % list.size());
            // A tag that fails isAdAvailable is skipped with no request, but it still uses up an
            // index.
            if (AdManager.getInstance().isAdAvailable(str, true)) {
                break;
            }
            index++;
        }
        Context context = AppContext.getContext();
        AppContext.getInstance().setContext(context);
        new RequestOptions.Builder();
        RequestOptions.Builder builder = new RequestOptions.Builder();
        RequestOptions options = new RequestOptions(builder);
        BaseAdLoader loader;
        if (TextUtils.isEmpty(null)) {
            loader = new BannerRequest(str, options, null);
        } else {
            loader = new BannerRequest(str, null, options, null);
        }
        // index changes inside the loop, so the chosen value is copied to a final local that the
        // callback can capture.
        final int current = index;
        loader.callback = new LoadCallback() {
            @Override
            public void onFailure(String placement, AdLoadError error) {
                // A failure resumes at the next index. A success leaves the callback empty, which
                // stops the chain.
                SequentialAdLoader.this.loadFrom(current + 1);
            }

            @Override
            public void onSuccess(String placement) {
            }
        };
        loader.initialized = true;
        loader.load();
        // A true result only means a load was started.
        return true;
    }
}
