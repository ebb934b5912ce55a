/*
 * Starts ScenesActivity with the ScenesData as an extra. It first sends a PendingIntent and, if
 * that throws, starts the intent directly from the application context.
 */
package app.weather.notify.scenes;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evtetor.weather.notify.data.ScenesData;
import com.evtetor.weather.notify.ui.ScenesActivity;

import app.weather.ui.XorCipher;
import app.notify.NotifyIds;
import app.listeners.AppGlobals;
import kotlin.ResultKt;

import kotlin.Result;
import kotlin.Unit;

public final class OpenScenesAction extends NotifyAction {

    public ScenesData scenesData;

    public OpenScenesAction(ScenesData scenesData) {
        this.scenesData = scenesData;
    }

    @Override
    public void show() {
        ScenesActivity.Companion companion = ScenesActivity.Companion;
        Context context = AppGlobals.getApp();
        ScenesData data = scenesData;
        Intent intent = new Intent(context, ScenesActivity.class);
        // NEW_TASK is required because the start comes from the application context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(XorCipher.xorDecode(new byte[]{}, new byte[]{}), data);
        Object result;
        try {
            // Uses a new request code from NotifyIds and the flags held in mutableFlagsLazy.
            // send() fires the start at once, and any exception here sends control to the fallback
            // below.
            PendingIntent.getActivity(context, NotifyIds.nextId(), intent,
                    ((Number) NotifyIds.mutableFlagsLazy.getValue()).intValue()).send();
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Falls back to a direct start if the pending intent could not be sent.
        if (result instanceof Result.Failure) {
            context.startActivity(intent);
        }
    }
}
