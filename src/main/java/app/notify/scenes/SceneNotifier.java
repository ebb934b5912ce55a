package app.notify.scenes;

import com.evtetor.weather.notify.data.CloudScenesData;

import app.analytics.ConfigBridge;
import app.identity.CloseDialogMonitor;
import app.identity.ScreenStateMonitor;
import app.weather.ui.XorCipher;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SceneNotifier {
    public static final SceneNotifier INSTANCE = new SceneNotifier();
    public static        long lastCheckMillis;
    public static volatile boolean isDispatching;

    public static List<ScenesProvider> providers = CollectionsKt.mutableListOf(new ScenesProvider[]{LocationScenesProvider.INSTANCE, SceneRotator.INSTANCE, TipsScenes.instance});

    static {
        CloseDialogMonitor closeDialogMonitor = CloseDialogMonitor.INSTANCE;
        CloseDialogMonitor.DialogCloseListener listener = new CloseDialogMonitor.DialogCloseListener() {};
        synchronized (closeDialogMonitor) {
            if (!CloseDialogMonitor.listeners.contains(listener)) {
                CloseDialogMonitor.listeners.add(listener);
                CollectionsKt.sortWith(CloseDialogMonitor.listeners, CloseDialogMonitor.ListenerOrder.COMPARATOR);
            }
        }

        ScreenStateMonitor screenStateMonitor = ScreenStateMonitor.INSTANCE;
        ScreenStateMonitor.ScreenStateChangedListener screenListener = new ScreenStateMonitor.ScreenStateChangedListener() {
            @Override
            public void onScreenStateChanged(boolean active) {
                if (ConfigBridge.getLong("", 1L) == 1L && !active) {
                    return;
                }
                SceneNotifier.INSTANCE.launchNotify(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }
        };
        synchronized (screenStateMonitor) {
            if (!ScreenStateMonitor.listeners.contains(screenListener)) {
                ScreenStateMonitor.listeners.add(screenListener);
                CollectionsKt.sortWith(ScreenStateMonitor.listeners, ScreenStateMonitor.ListenerOrder.COMPARATOR);
            }
        }

        CloudScenesData.INSTANCE.updateNotifyData();
    }

    public final void launchNotify(String sceneKey) {
        BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SceneNotifyCoroutine(sceneKey, null));
    }

}
