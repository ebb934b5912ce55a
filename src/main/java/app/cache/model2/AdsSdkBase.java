package app.cache.model2;

import android.content.Context;

/**
 * Base of the ad network SDK starters (AdMob, AppLovin MAX, the mediation manager, ...); they
 * are made by class name (ClassInstantiator.createItem) and started with initialize.
 */
public abstract class AdsSdkBase {

    /**
     * Starts the SDK and tells callback (may be null) how it went.
     */
    public abstract void initialize(Context context, InitCallback2 callback);

    /**
     * Result of an SDK start.
     */
    public interface InitCallback2 {
        void onSuccess();

        void onFailure(String message);
    }
}
