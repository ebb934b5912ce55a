package app.notify;

import com.evtetor.weather.notify.data.ScenesNotifyType;
import com.evtetor.weather.notify.data.WeatherNotifyType;

/**
 * Notification ids of the scenes. The five weather scenes have their own id each and go to the
 * priority channel (NotifyChannels.channelIdFor); every other scene shares one id, so a new one
 * replaces the previous one.
 */
public enum SceneNotifyIds {
    PRIORITY_FIRST(10001),
    PRIORITY_SECOND(10002),
    PRIORITY_THIRD(10003),
    PRIORITY_FOURTH(10004),
    PRIORITY_FIFTH(10005),
    TIPS(10010);

    public final int type;

    SceneNotifyIds(int type) {
        this.type = type;
    }

    public static SceneNotifyIds of(ScenesNotifyType scenesType) {
        if (scenesType == WeatherNotifyType.Alert) {
            return PRIORITY_FIRST;
        }
        if (scenesType == WeatherNotifyType.Sun2Rain) {
            return PRIORITY_SECOND;
        }
        if (scenesType == WeatherNotifyType.Rain2Sun) {
            return PRIORITY_THIRD;
        }
        if (scenesType == WeatherNotifyType.AlwaysSunny) {
            return PRIORITY_FOURTH;
        }
        if (scenesType == WeatherNotifyType.Normal) {
            return PRIORITY_FIFTH;
        }
        return TIPS;
    }
}
