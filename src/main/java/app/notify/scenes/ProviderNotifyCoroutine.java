package app.notify.scenes;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.evtetor.weather.notify.data.LocationType;
import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.data.TipsNotifyType;
import com.evbevio.news.model.NewsItem;
import com.tencent.mmkv.MMKV;

import app.weather.notify.scenes.SceneSupport;
import app.startup.AnalyticsEventsKt;
import app.hook.message.ActivityScenesTracker;
import app.hook.message.NotificationActivity;
import app.hook.message.StaticInitHolder;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.weather.notify.scenes.BigSceneRemoteViews;
import app.weather.notify.scenes.FloatingScenesWindow;
import app.weather.notify.scenes.MediaSceneNotification;
import app.weather.notify.scenes.OpenScenesAction;
import app.weather.notify.scenes.RefreshCoroutine;
import app.weather.notify.scenes.SceneRemoteViews;
import app.weather.ui.XorCipher;

import java.io.Serializable;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ProviderNotifyCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ScenesProvider provider;
    public final String sceneKey;

    public ProviderNotifyCoroutine(ScenesProvider scenesProvider, String sceneKey, Continuation<? super ProviderNotifyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.provider = scenesProvider;
        this.sceneKey = sceneKey;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ProviderNotifyCoroutine(this.provider, this.sceneKey, (Continuation) continuation);
    }

    @Override 
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return new ProviderNotifyCoroutine(this.provider, this.sceneKey, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        boolean notificationsGranted;
        Object newsExtras;
        boolean canOverlays;
        ResultKt.throwOnFailure(result);
        ScenesData provideScenes = this.provider.provideScenes(this.sceneKey);
        if (provideScenes != null) {
            Ref.ObjectRef objectRef = new Ref.ObjectRef();
            String style = XorCipher.xorDecode(new byte[0], new byte[0]);
            String sceneReport = SceneSupport.pageName(provideScenes);
            String sceneIndex = String.valueOf(provideScenes.getTextIndex());
            if (Build.VERSION.SDK_INT < 29) {
                style = XorCipher.xorDecode(new byte[0], new byte[0]);
                objectRef.element = new OpenScenesAction(provideScenes);
            } else {
                StaticInitHolder.INSTANCE.getClass();
                Application app = AppGlobals.getApp();
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        canOverlays = true;
                    } else {
                        canOverlays = false;
                    }
                    if (canOverlays) {
                        canOverlays = Settings.canDrawOverlays(app);
                    }
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                    canOverlays = false;
                }
                if (canOverlays) {
                    style = XorCipher.xorDecode(new byte[0], new byte[0]);
                    objectRef.element = new FloatingScenesWindow(provideScenes);
                } else {
                    chooseStyle:
                    {
                        boolean isSysAboveTiramisu;
                        if (Build.VERSION.SDK_INT >= 33) {
                            isSysAboveTiramisu = true;
                        } else {
                            isSysAboveTiramisu = false;
                        }
                        if (isSysAboveTiramisu) {
                            NotificationActivity.INSTANCE.getClass();
                            try {
                                if (ContextCompat.checkSelfPermission(AppGlobals.getApp(), XorCipher.xorDecode(new byte[0], new byte[0])) == 0) {
                                    notificationsGranted = true;
                                } else {
                                    notificationsGranted = false;
                                }
                            } catch (Throwable throwable) {
                                ResultKt.createFailure(throwable);
                                notificationsGranted = false;
                            }
                            if (!notificationsGranted) {
                                style = XorCipher.xorDecode(new byte[0], new byte[0]);
                                MediaSceneNotification mediaSceneNotification = new MediaSceneNotification(provideScenes);
                                objectRef.element = mediaSceneNotification;
                                ScenesData notificationTemplate = mediaSceneNotification.scenesData;
                                if (TipsNotifyType.News == notificationTemplate.getScenesType()) {
                                    Serializable extras = notificationTemplate.getExtras();
                                    if (extras instanceof NewsItem) {
                                        newsExtras = extras;
                                    } else {
                                        newsExtras = null;
                                    }
                                    NewsItem newsItem = (NewsItem) newsExtras;
                                    if (newsItem != null) {
                                        // Load the news image synchronously as the large icon
                                        try {
                                            com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(AppGlobals.getApp()).asBitmap().load(newsItem.getUrl());
                                            com.bumptech.glide.request.FutureTarget target = request.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                                            mediaSceneNotification.largeIcon = (Bitmap) target.get();
                                        } catch (Throwable throwable) {
                                            ResultKt.createFailure(throwable);
                                        }
                                    }
                                }
                                break chooseStyle;
                            }
                        }
                        if (Build.VERSION.SDK_INT >= 31) {
                            objectRef.element = new SceneRemoteViews(provideScenes);
                        } else if (Build.VERSION.SDK_INT >= 29) {
                            objectRef.element = new BigSceneRemoteViews(provideScenes);
                        }
                    }
                }
            }
            Activity act = null;
            for (Map.Entry<Activity, ActivityScenesTracker.TrackedActivityState> next : ActivityScenesTracker.states.entrySet()) {
                if (
                        next.getValue() == ActivityScenesTracker.TrackedActivityState.ACTIVE
                        &&
                        AppGlobals.isActivityAlive((Activity) ((Map.Entry) next).getKey())
                ) {
                    act = (Activity) ((Map.Entry) next).getKey();
                    break;
                }
            }
            // Only notify while none of the app's activities is active
            if ((act == null) && objectRef.element != null) {
                if (provideScenes.getScenesType() == LocationType.Normal) {
                    String name = XorCipher.xorDecode(new byte[0], new byte[0]);
                    long currentTimeMillis = System.currentTimeMillis();
                    MMKV mmkv = MmkvHolder.store;
                    if (mmkv != null) {
                        mmkv.putLong(name, currentTimeMillis);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("");
                        throw null;
                    }
                }
                String name2 = Intrinsics.stringPlus("last_notify_time_millis", XorCipher.xorDecode(new byte[0], new byte[0]));
                long currentTimeMillis2 = System.currentTimeMillis();
                MMKV mmkv2 = MmkvHolder.store;
                if (mmkv2 != null) {
                    mmkv2.putLong(name2, currentTimeMillis2);
                    AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[0], new byte[0]), style, null, null, null, null, null, sceneIndex, null, sceneReport, null, null, 3452);
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, new RefreshCoroutine(objectRef, null));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
