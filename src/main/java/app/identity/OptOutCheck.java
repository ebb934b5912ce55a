/*
 * A Kotlin suspend lambda whose body never suspends. It makes one blocking call that refreshes the
 * identity's cached advertising id through the activity's application context, then completes with
 * Unit.
 */
package app.identity;

import android.app.Activity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Started by the splash screens on the IO dispatcher: reads the advertising id into the
 * identity's cache, so later requests (CookieInterceptor) find it without waiting.
 */
public final class OptOutCheck extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DeviceIdentity identity;
    public final Activity activity;

    public OptOutCheck(DeviceIdentity identity, Activity activity, Continuation<? super OptOutCheck> continuation) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, (Continuation) continuation);
        this.identity = identity;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OptOutCheck(this.identity, this.activity, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each invoke runs on a fresh copy, so the captured identity and activity are shared
        // between calls but no per-call state is.
        return new OptOutCheck(this.identity, this.activity, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure handed in on resume. refreshAdvertisingId catches its own exceptions,
        // so a lookup failure does not end up here.
        ResultKt.throwOnFailure(result);
        this.identity.refreshAdvertisingId(this.activity.getApplicationContext());
        return Unit.INSTANCE;
    }
}
