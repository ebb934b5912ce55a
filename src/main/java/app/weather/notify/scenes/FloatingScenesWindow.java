/*
 * Shows scene content in a system overlay window near the top of the screen and opens the scene
 * detail screen when the window is tapped. show() builds the view once from the ScenesData through
 * NotifyViewFactory and applies the optional style from SceneRemoteViews. It then dismisses
 * whichever window the static instanceRef last pointed to and adds its own view through the lazily
 * obtained WindowManager. Tapping the root runs launchDetail, and the close callback handed to the
 * binding calls dismiss(). Layout params are built on the first show() and reused after that.
 */
package app.weather.notify.scenes;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.ScenesData;

import app.weather.ui.XorCipher;
import app.notify.SceneSource;
import app.weather.router.IntentRouter;
import app.weather.router.Route;
import app.listeners.AppGlobals;
import kotlin.LazyKt;
import kotlin.ResultKt;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FloatingScenesWindow extends NotifyAction {
    /**
     * Shared by all instances and points to the window shown most recently. A new show() can
     * remove that overlay without the reference keeping it alive.
     */
    public static WeakReference<FloatingScenesWindow> instanceRef;
    /**
     * Inflated once in show() and kept for later calls. dismiss() does nothing while it is null.
     */
    public View rootView;
    public WindowManager.LayoutParams layoutParams;
    public ScenesData scenesData;

    /**
     * Resolved on the first getWindowManager() call through WindowManagerProvider, so the
     * constructor does no system-service lookup.
     */
    public final Lazy windowManagerLazy;

    public FloatingScenesWindow(ScenesData scenesData) {
        this.scenesData = scenesData;
        windowManagerLazy = LazyKt.lazy(WindowManagerProvider.INSTANCE);
    }

    /**
     * Puts the page name and the whole ScenesData into extras and asks IntentRouter for a SCENE
     * intent with the scene's source. It starts that intent from the application context and then
     * removes this overlay.
     */
    public static final void launchDetail(FloatingScenesWindow window, View view) {
        SceneSource pageSource = SceneSupport.source(window.scenesData);

        Bundle extras = new Bundle();
        extras.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        String pageName = SceneSupport.pageName(window.scenesData);
        extras.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), pageName);
        extras.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), window.scenesData);

        Intent intent = IntentRouter.INSTANCE.buildIntent(AppGlobals.getApp(), Route.SCENE,
                pageSource, extras);

        AppGlobals.getApp().startActivity(intent);
        window.dismiss();
    }

    @Override
    public void show() {
        if (this.rootView == null) {
            // A null style leaves the layout's own icon, texts and backgrounds untouched.
            SceneRemoteViews.ViewStyle style = SceneRemoteViews.viewStyleOf(this.scenesData, null);

            DismissCallback dismissCallback = new DismissCallback();

            ViewBinding binding = NotifyViewFactory.createBinding(this.scenesData, dismissCallback);
            this.rootView = binding.getRoot();

            if (style != null) {
                binding.getRoot().findViewById(R.id.iv_icon).setVisibility(style.visible ? View.VISIBLE : View.GONE);
                TextView tvDes = binding.getRoot().findViewById(R.id.tv_des);
                tvDes.setTextColor(ContextCompat.getColor(AppGlobals.getApp(), style.textColor));
                tvDes.setText(style.contentText);
                TextView tvAdd = binding.getRoot().findViewById(R.id.tv_add_city);
                tvAdd.setText(style.actionText);
                ImageView imgButton = binding.getRoot().findViewById(R.id.img_add_city);
                imgButton.setImageResource(style.buttonBackground);
                // The icon image is replaced only when iconRes is non-null. Otherwise the layout's
                // image stays, with visibility still set from style.visible.
                Number iconRes = style.iconRes;
                if (iconRes != null) {
                    int iconResValue = iconRes.intValue();
                    ImageView iv = binding.getRoot().findViewById(R.id.iv_icon);
                    iv.setImageResource(iconResValue);
                }
                binding.getRoot().findViewById(R.id.rl_layout).setBackgroundResource(style.backgroundRes);
            }

        }

        View root = this.rootView;
        if (root != null) {
            // Only one floating window is shown at a time.
            WeakReference<FloatingScenesWindow> previousRef = instanceRef;
            // If this same window was shown before, previousRef points to it. Its own view is
            // removed here and then added again below.
            if (previousRef != null) {
                FloatingScenesWindow window = previousRef.get();
                if (window != null) {
                    window.dismiss();
                }
            }

            Object result;
            // Any failure while measuring or adding the view, for example when overlay permission
            // is not granted, is caught here, so show() does not throw. instanceRef and the click
            // listener are set either way.
            try {
                if (this.layoutParams == null) {
                    Point point = new Point();
                    this.getWindowManager().getDefaultDisplay().getSize(point);
                    int widthAvailable = point.x;
                    WindowManager.LayoutParams params = layoutParams = new WindowManager.LayoutParams();
                    final float scale = AppGlobals.getApp().getResources().getDisplayMetrics().density;
                    // The width is the display width minus 10 dp, rounded. For example, at density
                    // 2.0 on a 1080 px screen: 1080 - (int) 20.5 = 1060 px.
                    params.width = widthAvailable - (int) (10 * scale + 0.5f);

                    if (layoutParams != null) {
                        final WindowManager.LayoutParams params2 = layoutParams;
                        // The height is a fixed 256 dp, which is 512 px at density 2.0.
                        params2.height = (int) (256 * scale + 0.5f);
                    }
                    if (layoutParams != null) {
                        // Because gravity is TOP, y moves the window 10 dp down from the top edge.
                        layoutParams.y = (int) (10 * scale + 0.5f);
                    }
                    if (layoutParams != null) {
                        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    }
                    if (layoutParams != null) {
                        // Not-touch-modal lets touches outside the window reach the app behind it.
                        // Not-focusable leaves key input and the keyboard with the underlying app.
                        layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                    if (layoutParams != null) {
                        layoutParams.format = (PixelFormat.RGBA_8888);
                    }
                    // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays. Older
                    // versions use TYPE_SYSTEM_ALERT.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (layoutParams != null) {
                            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                        }
                    } else {
                        if (layoutParams != null) {
                            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                        }
                    }
                }
                getWindowManager().addView(root, layoutParams);
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }

            // This is recorded even when addView failed, so a later show() still calls dismiss()
            // on this instance, whose removeView error is then caught.
            instanceRef = new WeakReference<FloatingScenesWindow>(this);
            root.setOnClickListener(v -> launchDetail(this, v));
        }
    }

    /**
     * Errors from removeView, such as a view that is not attached, are swallowed. Calling this
     * twice, or before a successful add, does not throw.
     */
    public final void dismiss() {
        if (rootView != null) {
            try {
                getWindowManager().removeView(rootView);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    public final WindowManager getWindowManager() {
        return (WindowManager) this.windowManagerLazy.getValue();
    }

    /**
     * The close action handed to NotifyViewFactory. Invoking it dismisses the enclosing window.
     */
    final class DismissCallback extends Lambda implements Function0 {

        public DismissCallback() {
            super(0);
        }

        @Override
        public Object invoke() {
            FloatingScenesWindow.this.dismiss();
            return Unit.INSTANCE;
        }
    }
}
