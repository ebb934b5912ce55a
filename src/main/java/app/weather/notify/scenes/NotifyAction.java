/*
 * Defines the shared show() contract for scene actions and a factory that inflates one of three
 * scene layouts depending on the ScenesData type. createBinding picks the air layout, the news
 * layout or the generic card. It looks up the required child views in a fixed order and wraps them
 * in a view binding. The first view that is not found stops the lookups and raises a
 * NullPointerException naming that resource. The air layout shows the numeric value, the news
 * layout loads a thumbnail with Glide, and in each layout one bound view runs the supplied
 * callback when clicked.
 */
package app.weather.notify.scenes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.ScenesNotifyType;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.Thumbnail;

import app.weather.ui.XorCipher;
import app.ui.binding3.ForecastItemBinding;
import app.ui.binding3.HomeBinding;
import app.ui.binding3.RelativeCardBinding;
import app.listeners.AppGlobals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class NotifyAction {

    /**
     * Implementations in this package present a scene as an overlay window, a posted notification
     * or a started activity.
     */
    public abstract void show();

    public static final class NotifyViewFactory {

        /**
         * Returns a binding whose root is the inflated RelativeLayout. Inflating with a null
         * parent and attachToRoot false leaves the root unattached, so the caller decides where it
         * goes. onClick may be null, in which case the click handlers do nothing.
         */
        public static final ViewBinding createBinding(ScenesData scenesData, Function0<Unit> onClick) {
            int missingId;
            ScenesNotifyType notifyType = scenesData.getScenesType();
            // Types are compared by identity. Any type other than Air and News, including null,
            // falls through to the generic card layout.
            if (notifyType == TipsNotifyType.Air) {
                View inflate = LayoutInflater.from(AppGlobals.getApp())
                        .inflate(R.layout.scenes_notification_layout_big_air, (ViewGroup) null, false);

                // The lookups are nested, so the first id not found is stored in missingId and the
                // remaining lookups are skipped. For example, if tv_des is absent, tv_value is
                // never looked up and the error names tv_des.
                FrameLayout binding = (FrameLayout) inflate.findViewById(R.id.btn_add_city);
                if (binding != null) {
                    ImageView imgView = (ImageView) inflate.findViewById(R.id.img_add_city);
                    if (imgView != null) {
                        ImageView imgView2 = (ImageView) inflate.findViewById(R.id.iv_close);
                        if (imgView2 != null) {
                            ImageView imgView3 = (ImageView) inflate.findViewById(R.id.iv_icon);
                            if (imgView3 != null) {
                                // The inflated root is itself the RelativeLayout. It is passed to
                                // the binding twice: once as the root and once as the layout
                                // container.
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                TextView textView = (TextView) inflate.findViewById(R.id.tv_add_city);
                                if (textView != null) {
                                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_des);
                                    if (textView2 != null) {
                                        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_value);
                                        if (textView3 != null) {
                                            ForecastItemBinding airBinding = new ForecastItemBinding(relativeLayout, binding, imgView, imgView2, imgView3, relativeLayout, textView, textView2, textView3);
                                            TextView tv = airBinding.textThree;
                                            Integer val = null;
                                            Object value = scenesData.getValue();
                                            // Only an Integer value is shown. Any other type, or
                                            // null, sets null text: 42 shows "42", while a Double
                                            // shows nothing.
                                            if (value instanceof Integer) {
                                                val = (Integer) value;
                                            }
                                            tv.setText(val != null ? val.toString() : null);
                                            airBinding.iconTwo.setOnClickListener(view -> onAirClick(onClick, view));
                                            return airBinding;
                                        }

                                        missingId = R.id.tv_value;
                                    } else {
                                        missingId = R.id.tv_des;
                                    }
                                } else {
                                    missingId = R.id.tv_add_city;
                                }
                            } else {
                                missingId = R.id.iv_icon;
                            }
                        } else {
                            missingId = R.id.iv_close;
                        }
                    } else {
                        missingId = R.id.img_add_city;
                    }
                } else {
                    missingId = R.id.btn_add_city;
                }

                // getResourceName gives the full package:type/name of the missing id, which is
                // appended to a decoded message prefix.
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
            }

            if (notifyType == TipsNotifyType.News) {
                View inflate = LayoutInflater.from(AppGlobals.getApp())
                        .inflate(R.layout.scenes_notification_layout_big_news, (ViewGroup) null, false);

                FrameLayout binding = (FrameLayout) inflate.findViewById(R.id.btn_add_city);
                if (binding != null) {
                    ImageView imgView = (ImageView) inflate.findViewById(R.id.img_add_city);
                    if (imgView != null) {
                        ImageView imgView2 = (ImageView) inflate.findViewById(R.id.iv_close);
                        if (imgView2 != null) {
                            ImageView imgView3 = (ImageView) inflate.findViewById(R.id.iv_icon);
                            if (imgView3 != null) {
                                RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                TextView textView = (TextView) inflate.findViewById(R.id.tv_add_city);
                                if (textView != null) {
                                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_des);
                                    if (textView2 != null) {
                                        TextView textView3 = (TextView) inflate.findViewById(R.id.tv_sub_title);
                                        if (textView3 != null) {
                                            HomeBinding newsBinding = new HomeBinding(relativeLayout, binding, imgView, imgView2, imgView3, relativeLayout, textView, textView2, textView3);
                                            newsBinding.iconCenter.setOnClickListener(view -> onNewsClick(onClick, view));
                                            String url = null;
                                            Object extras = scenesData.getExtras();
                                            // Only extras that are a NewsItem can supply an image.
                                            // For anything else, url stays null.
                                            NewsItem newsItem = extras instanceof NewsItem ? (NewsItem) extras : null;

                                            // Glide is bound to the application context, so the
                                            // load follows the application's lifecycle rather than
                                            // any activity's.
                                            RequestManager requestManager = Glide.with(AppGlobals.getApp());
                                            if (newsItem != null) {
                                                List<Thumbnail> thumbnails = newsItem.getThumbnail();
                                                if (thumbnails != null) {
                                                    // Only the first thumbnail is used. A null or empty
                                                    // list leaves url null.
                                                    Thumbnail thumbnail = AppGlobals.firstOrNull(thumbnails);
                                                    if (thumbnail != null) {
                                                        url = thumbnail.getUrl();
                                                    }
                                                }
                                            }
                                            // A null url is still passed to Glide instead of
                                            // skipping the load.
                                            requestManager.load(url).into(newsBinding.iconRight);
                                            return newsBinding;
                                        }

                                        missingId = R.id.tv_sub_title;
                                    } else {
                                        missingId = R.id.tv_des;
                                    }
                                } else {
                                    missingId = R.id.tv_add_city;
                                }
                            } else {
                                missingId = R.id.iv_icon;
                            }
                        } else {
                            missingId = R.id.iv_close;
                        }
                    } else {
                        missingId = R.id.img_add_city;
                    }
                } else {
                    missingId = R.id.btn_add_city;
                }

                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
            }

            // The card layout needs no value or subtitle view, so only six child views are looked
            // up. Nothing from ScenesData is bound here besides the click.
            View inflate = LayoutInflater.from(AppGlobals.getApp())
                    .inflate(R.layout.scenes_big_card, (ViewGroup) null, false);

            FrameLayout binding = (FrameLayout) inflate.findViewById(R.id.btn_add_city);
            if (binding != null) {
                ImageView imgView = (ImageView) inflate.findViewById(R.id.img_add_city);
                if (imgView != null) {
                    // Here iv_close is cast to AppCompatImageView. The card layout must declare
                    // that type or a subclass of it, or the cast throws ClassCastException.
                    AppCompatImageView imgView2 = (AppCompatImageView) inflate.findViewById(R.id.iv_close);
                    if (imgView2 != null) {
                        ImageView imgView3 = (ImageView) inflate.findViewById(R.id.iv_icon);
                        if (imgView3 != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                            TextView textView = (TextView) inflate.findViewById(R.id.tv_add_city);
                            if (textView != null) {
                                TextView textView2 = (TextView) inflate.findViewById(R.id.tv_des);
                                if (textView2 != null) {
                                    RelativeCardBinding cardBinding = new RelativeCardBinding(relativeLayout, binding, imgView, imgView2, imgView3, relativeLayout, textView, textView2);
                                    cardBinding.badgeImage.setOnClickListener(view -> onCardClick(onClick, view));
                                    return cardBinding;
                                }

                                missingId = R.id.tv_des;
                            } else {
                                missingId = R.id.tv_add_city;
                            }
                        } else {
                            missingId = R.id.iv_icon;
                        }
                    } else {
                        missingId = R.id.iv_close;
                    }
                } else {
                    missingId = R.id.img_add_city;
                }
            } else {
                missingId = R.id.btn_add_city;
            }

            String resourceName = inflate.getResources().getResourceName(missingId);
            throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
        }

        /**
         * All three click handlers behave alike: a null callback is ignored, otherwise it is
         * invoked. The clicked view is not used.
         */
        public static final void onAirClick(Function0 onClick, View view) {
            if (onClick != null) {
                onClick.invoke();
            }
        }

        public static final void onNewsClick(Function0 onClick, View view) {
            if (onClick != null) {
                onClick.invoke();
            }
        }

        public static final void onCardClick(Function0 onClick, View view) {
            if (onClick != null) {
                onClick.invoke();
            }
        }
    }
}
