/*
 * Creates Android notification channels on API 26 and later, and picks which channel a scene
 * notification goes to. The static block fetches the system NotificationManager once and keeps it
 * in a shared static field. ensureChannelInstalled registers a channel only when its id is not yet
 * known. channelIdFor maps an alert type to one of two channels, installs that channel and returns
 * its id. WeatherNotifier also calls ensureChannelInstalled directly for the ongoing channel.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.weather.ui.XorCipher;
import app.listeners.AppGlobals;
import kotlin.ResultKt;

/**
 * Notification channel install + lookup.
 */
public final class NotifyChannels {

    /** Channel of the ongoing weather notification. */
    public static final String ONGOING_CHANNEL_ID = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String ONGOING_CHANNEL_NAME = XorCipher.xorDecode(new byte[]{},
            new byte[]{});
    /** Channel used for the priority scenes. */
    public static final String CHANNEL_DESCRIPTION = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_DESCRIPTION_NAME = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    /** Channel used for all other scenes. */
    public static final String CHANNEL_ID = XorCipher.xorDecode(new byte[]{}, new byte[]{});
    public static final String CHANNEL_NAME = XorCipher.xorDecode(new byte[]{}, new byte[]{});

    public static final NotifyChannels INSTANCE = new NotifyChannels();

    /**
     * Shared by every call and set once in the static block below. If the service lookup returns
     * null, class initialization throws NullPointerException and the class cannot be used.
     */
    public static final NotificationManager notificationManager;

    static {
        Object service = AppGlobals.getApp().getSystemService(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        if (service == null) {
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        notificationManager = (NotificationManager) service;
    }

    public final void ensureChannelInstalled(String id,
                                             String name,
                                             int importance,
                                             boolean vibrate)
    {
        // Channels exist only from API 26. Below that the call does nothing, and notifications are
        // posted with the id alone.
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        try {
            // An existing channel is left as it is. A later call with another name, importance or
            // vibrate flag has no effect on an id that is already registered.
            if (notificationManager.getNotificationChannel(id) != null) {
                return;
            }
            NotificationManager manager = notificationManager;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            mChannel.enableVibration(vibrate);

            // Silent channels drop sound as well as vibration. The one-entry zero pattern keeps
            // any vibration off.
            if (!vibrate) {
                mChannel.setSound(null, null);
                mChannel.setVibrationPattern(new long[]{0L});
            }

            manager.createNotificationChannel(mChannel);

        } catch (Throwable throwable) {
            // Any failure while querying or creating the channel is caught here. The caller never
            // sees an exception; the channel is simply not created.
            ResultKt.createFailure(throwable);
        }
    }

    /**
     * Picks the channel for a scene notification.
     * - priority scenes → CHANNEL_DESCRIPTION channel
     * - default → CHANNEL_ID channel
     * The channel is installed on-demand when API ≥ O.
     */
    public final String channelIdFor(int alertType) {
        // Five priority types route to the CHANNEL_DESCRIPTION channel. Any other value, including
        // an unknown type, uses CHANNEL_ID. Both channels are installed with high importance and
        // vibration on.
        boolean severe = alertType == SceneNotifyIds.PRIORITY_FIRST.type        || alertType == SceneNotifyIds.PRIORITY_SECOND.type
                || alertType == SceneNotifyIds.PRIORITY_THIRD.type        || alertType == SceneNotifyIds.PRIORITY_FOURTH.type
                || alertType == SceneNotifyIds.PRIORITY_FIFTH.type;

        String channelId = CHANNEL_ID;
        String channelName = CHANNEL_NAME;

        if (severe) {
            channelId = CHANNEL_DESCRIPTION;
            channelName = CHANNEL_DESCRIPTION_NAME;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ensureChannelInstalled(channelId, channelName, NotificationManager.IMPORTANCE_HIGH, true);
        }
        return channelId;
    }
}
