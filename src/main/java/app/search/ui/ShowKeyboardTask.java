/*
 * Coroutine that waits 100 ms and then shows the soft keyboard for the search input. The body is a
 * two-state machine: state 0 starts the delay and may suspend, and state 1 is the resumption. Both
 * paths lead to a runOnUiThread call, so the keyboard request runs on the main thread whichever
 * dispatcher resumed the coroutine.
 */
package app.search.ui;

import androidx.appcompat.widget.AppCompatEditText;

import app.weather.ui.XorCipher;
import app.ui.binding3.SearchBinding;

import com.evtetor.weather.search.SearchActivity;

import com.blankj.utilcode.util.KeyboardUtils;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowKeyboardTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchActivity activity;
    public int state;

    public ShowKeyboardTask(SearchActivity searchActivity, Continuation<? super ShowKeyboardTask> completion) {
        super(2, (Continuation) completion);
        this.activity = searchActivity;
    }

    /**
     * Does nothing when the activity has no binding yet or the binding has no search input.
     */
    public static final void showKeyboard(SearchActivity activity) {
        AppCompatEditText searchInput;
        SearchBinding searchBinding = activity.binding;
        if (!(searchBinding == null || (searchInput = searchBinding.searchInput) == null)) {
            KeyboardUtils.showSoftInput(searchInput);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> dVar) {
        return (Continuation) new ShowKeyboardTask(activity, (Continuation) dVar);
    }

    @Override
    public Object invoke(Object obj, Object dVar) {
        return ((ShowKeyboardTask) create(obj, (Continuation) dVar)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            // state is set to 1 before the delay so that resuming after the suspension takes the
            // second branch; the delay is in milliseconds.
            this.state = 1;
            if (DelayKt.delay(100, this) == aVar) {
                return aVar;
            }
        } else if (i == 1) {
            ResultKt.throwOnFailure(obj);
        } else {
            // A state other than 0 or 1 cannot arise from this body's own transitions.
            throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        // After a short delay, show the keyboard on the main thread.
        activity.runOnUiThread(() -> showKeyboard(activity));
        return Unit.INSTANCE;
    }
}
