/*
 * Starts the Vungle SDK for all Vungle ad types as a lazily created singleton built on AdLoader2.
 * doLoad reads the app id from serverInfo, runs Vungle.init on the main thread with the
 * application context, and reports the outcome through finish, which the ad classes receive via
 * their LoadListener.
 */
package ads.vungle;

import static ads.vungle.ByteXorDecoder.xorDecode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import ads.core2.AdManager;
import app.cache.model.ServerInfo;
import ads.base.AdLoader2;

@SuppressLint("LongLogTag")
public class VungleProvider extends AdLoader2 {

    public static volatile VungleProvider instance;

    static {
        xorDecode(new byte[]{}, new byte[]{});
        xorDecode(new byte[]{}, new byte[]{});
    }

    /**
     * Synchronized so concurrent first calls share one instance.
     */
    public synchronized static VungleProvider getInstance() {
        if (instance == null) {
            instance = new VungleProvider();
        }
        return instance;
    }

    @Override
    public boolean isBlocked(Context context) {
        // Answers with whether the SDK has already been initialized.
        return Vungle.isInitialized();
    }

    @Override
    public String getSourceName() {
        return xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getExtra() {
        return xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKey() {
        return xorDecode(new byte[]{}, new byte[]{});
    }

    @Override
    public void doLoad(final Context context, ServerInfo config) {
        // The app id is read from the stored server info; the argument is not used.
        if (serverInfo == null || TextUtils.isEmpty(serverInfo.ticketType)) {
            // Without stored server info or app id, loading fails at once without touching the
            // SDK.
            finish(false, xorDecode(new byte[]{}, new byte[]{}));
            return;
        }

        AdManager.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // The application context keeps the SDK from holding on to the calling activity.
                Vungle.init(serverInfo.ticketType, context.getApplicationContext(), new InitCallback() {
                    @Override
                    public void onSuccess() {
                        finish(true, null);
                    }

                    @Override
                    public void onError(VungleException throwable) {
                        // A null exception still yields a decoded fallback message; otherwise the
                        // message joins decoded text, the exception code and its localized
                        // message.
                        String message = throwable != null ? xorDecode(new byte[]{}, new byte[]{}) + throwable.getExceptionCode() +
                                xorDecode(new byte[]{}, new byte[]{}) + throwable.getLocalizedMessage() +
                                xorDecode(new byte[]{}, new byte[]{}) : xorDecode(new byte[]{}, new byte[]{});
                        finish(false, xorDecode(new byte[]{}, new byte[]{}) + message);
                    }

                    // Auto-cached ads are not acted on.
                    @Override
                    public void onAutoCacheAdAvailable(String placementReferenceId) {
                    }
                });
            }
        });

    }

}
