package app.ads.splash;

import androidx.lifecycle.ViewModel;

import app.ads.sdk.core.api.AdCloseListener;
import r.a.c.e.cache.CacheEntry;
import host.app.ads.state.AdLogger;

/**
 * 广告 UI 共享数据 ViewModel
 */
public class AdViewModel extends ViewModel {
    public final CacheEntry sharedCache;
    public final AdCloseListener sharedListener;


    public AdViewModel() {
        this.sharedCache = AdLogger.sharedCache;
        this.sharedListener = AdLogger.sharedListener;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        AdLogger.sharedCache = null;
        AdLogger.sharedListener = null;
        ConfigPatcher.enabled = false;
    }
}
