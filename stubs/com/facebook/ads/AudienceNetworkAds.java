// Stand-in for Meta Audience Network's AudienceNetworkAds (com.facebook.ads): not the real SDK; see README "Stand-ins".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Start-up of the SDK. Initialisation always succeeds, reported on a later main-looper turn. */
public class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    /** Receives the outcome of {@link InitSettingsBuilder#initialize()}. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** Outcome of initialisation. */
    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    /** Collects the settings for one initialisation. */
    public static final class InitSettingsBuilder {
        private InitListener listener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            final InitListener target = listener;
            new Handler(Looper.getMainLooper()).post(() -> {
                initialized = true;
                if (target != null) {
                    target.onInitialized(new InitResult() {
                        @Override
                        public boolean isSuccess() {
                            return true;
                        }

                        @Override
                        public String getMessage() {
                            return "Initialized";
                        }
                    });
                }
            });
        }
    }
}
