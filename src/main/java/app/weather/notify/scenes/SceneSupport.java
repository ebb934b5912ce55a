package app.weather.notify.scenes;

import android.app.Application;
import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.NotificationManagerCompat;

import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.ScenesNotifyType;
import com.evtetor.weather.notify.data.ScenesStyle;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evtetor.weather.notify.data.WeatherNormalStyle;
import com.evtetor.weather.notify.data.WeatherNotifyType;

import app.listeners.AppGlobals;
import app.notify.NotifyIds;
import app.notify.SceneNotifyIds;
import app.notify.SceneSource;
import app.weather.router.IntentRouter;
import app.weather.router.Route;

/**
 * What the scene presentations (notifications, floating window, ScenesActivity) share:
 * notification id, page opened on tap, and the name the scene is reported under.
 */
public final class SceneSupport {

    private SceneSupport() {
    }

    public static int notifyId(ScenesData data) {
        return SceneNotifyIds.of(data.getScenesType()).type;
    }

    /** Removes the notification shown before under this id. */
    public static void cancelNotify(int notifyId) {
        NotificationManagerCompat.from(AppGlobals.getApp()).cancel(notifyId);
    }

    /** The scene's name in reports: its kind, and its style when it has one. */
    public static String pageName(ScenesData data) {
        String name = String.valueOf(data.getScenesType());
        ScenesStyle style = data.getStyle();
        return style == null ? name : name + "_" + style;
    }

    /**
     * The page a tap opens: the one the scene names, else the one its kind calls for; null when
     * the scene has no page (add a city, temperature, visibility).
     */
    public static SceneSource source(ScenesData data) {
        String target = data.getTarget();
        if (target != null) {
            try {
                SceneSource named = SceneSource.valueOf(target);
                if (named != SceneSource.DEFAULT) {
                    return named;
                }
            } catch (IllegalArgumentException ignored) {
                // an unknown name from the remote texts: fall back to the scene's kind
            }
        }
        ScenesNotifyType type = data.getScenesType();
        if (type == WeatherNotifyType.Alert) {
            return SceneSource.BAD_WEATHER;
        }
        if (type == WeatherNotifyType.Sun2Rain || type == WeatherNotifyType.Rain2Sun) {
            return SceneSource.HOURLY;
        }
        if (type == WeatherNotifyType.AlwaysSunny) {
            return SceneSource.DAILY;
        }
        if (type == WeatherNotifyType.Normal) {
            return data.getStyle() == WeatherNormalStyle.HOUR ? SceneSource.HOURLY : SceneSource.DAILY;
        }
        if (type == TipsNotifyType.Rain) {
            return SceneSource.PRECIPITATION;
        }
        if (type == TipsNotifyType.Wind) {
            return SceneSource.WIND;
        }
        if (type == TipsNotifyType.UVI) {
            return SceneSource.UV_INDEX;
        }
        if (type == TipsNotifyType.Air) {
            return SceneSource.AIR_QUALITY;
        }
        if (type == TipsNotifyType.News) {
            return SceneSource.NEWS;
        }
        return null;
    }

    /** Opens MainActivity with the scene route, which hands the tap on to IntentRouter. */
    public static PendingIntent contentIntent(ScenesData data, Bundle extras) {
        Application app = AppGlobals.getApp();
        return PendingIntent.getActivity(app, NotifyIds.nextId(),
                IntentRouter.INSTANCE.buildIntent(app, Route.SCENE, source(data), extras),
                NotifyIds.getPendingFlags());
    }
}
