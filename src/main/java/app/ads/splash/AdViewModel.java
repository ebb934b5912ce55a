package app.ads.splash;

import androidx.lifecycle.ViewModel;

import app.ads.sdk.core.api.AdCloseListener;
import r.a.c.e.cache.CacheEntry;

/**
 * 广告 UI 共享数据 ViewModel
 */
public class AdViewModel extends ViewModel {
    /** The ad and its close listener handed to the next AdViewModel created; cleared with it. */
    public static volatile CacheEntry pendingCache;
    public static volatile AdCloseListener pendingListener;

    public final CacheEntry sharedCache;
    public final AdCloseListener sharedListener;


    public AdViewModel() {
        this.sharedCache = pendingCache;
        this.sharedListener = pendingListener;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        pendingCache = null;
        pendingListener = null;
        ConfigPatcher.enabled = false;
    }
}
