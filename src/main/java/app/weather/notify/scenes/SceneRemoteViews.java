/*
 * Builds the collapsed scene notification and holds the table that maps each scene type and style
 * to a ViewStyle. buildRemoteViews puts the small layout into a Ref and hands the Ref to
 * viewStyleOf. viewStyleOf may swap in an air or news layout and start a news thumbnail load, and
 * buildRemoteViews then applies the returned style to whatever layout the Ref finally holds.
 * BigSceneRemoteViews and MediaSceneNotification call viewStyleOf with null to get only the look.
 */
package app.weather.notify.scenes;

import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.AirStyle;
import com.evtetor.weather.notify.data.LocationType;
import com.evtetor.weather.notify.data.RainStyle;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.ScenesNotifyType;
import com.evtetor.weather.notify.data.ScenesStyle;
import com.evtetor.weather.notify.data.TemperatureStyle;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evtetor.weather.notify.data.UVIStyle;
import com.evtetor.weather.notify.data.WeatherNormalStyle;
import com.evtetor.weather.notify.data.WeatherNotifyType;
import com.evtetor.weather.notify.data.WindStyle;
import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.Thumbnail;

import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

import app.common.utils.ext.AdLogger;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class SceneRemoteViews extends ScenesNotifier {
    public SceneRemoteViews(ScenesData data) {
        super(data);
    }

    @Override
    public RemoteViews buildRemoteViews(ScenesData data) {
        // A Ref, rather than a local, lets viewStyleOf replace the layout. Every later step reads
        // viewsRef.element, so the edits land on the replacement.
        Ref.ObjectRef<RemoteViews> viewsRef = new Ref.ObjectRef<>();
        viewsRef.element = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.scenes_notification_layout_small);
        // Must run before the setters below; anything set on the small layout before an air or
        // news swap would go to the discarded object.
        ViewStyle viewStyle = viewStyleOf(data, viewsRef);
        // A null style, from an unmatched type or style, returns the layout with only what
        // viewStyleOf itself set, such as the air value.
        if(viewStyle!=null) {
            viewsRef.element.setViewVisibility(R.id.iv_icon,viewStyle.visible ? View.VISIBLE : View.GONE);
            viewsRef.element.setTextColor(R.id.tv_des, ContextCompat.getColor(AppGlobals.getApp(), viewStyle.textColor));
            viewsRef.element.setTextViewText(R.id.tv_des,viewStyle.contentText);
            viewsRef.element.setTextViewText(R.id.tv_add_city,viewStyle.actionText);
            if(viewStyle.iconRes != null)
                viewsRef.element.setImageViewResource(R.id.iv_icon,viewStyle.iconRes);
            // Here the button background goes on tv_add_city, while the big layout puts it on
            // img_add_city; the call names the method through the XorCipher result.
            viewsRef.element.setInt(R.id.tv_add_city,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), viewStyle.buttonBackground);
            viewsRef.element.setInt(R.id.rl_layout,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), viewStyle.backgroundRes);
        }

        // The view returned may be a different object from the one created above, since air and
        // news replace it.
        return viewsRef.element;
    }

    /**
     * The card's look for a scene. With viewsRef (the small notification) the air and news
     * scenes also switch to their own layout; without it only the look is worked out.
     */
    public static ViewStyle viewStyleOf(ScenesData data, Ref.ObjectRef<RemoteViews> viewsRef) {
        // Starts null and stays null unless a branch matches. The type and the style are compared
        // with == against the constants, so a style from another group never matches:
        // WeatherNotifyType.Normal with TemperatureStyle.Up returns null. Within a type, the first
        // equal style wins.
        ViewStyle viewStyle = null;
        ScenesNotifyType scenesType = data.getScenesType();
        // Each ViewStyle takes its content text from data.getContent() through String.valueOf.
        // Every black-text style pairs with the blue button. Every white-text style pairs with a
        // green button, except Alert, which uses red.
        if(scenesType == LocationType.Normal) {
            /**
             * 添加城市通道
             */
            viewStyle = new ViewStyle(
                    true, R.drawable.icon_scenes_add_city, R.color.black,
                    String.valueOf(data.getContent()),
                    AppGlobals.getApp().getString(R.string.add),
                    R.drawable.btn_gif_blue_small,
                    R.drawable.bg_scenes_d7f5ff_r8);
        }
        else if(scenesType == WeatherNotifyType.Alert) {
            /**
             * 天气预警通道
             */
            viewStyle = new ViewStyle(
                    true, R.drawable.icon_scenes_bad_weather_warning, R.color.white,
                    String.valueOf(data.getContent()),
                    AppGlobals.getApp().getString(R.string.check),
                    R.drawable.btn_gif_red_small, R.drawable.bg_scenes_bad_weather_warning);
        }
        else if(scenesType == WeatherNotifyType.AlwaysSunny) {
            // AlwaysSunny, Sun2Rain, Rain2Sun and Wind Default2 are the only styles with visible
            // false and no icon. For them buildRemoteViews hides iv_icon and sets no resource, and
            // their full scene background carries the picture instead.
            viewStyle = new ViewStyle(
                    false, null, R.color.white,
                    String.valueOf(data.getContent()),
                    AppGlobals.getApp().getString(R.string.view),
                    R.drawable.btn_gif_green_small,
                    R.drawable.bg_scenes_always_sunny);
        }
        else if(scenesType == WeatherNotifyType.Sun2Rain) {
            // Same look as its neighbours except the label: check here, view for AlwaysSunny and
            // Rain2Sun.
            viewStyle = new ViewStyle(
                    false, null, R.color.white,
                    String.valueOf(data.getContent()),
                    AppGlobals.getApp().getString(R.string.check),
                    R.drawable.btn_gif_green_small,
                    R.drawable.bg_scenes_sunny_to_rainy);
        }
        else if(scenesType == WeatherNotifyType.Rain2Sun) {
            /**
             * 雨转晴到多云
             */
            viewStyle = new ViewStyle(
                    false, null, R.color.white,
                    String.valueOf(data.getContent()),
                    AppGlobals.getApp().getString(R.string.view),
                    R.drawable.btn_gif_green_small,
                    R.drawable.bg_scenes_rain_to_sunshine);
        }
        else if(scenesType == WeatherNotifyType.Normal) {
            /**
             * 常规天气通道
             */
            ScenesStyle style = data.getStyle();
            // DAY and HOUR differ only in the icon. Any other style under Normal weather leaves
            // the result null.
            if(style == WeatherNormalStyle.DAY) {
                /**
                 * 日常天气
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_weather_general_day, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_e5eaff_r8);
            }
            else if(style == WeatherNormalStyle.HOUR) {
                /**
                 * 逐时天气
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_weather_general_hours, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_e5eaff_r8);
            }
        }
        else if(scenesType == TipsNotifyType.Temperature) {
            /**
             * 温度
             */
            ScenesStyle style = data.getStyle();
            // Six temperature styles, each with its own icon. Up and Hot share one background,
            // Down and Cold share another, and Suitable1 and Suitable2 each have their own. Other
            // styles return null.
            if(style == TemperatureStyle.Down) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_temperature_down, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_e5eaff_r8);
            }
            else if(style == TemperatureStyle.Up) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_temperature_up, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_fff0d7_r8);
            }
            else if(style == TemperatureStyle.Hot) {
                /**
                 * 高温
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_temperature_hot, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_fff0d7_r8);
            }
            else if(style == TemperatureStyle.Cold) {
                /**
                 * 寒冷
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_temperature_cold, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_e5eaff_r8);
            }
            else if(style == TemperatureStyle.Suitable1) {
                /**
                 * 不热不冷1
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_temperature_suitable1, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_ffede8_r8);
            }
            else if(style == TemperatureStyle.Suitable2) {
                /**
                 * 不热不冷2
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_temperature_suitable2, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_f7f7f7_r8);
            }

        }
        else if(scenesType == TipsNotifyType.Wind) {
            /**
             * 风力
             */

            ScenesStyle style = data.getStyle();
            // Strong and Default1 show their icon on the shared blue card. Default2 hides the icon
            // and switches to white text, a green button and a scene background.
            if(style == WindStyle.Strong) {
                /**
                 * 大风
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_strong_wind, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_e5eaff_r8);
            }
            else if(style == WindStyle.Default1) {
                // Differs from Strong only in the icon drawable.
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_windy_general_1, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_e5eaff_r8);
            }
            else if(style == WindStyle.Default2) {
                viewStyle = new ViewStyle(
                        false, null, R.color.white,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_green_small,
                        R.drawable.bg_scenes_windy_general_1);
            }
        }
        else if(scenesType == TipsNotifyType.Rain) {
            ScenesStyle style = data.getStyle();
            // Continued is the one style with white text and a green button that still shows its
            // icon. Default keeps the black-on-blue pattern, and other rain styles return null.
            if(style == RainStyle.Continued) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_continuous_precipitation, R.color.white,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.details),
                        R.drawable.btn_gif_green_small, R.drawable.bg_scenes_windy_general_2);
            }
            else if(style == RainStyle.Default) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_precipitation, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_e5eaff_r8);
            }
        }
        else if(scenesType == TipsNotifyType.UVI) {
            /**
             * 紫外线强度
             */
            ScenesStyle style = data.getStyle();
            // Warn and Normal share the card and button and differ in icon and action label (view
            // against check).
            if(style == UVIStyle.Warn) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_uvi_warn, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.view),
                        R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_e5eaff_r8);
            }
            else if(style == UVIStyle.Normal) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_uvi_normal, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check), R.drawable.btn_gif_blue_small,
                        R.drawable.bg_scenes_e5eaff_r8);
            }
        }
        else if(scenesType == TipsNotifyType.Air) {
            // The layout swap and the value text happen only when a Ref is given. An Integer 42
            // shows "42", while a non-Integer or null value shows an empty string.
            if(viewsRef != null) {
            RemoteViews remoteViews = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.scenes_notification_layout_small_air);
            viewsRef.element = remoteViews;
            Object value = data.getValue();
            Integer curr = null;
            if(value instanceof Integer) {
                curr = (Integer) value;
            }
            remoteViews.setTextViewText(R.id.tv_value, curr == null ? "" : curr.toString());
            }
            // The style is chosen even without a Ref, so style-only callers still get the level
            // colours. Levels 1 to 6 each have their own icon and background. Any other style
            // returns null, and with a Ref the air layout has already been swapped in with only
            // its value set.
            ScenesStyle style = data.getStyle();
            if(style == AirStyle.Level6) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_67001c_r4, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_dddddd_r8);
            }
            else if(style == AirStyle.Level5) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_ca0064_r4, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_e0d5e2_r8);
            }
            else if(style == AirStyle.Level4) {
                /**
                 * 中度污染
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_ff0000_r4, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_ffeae5_r8);
            }
            else if(style == AirStyle.Level3) {
                /**
                 * 轻度污染
                 */
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_ff7d00_r4, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_ffe3c8_r8);
            }
            else if(style == AirStyle.Level2) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_eec213_r4, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_ffedce_r8);
            }
            else if(style == AirStyle.Level1) {
                viewStyle = new ViewStyle(
                        true, R.drawable.icon_scenes_07d700_r4, R.color.black,
                        String.valueOf(data.getContent()),
                        AppGlobals.getApp().getString(R.string.check),
                        R.drawable.btn_gif_blue_small, R.drawable.bg_scenes_e1fbe8_r8);
            }
        }
        else if(scenesType == TipsNotifyType.Visibility) {
            /**
             * 能见度
             */
            viewStyle = new ViewStyle(
                    true, R.drawable.icon_scenes_visibility, R.color.black,
                    String.valueOf(data.getContent()),
                    AppGlobals.getApp().getString(R.string.check),
                    R.drawable.btn_gif_blue_small,
                    R.drawable.bg_scenes_fff0d7_r8);
        }
        else if(scenesType == TipsNotifyType.News) {
            // The swap comes before the callback below is created. The callback reads element when
            // invoked in any case, so it targets the news layout.
            if(viewsRef != null) {
                viewsRef.element = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.scenes_notification_layout_small_news);
            }

            // Anything other than a NewsItem in the extras leaves newsItem null, giving null
            // content text and no thumbnail load.
            Object extras = data.getExtras();
            NewsItem newsItem = null;
            if(extras instanceof NewsItem) {
                newsItem = (NewsItem) extras;
            }

            // The content is the news name. iconRes is null so that buildRemoteViews does not
            // overwrite the thumbnail bitmap with a resource.
            viewStyle = new ViewStyle(
                    true,null,R.color.black,
                    newsItem == null ? null : newsItem.getName(),AppGlobals.getApp().getString(R.string.view),R.drawable.btn_gif_blue_small,
                    R.drawable.bg_scenes_e5eaff_r8);

            // The load needs a Ref, so style-only callers never start one here;
            // BigSceneRemoteViews starts its own load into its big layout.
            if(newsItem!=null && viewsRef != null) {
                List<Thumbnail> thumbnailImages = newsItem.getThumbnail();
                if(thumbnailImages!=null) {
                    // Only the first thumbnail is tried; a null list, an empty list, a null entry
                    // or a null URL means no load.
                    Thumbnail thumbnail = AppGlobals.firstOrNull(thumbnailImages);
                    if(thumbnail!=null) {
                        String url = thumbnail.getUrl();
                        if(url!=null) {
                            AdLogger.loadBitmap(url,new SceneIconCallback(viewsRef));
                        }
                    }
                }
            }
        }

        // The caller gets null when no branch matched; the Ref may still have been changed by the
        // air or news branch.
        return viewStyle;
    }

    /**
     * Holds the look applied to iv_icon, tv_des, tv_add_city, the button and the card. visible
     * drives iv_icon's visibility. iconRes is a nullable drawable id, with null meaning no
     * resource is set. textColor is a colour resource id resolved with ContextCompat.getColor.
     * buttonBackground and backgroundRes are drawable ids passed through setInt.
     */
    public static final class ViewStyle {
        public boolean visible;
        public Integer iconRes;
        public int textColor;
        public String contentText;
        public String actionText;
        public int buttonBackground;
        public int backgroundRes;

        public ViewStyle(boolean visible, Integer iconRes, int textColor, String contentText, String actionText, int buttonBackground, int backgroundRes) {
            this.visible = visible;
            this.iconRes = iconRes;
            this.textColor = textColor;
            this.contentText = contentText;
            this.actionText = actionText;
            this.buttonBackground = buttonBackground;
            this.backgroundRes = backgroundRes;
        }
    }
}
