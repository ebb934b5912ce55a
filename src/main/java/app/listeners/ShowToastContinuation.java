/*
 * Coroutine body launched by AppGlobals.showToast that swaps the toast in the shared ToastHolder
 * for a new one showing its message. create copies holder and message into a new instance bound to
 * the given continuation, and invoke runs that copy's invokeSuspend. invokeSuspend rethrows a
 * failed result, cancels the earlier toast, builds the new one from getApp and shows it.
 */
package app.listeners;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ShowToastContinuation extends SuspendLambda implements Function1<Object, Object> {
    public final ToastHolder holder;
    public final String message;

    public ShowToastContinuation(ToastHolder holder, String message, Continuation completion) {
        super(1, ((Continuation)completion));
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShowToastContinuation(this.holder, this.message, continuation);
    }

    @Override
    public Object invoke(Object continuation) {
        return ((ShowToastContinuation)this.create(((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ToastHolder toastHolder = this.holder;
        // Cancel the toast still on screen before showing the new one
        Toast previous = toastHolder.toast;
        if(previous != null) {
            previous.cancel();
        }
        // Duration 0 is Toast.LENGTH_SHORT; getApp throws if the Application was never assigned.
        toastHolder.toast = Toast.makeText(AppGlobals.getApp(), this.message, 0);
        Toast current = toastHolder.toast;
        if(current != null) {
            current.show();
        }
        return Unit.INSTANCE;
    }
}
