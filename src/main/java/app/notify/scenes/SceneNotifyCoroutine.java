package app.notify.scenes;

import android.app.Activity;

import com.tencent.mmkv.MMKV;

import app.analytics.ConfigBridge;
import app.analytics.ConfigStore;
import app.hook.message.ActivityScenesTracker;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.weather.ui.XorCipher;

import java.util.Iterator;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SceneNotifyCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String sceneKey;
    public Object coroutineScope;

    public SceneNotifyCoroutine(String sceneKey, Continuation<? super SceneNotifyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.sceneKey = sceneKey;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SceneNotifyCoroutine sceneNotifyCoroutine = new SceneNotifyCoroutine(this.sceneKey, (Continuation) continuation);
        sceneNotifyCoroutine.coroutineScope = value;
        return (Continuation<Unit>) (Continuation) sceneNotifyCoroutine;
    }

    @Override 
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        SceneNotifyCoroutine sceneNotifyCoroutine = new SceneNotifyCoroutine(this.sceneKey, (Continuation) continuation);
        sceneNotifyCoroutine.coroutineScope = coroutineScope;
        return sceneNotifyCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        String enabledKey = XorCipher.xorDecode(new byte[0], new byte[0]);
        MMKV mmkv = MmkvHolder.store;
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        if (!mmkv.getBoolean(enabledKey, true)) {
            return Unit.INSTANCE;
        }
        if (ConfigBridge.getInt(XorCipher.xorDecode(new byte[0], new byte[0]), 1) != 1) {
            return Unit.INSTANCE;
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore triggers that arrive within 500 ms of the previous one
        boolean tooSoon = false;
        if (currentTimeMillis - SceneNotifier.lastCheckMillis < 500) {
            tooSoon = true;
        }
        SceneNotifier.lastCheckMillis = currentTimeMillis;
        if (tooSoon) {
            return Unit.INSTANCE;
        }
        long minInterval = ConfigStore.getLong("", 1800000L);
        String lastNotifyKey = Intrinsics.stringPlus("", XorCipher.xorDecode(new byte[0], new byte[0]));
        MMKV mmkv2 = MmkvHolder.store;
        if (mmkv2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        long lastNotifyMillis = mmkv2.getLong(lastNotifyKey, 0L);
        if (System.currentTimeMillis() - lastNotifyMillis < minInterval) {
            return Unit.INSTANCE;
        }
        // Do nothing while one of the app's activities is active
        Activity activity = null;
        for (Map.Entry<Activity, ActivityScenesTracker.TrackedActivityState> entry : ActivityScenesTracker.states.entrySet()) {
            if (entry.getValue() == ActivityScenesTracker.TrackedActivityState.ACTIVE
                    && AppGlobals.isActivityAlive(entry.getKey())) {
                activity = entry.getKey();
                break;
            }
        }
        if (activity != null) {
            return Unit.INSTANCE;
        }
        String firstSeenKey = XorCipher.xorDecode(new byte[0], new byte[0]);
        MMKV mmkv3 = MmkvHolder.store;
        if (mmkv3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("");
            throw null;
        }
        long firstSeenMillis = mmkv3.getLong(firstSeenKey, 0L);
        long nowMillis = System.currentTimeMillis();
        boolean restricted;
        if (firstSeenMillis == 0L) {
            String firstSeenStoreKey = XorCipher.xorDecode(new byte[0], new byte[0]);
            MMKV mmkv4 = MmkvHolder.store;
            if (mmkv4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("");
                throw null;
            }
            mmkv4.putLong(firstSeenStoreKey, nowMillis);
            restricted = true;
        } else if (nowMillis - firstSeenMillis >= ConfigStore.getLong("", 600L) * 1000) {
            restricted = false;
        } else {
            restricted = true;
        }
        if (restricted) {
            return Unit.INSTANCE;
        }
        if (SceneNotifier.isDispatching) {
            return Unit.INSTANCE;
        }
        SceneNotifier.isDispatching = true;
        Iterable list = SceneNotifier.providers;
        String sceneKey = this.sceneKey;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProviderNotifyCoroutine((ScenesProvider) iterator.next(), sceneKey, null));
        }
        SceneNotifier.isDispatching = false;
        return Unit.INSTANCE;
    }
}
