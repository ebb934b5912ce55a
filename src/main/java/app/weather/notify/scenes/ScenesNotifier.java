/*
 * Posts a scene as a notification with custom views. show() builds report extras and a content
 * intent from the ScenesData and asks the subclass for RemoteViews. Only when those are non-null
 * does it post them under a notification id derived from the scene, and any exception along the
 * way is caught. postNotification cancels an earlier notification with that id and builds a
 * max-priority, auto-cancelling notification on the channel chosen for the id. After posting, it
 * records the time in MMKV.
 */
package app.weather.notify.scenes;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.ScenesData;
import com.tencent.mmkv.MMKV;

import app.weather.ui.XorCipher;
import app.notify.NotifyChannels;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import kotlin.LazyKt;
import kotlin.ResultKt;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScenesNotifier extends NotifyAction {
    public ScenesData scenesData;
    /**
     * Built on first use by the same factory as the delete intent. One full-screen PendingIntent
     * is reused for every post from this object, while each post gets a new delete intent.
     */
    public final Lazy fullScreenIntent = LazyKt.lazy(DeleteIntentFactory.INSTANCE);

    public ScenesNotifier(ScenesData scenesData) {
        this.scenesData = scenesData;
    }

    /**
     * Returning null skips posting. The returned views serve as the collapsed, heads-up and
     * expanded content.
     */
    public abstract RemoteViews buildRemoteViews(ScenesData data);

    @Override
    public void show() {
        // The scene-derived id is used as the notification id, the channel key and the group key,
        // so a new post for the same scene replaces the old one.
        int requestCode = SceneSupport.notifyId(this.scenesData);
        Object result;
        try {
            ScenesData data = this.scenesData;

            Bundle reportExtra = new Bundle();
            reportExtra.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            String pageSource = SceneSupport.pageName(this.scenesData);
            reportExtra.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), pageSource);
            reportExtra.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.scenesData);

            PendingIntent openIntent = SceneSupport.contentIntent(data, reportExtra);
            RemoteViews remoteViews = buildRemoteViews(this.scenesData);

            if (remoteViews != null) {
                postNotification(requestCode, remoteViews, openIntent, remoteViews);
            }

            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
    }

    @SuppressLint("MissingPermission")
    public final void postNotification(
            int requestCode,
            RemoteViews remoteViews,
            PendingIntent pendingIntent,
            RemoteViews customView
    ) {
        // Removes any notification still showing under this id before posting. Since the group is
        // also the id, each scene id gets its own group.
        SceneSupport.cancelNotify(requestCode);
        String channelId = NotifyChannels.INSTANCE.channelIdFor(requestCode);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppGlobals.getApp(), channelId);
        builder.setSmallIcon(R.drawable.notification_small);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setGroup(String.valueOf(requestCode));
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentIntent(pendingIntent);
        builder.setDeleteIntent((PendingIntent) DeleteIntentFactory.INSTANCE.invoke());
        builder.setContent(remoteViews);
        // With empty title and text, the custom RemoteViews are the only visible content.
        builder.setContentTitle("");
        builder.setContentText("");
        builder.setCustomHeadsUpContentView(remoteViews);
        builder.setCustomBigContentView(customView);
        builder.setCustomContentView(remoteViews);
        // Passing true as the second argument marks the full-screen intent as high priority, which
        // lets the system show the notification as heads-up.
        builder.setFullScreenIntent((PendingIntent) fullScreenIntent.getValue(), true);
        builder.setNumber(1);
        builder.setOngoing(false);
        Notification notification = builder.build();

        try {
            NotificationManagerCompat.from(AppGlobals.getApp()).notify(requestCode, notification);
            String key = Intrinsics.stringPlus("last_notify_time_millis", "");
            // The timestamp is stored only after notify() returns. If MMKV was never initialised,
            // the resulting uninitialised-property exception is caught below like any posting
            // failure.
            long currentTimeMillis = System.currentTimeMillis();
            MMKV mmkv = MmkvHolder.store;
            if (mmkv != null) {
                mmkv.putLong(key, currentTimeMillis);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("");
        } catch (Throwable thr) {
            ResultKt.createFailure(thr);
            return;
        }
        throw null;
    }
}
