/*
 * Loads one banner placement with a bounded number of attempts. Each failed load starts a new
 * attempt at the next index, until the index reaches the inherited level or the placement stops
 * passing isAdAvailable.
 */
package ads.core;

import android.content.Context;
import android.text.TextUtils;

import ads.mediation.AdLoadError;
import ads.mediation.BannerRequest;
import ads.mediation.BaseAdLoader;
import ads.mediation.LoadCallback;
import ads.mediation.RequestOptions;
import app.cache.AppContext;
import app.crypto.XorDecoder;

import java.util.List;

public class IndexedAdLoader extends AdRequestBase {
    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    public IndexedAdLoader(int i, List<String> list) {
        super(i, list);
    }

    // Loads the placement, retrying with the next attempt index on failure until the level is reached.
    public final boolean loadAt(final int index, final String str) {
        // Indices 0 to level - 1 are allowed. With level 3, a placement that always fails is
        // requested three times, at indices 0, 1 and 2, and the call at index 3 returns false.
        if (index >= this.level) {
            return false;
        }
        // Availability is checked again on each attempt, so a placement that stops qualifying ends
        // the chain early.
        if (!AdManager.getInstance().isAdAvailable(str, true)) {
            return false;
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
        loader.callback = new LoadCallback() {
            @Override
            public void onFailure(String id, AdLoadError error) {
                // The result of the retry is ignored, so the chain ends silently once loadAt
                // returns false.
                IndexedAdLoader.this.loadAt(index + 1, str);
            }

            @Override
            public void onSuccess(String id) {
            }
        };
        // initialized is the flag that AdManager.resetRequest checks before it schedules a reload.
        loader.initialized = true;
        loader.load();
        // A true result means a load was started, not that an ad has loaded.
        return true;
    }
}
