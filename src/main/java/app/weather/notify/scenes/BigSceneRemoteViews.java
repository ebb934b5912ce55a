/*
 * Builds the expanded scene notification view by choosing one of three layouts from the scene
 * type. The air layout shows the numeric value, and the news layout shows the item's description
 * and asks AdLogger to load its first thumbnail into iv_icon. Every other type gets the plain big
 * layout. After that the close button is hidden and the shared look from
 * SceneRemoteViews.viewStyleOf is applied on top. viewStyleOf is called with a null ref, so it
 * cannot swap the layout picked here.
 */
package app.weather.notify.scenes;

import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.Thumbnail;


import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

import app.common.utils.ext.AdLogger;

import java.util.List;

public final class BigSceneRemoteViews extends ScenesNotifier {
    public BigSceneRemoteViews(ScenesData data) {
        super(data);
    }

    @Override
    public RemoteViews buildRemoteViews(ScenesData data) {
        RemoteViews views;
        if(data.getScenesType() == TipsNotifyType.Air) {
            views = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.scenes_notification_layout_big_air);

            // The value is used only when it is an Integer; any other type, or null, leaves curr
            // null.
            Object value = data.getValue();
            Integer curr = null;
            if(value instanceof Integer) {
                curr = (Integer) value;
            }
            views.setTextViewText(R.id.tv_value, String.valueOf(curr));
        }
        else if(data.getScenesType() == TipsNotifyType.News) {
            views = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.scenes_notification_layout_big_news);

            Object extras = data.getExtras();
            NewsItem newsItem = null;
            if(extras instanceof NewsItem) {
                newsItem = (NewsItem) extras;
            }
            // The subtitle is the description, while tv_des below gets the news name from the
            // ViewStyle; both are null when the extras are not a NewsItem.
            views.setTextViewText(R.id.tv_sub_title, newsItem == null ? null : newsItem.getDescription());
            if(newsItem!=null) {
                List<Thumbnail> thumbnailImages = newsItem.getThumbnail();
                if(thumbnailImages!=null) {
                    // Only the first thumbnail is tried; a null list, an empty list, a null first
                    // entry or a null URL skips the load entirely.
                    Thumbnail thumbnail = AppGlobals.firstOrNull(thumbnailImages);
                    if(thumbnail!=null) {
                        String url = thumbnail.getUrl();
                        if(url!=null) {
                            // The callback holds this same views object, so the bitmap is written
                            // into it whenever the loader invokes the callback.
                            AdLogger.loadBitmap(url,new BigIconCallback(views));
                        }
                    }
                }
            }
        }
        else {
            views = new RemoteViews(AppGlobals.getApp().getPackageName(), R.layout.scenes_notification_layout_big);
        }

        views.setViewVisibility(R.id.iv_close, View.GONE);

        // Passing null keeps viewStyleOf from replacing the layout chosen above. A null result,
        // from a type or style with no case, leaves only the layout and the hidden close button.
        SceneRemoteViews.ViewStyle viewStyle = SceneRemoteViews.viewStyleOf(data, null);
        if(viewStyle!=null) {
            views.setViewVisibility(R.id.iv_icon,viewStyle.visible ? View.VISIBLE : View.GONE);
            views.setTextColor(R.id.tv_des, ContextCompat.getColor(AppGlobals.getApp(), viewStyle.textColor));
            views.setTextViewText(R.id.tv_des,viewStyle.contentText);
            views.setTextViewText(R.id.tv_add_city,viewStyle.actionText);
            // iconRes is null for news and for the hidden-icon styles, so in those cases iv_icon
            // is not overwritten with a resource.
            if(viewStyle.iconRes != null)
                views.setImageViewResource(R.id.iv_icon,viewStyle.iconRes);
            // setInt calls the int-taking view method named by the XorCipher result, here on
            // img_add_city and then on rl_layout, with the drawable ids from the style.
            views.setInt(R.id.img_add_city,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), viewStyle.buttonBackground);
            views.setInt(R.id.rl_layout,
                    XorCipher.xorDecode(new byte[]{}, new byte[]{}), viewStyle.backgroundRes);
        }
        return views;
    }
}
