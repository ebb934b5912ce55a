package app.listeners;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.DelayKt;

/**
 * Runs action every intervalMillis for as long as the coroutine that called {@link #run} lives
 * (its cancellation ends the wait in {@code delay}). The first run comes one interval after the
 * start.
 */
public final class PeriodicTask {
    public final long intervalMillis;
    public final Function0<Unit> action;

    public PeriodicTask(long intervalMillis, Function0<Unit> action) {
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    /**
     * Suspend function: waits an interval, runs the action, and repeats; it never returns
     * normally.
     */
    public final Object run(Continuation<? super Unit> $completion) {
        return new RunLoop(this, $completion).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * State machine of {@link #run}: label 0 is the start, label 1 a resumed wait.
     */
    public static final class RunLoop extends ContinuationImpl {
        public int label;
        public final PeriodicTask task;

        public RunLoop(PeriodicTask task, Continuation<? super Unit> completion) {
            super((Continuation<Object>) (Continuation) completion);
            this.task = task;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure($result);
                    break;
                case 1:
                    ResultKt.throwOnFailure($result);
                    this.task.action.invoke();
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            while (true) {
                this.label = 1;
                if (DelayKt.delay(this.task.intervalMillis, this) == suspended) {
                    return suspended;
                }
                this.task.action.invoke();
            }
        }
    }
}
