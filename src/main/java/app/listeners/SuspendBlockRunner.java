/*
 * Runs a suspend block as the body of a launched coroutine. create makes a copy bound to a new
 * completion, invoke creates that copy and starts it, and invokeSuspend calls the block once and
 * returns Unit when the block finishes, either at once or later when the block resumes this
 * continuation.
 */
package app.listeners;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Body of a {@code scope.launch { block() }}: runs the suspend block (a compiled
 * {@code suspend () -> Unit}, i.e. a Function1 taking the continuation) and finishes with it.
 */
public final class SuspendBlockRunner extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final Function1 block;

    public SuspendBlockRunner(Function1 block, Continuation<? super SuspendBlockRunner> $completion) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, (Continuation) $completion);
        this.block = block;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new SuspendBlockRunner(this.block, (Continuation) $completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Each start runs on a fresh copy, so the launched coroutine never shares its label with
        // this instance.
        return ((SuspendBlockRunner) (Continuation) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                // The label is set before the call, so a resume after suspension enters case 1
                // instead of running the block a second time.
                this.label = 1;
                if (this.block.invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A block that failed rethrows here, which hands the failure to the launched
                // coroutine.
                ResultKt.throwOnFailure($result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
