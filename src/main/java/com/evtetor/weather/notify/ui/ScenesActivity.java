/*
 * Shows a scene card as an overlay Activity and hands off to the full scene screen when the card
 * is tapped. A ScenesData read from the launching Intent drives everything: bindScene builds the
 * card's view binding, applies an optional style, and places the card in a lazily built
 * FrameLayout that serves as the content view. onCreate and onNewIntent both call bindScene, so a
 * new Intent replaces the shown card. A tap calls openDetails, which routes to Route.SCENE with
 * the scene data and finishes this Activity.
 */
package com.evtetor.weather.notify.ui;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.R;
import com.evtetor.weather.notify.data.ScenesData;

import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;
import app.ui.base.BaseActivity;
import app.notify.SceneSource;
import app.weather.notify.scenes.NotifyAction.NotifyViewFactory;
import app.weather.notify.scenes.SceneRemoteViews;
import app.weather.notify.scenes.SceneSupport;
import app.weather.router.IntentRouter;
import app.weather.router.Route;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.LazyKt;

public final class ScenesActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Set to the newest instance in onCreate.
     */
    public static ScenesActivity current;
    /**
     * Filled by bindScene from the Intent extra; openDetails requires it to be non-null.
     */
    public ScenesData scenesData;

    /**
     * Built on the first getContainer call with this Activity as context, then reused, so every
     * bindScene call adds to the same layout.
     */
    public final Lazy container = LazyKt.lazy(new ContainerFactory());

    public ScenesActivity() {
        super();
    }

    /**
     * Abre la pantalla de la escena usando el IntentRouter y cierra esta Activity
     */
    public static final void openDetails(ScenesActivity activity, View view) {
        // checkNotNull throws if no scene is bound; the click listener that calls this method is
        // only set after bindScene has found a non-null scene.
        ScenesData screenData = activity.scenesData;
        Intrinsics.checkNotNull(screenData);
        SceneSource source = SceneSupport.source(screenData);
        IntentRouter router = IntentRouter.INSTANCE;
        Application app = AppGlobals.getApp();
        Route route = Route.SCENE;

        // The bundle holds three entries: a fixed string, the page name from SceneSupport, and the
        // full ScenesData as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        bundle.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), SceneSupport.pageName(activity.scenesData));
        bundle.putSerializable(XorCipher.xorDecode(new byte[]{}, new byte[]{}), activity.scenesData);

        Intent intent = router.buildIntent(app, route, source, bundle);
        activity.startActivity(intent);
        // Finishing after startActivity removes the overlay once the full screen opens.
        activity.finish();
    }

    public final FrameLayout getContainer() {
        return (FrameLayout) this.container.getValue();
    }

    public final void bindScene(Intent intent) {
        // When the extra is missing, the Activity finishes before any view work, so the container
        // and click listener stay as they were.
        this.scenesData = (ScenesData) intent.getSerializableExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        if (this.scenesData == null) {
            finish();
            return;
        }

        ScenesData screen = this.scenesData;
        Intrinsics.checkNotNull(screen);
        // A null style leaves the binding's default layout values, because the whole block that
        // applies the style is skipped.
        SceneRemoteViews.ViewStyle styleConfig = SceneRemoteViews.viewStyleOf(screen, null);
        
        // Cierra esta Activity cuando la vista de la escena lo pide
        class FinishCallback extends Lambda<Unit> implements Function0<Unit> {
            FinishCallback() {
                super(0);
            }

            @Override
            public Unit invoke() {
                ScenesActivity.this.finish();
                return Unit.INSTANCE;
            }
        }

        // The factory gets FinishCallback so the card's own views can close this Activity.
        ViewBinding viewBinding = NotifyViewFactory.createBinding(this.scenesData, new FinishCallback());

        View root = viewBinding.getRoot();
        DisplayMetrics displayMetrics = AppGlobals.getApp().getResources().getDisplayMetrics();

        // Converts dp to pixels, rounding to nearest: at density 2.75, 344 dp gives 946.5, which
        // truncates to 946 px, and 200 dp gives 550 px.
        int width = (int) ((344 * displayMetrics.density) + 0.5f);
        int height = (int) ((200 * displayMetrics.density) + 0.5f);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;

        // Obtenemos el tamaño de la barra de estado
        Resources res = Resources.getSystem();
        // Reads the status bar height from the platform's resources, and the top margin uses it to
        // place the card just below the status bar.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        params.topMargin = res.getDimensionPixelSize(resourceId);

        // Clearing first means a second bind from onNewIntent replaces the old card instead of
        // stacking a new one on top.
        getContainer().removeAllViews();
        getContainer().addView(root, params);
        
        if (styleConfig != null) {
            viewBinding.getRoot().findViewById(R.id.iv_icon).setVisibility(styleConfig.visible ? View.VISIBLE : View.GONE);
            TextView tvDes = viewBinding.getRoot().findViewById(R.id.tv_des);
            tvDes.setTextColor(ContextCompat.getColor(AppGlobals.getApp(), styleConfig.textColor));
            tvDes.setText(styleConfig.contentText);
            
            TextView tvAddCity = viewBinding.getRoot().findViewById(R.id.tv_add_city);
            tvAddCity.setText(styleConfig.actionText);
            
            ImageView imgAddCity = viewBinding.getRoot().findViewById(R.id.img_add_city);
            imgAddCity.setImageResource(styleConfig.buttonBackground);
            
            // The icon image is optional; without it the layout's own icon stays, shown or hidden
            // by the visible flag.
            Number iconRes = styleConfig.iconRes;
            if (iconRes != null) {
                ImageView ivIcon = viewBinding.getRoot().findViewById(R.id.iv_icon);
                ivIcon.setImageResource(iconRes.intValue());
            }
            
            viewBinding.getRoot().findViewById(R.id.rl_layout).setBackgroundResource(styleConfig.backgroundRes);
        }

        root.setOnClickListener(v -> openDetails(ScenesActivity.this, v));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animation resources turn off the opening transition.
        overridePendingTransition(0, 0);
        current = this;
        // The lazy container becomes the content view, and bindScene then fills it.
        setContentView(getContainer());
        bindScene(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Binds the new Intent directly, since getIntent() is not updated here.
        bindScene(intent);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public final class ContainerFactory extends Lambda<FrameLayout> implements Function0<FrameLayout> {
        public ContainerFactory() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public FrameLayout invoke() {
            FrameLayout frameLayout = new FrameLayout(ScenesActivity.this);
            // A generated ID gives the programmatic container a unique view ID.
            frameLayout.setId(View.generateViewId());
            return frameLayout;
        }
    }
}
