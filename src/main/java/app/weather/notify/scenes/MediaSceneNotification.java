/*
 * Shows a scene as a media-style system notification instead of custom RemoteViews. show() first
 * cancels any notification under the scene's id, then builds a delete intent and a content intent;
 * the content intent carries the scene data and page name in a Bundle. If no large icon was set
 * beforehand it picks one, attaches a fresh MediaSession token to the style, and posts the
 * notification as ongoing and not clearable. Failures while decoding the icon or posting are
 * caught and dropped.
 */
package app.weather.notify.scenes;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationManagerCompat;
import androidx.media.app.NotificationCompat;

import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evtetor.weather.R;


import app.listeners.AppGlobals;
import app.notify.NotifyChannels;
import app.weather.ui.XorCipher;
import kotlin.ResultKt;

public class MediaSceneNotification extends NotifyAction {

    /**
     * Serialized into the content intent's extras, and drives the id, text and icon choice in
     * show().
     */
    public ScenesData scenesData;
    /**
     * May be set before show(); when null, show() fills it from a drawable and keeps it, so later
     * calls reuse that bitmap.
     */
    public Bitmap largeIcon;

    public MediaSceneNotification(ScenesData scenesData) {
        this.scenesData = scenesData;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void show() {
        // One id serves to cancel, to pick the channel and to post, so each show() replaces the
        // earlier notification of the same scene.
        int notificationId = SceneSupport.notifyId(scenesData);
        SceneSupport.cancelNotify(notificationId);
        String channelId = NotifyChannels.INSTANCE.channelIdFor(notificationId);
        // The factory's invoke() returns Object, hence the cast.
        PendingIntent deleteIntent = (PendingIntent) DeleteIntentFactory.INSTANCE.invoke();
        ScenesData ctx = scenesData;
        // Three entries, each keyed by an XorCipher result: a fixed string, the scene's page name,
        // and the whole ScenesData as a Serializable.
        Bundle extras = new Bundle();
        extras.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}),
                XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        extras.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), SceneSupport.pageName(scenesData));
        extras.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), scenesData);
        PendingIntent contentIntent = SceneSupport.contentIntent(ctx, extras);
        String title = AppGlobals.getApp().getResources().getString(R.string.app_name);
        CharSequence text = scenesData.getContent();
        // The icon starts from viewStyleOf's iconRes (null ref, so no layout swap and no thumbnail
        // load), and air and news override it with their own drawables. For example, Wind Default2
        // has no icon, so largeIcon stays null and the next show() tries again.
        if (largeIcon == null) {
            Integer iconRes;
            SceneRemoteViews.ViewStyle viewStyle = SceneRemoteViews.viewStyleOf(scenesData, null);
            iconRes = viewStyle == null ? null : viewStyle.iconRes;
            if (TipsNotifyType.Air == scenesData.getScenesType()) {
                iconRes = com.evtetor.weather.R.drawable.ic_scenes_media_air;
            } else if (TipsNotifyType.News == scenesData.getScenesType()) {
                iconRes = com.evtetor.weather.R.drawable.ic_scenes_news_default;
            }
            Bitmap largeIcon1 = null;
            if (iconRes != null) {
                int resId = iconRes;
                try {
                    Resources resources = AppGlobals.getApp().getResources();
                    largeIcon1 = BitmapFactory.decodeResource(resources, resId);
                } catch (Throwable t) {
                    // Any Throwable from decoding is swallowed and the large icon stays null.
                    ResultKt.createFailure(t);
                }
            }
            largeIcon = largeIcon1;
        }

        /**
         * 媒体样式
         */
        NotificationCompat.MediaStyle mediaStyle =
                new NotificationCompat.MediaStyle();

        // A new session is created on every show(), and only its token reaches the style.
        MediaSessionCompat mMediaSession =
                new MediaSessionCompat(AppGlobals.getApp(), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        mediaStyle.setMediaSession(mMediaSession.getSessionToken());

        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(AppGlobals.getApp(), channelId);
        builder.setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(largeIcon)
                .setSmallIcon(com.evtetor.weather.R.drawable.notification_small)
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setPriority(1000)
                .setDeleteIntent(deleteIntent)
                .setContentIntent(contentIntent)
                .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC);

        builder.setStyle(mediaStyle);

        Notification notification = builder.build();
        // Plain assignment replaces every flag build() set, so only these two remain. The
        // notification then stays until cancelled in code, for example by cancelNotify on the next
        // show() with the same id.
        notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        try {
            // Any Throwable from posting, such as a missing notification permission, is caught and
            // dropped.
            NotificationManagerCompat.from(AppGlobals.getApp()).notify(notificationId, notification);
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }

    }
}
