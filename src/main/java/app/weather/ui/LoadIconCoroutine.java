/*
 * Coroutine state machine that loads the city's weather icon off the main thread and puts it on
 * the drawer's city card. On the first run it starts SunIconLoader on the IO dispatcher through
 * withContext and may suspend. When it resumes with the drawable, it sets it as the card's
 * background image, and does nothing if any binding along the way is null. The state field records
 * which step a resume continues from. create and invoke build fresh copies with the same city and
 * activity, which is how coroutine builders start the lambda.
 */
package app.weather.ui;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.evtetor.weather.MainActivity;

import app.weather.city.CityInfo;
import app.ui.binding3.CityCardBinding;
import app.ui.binding3.DrawerBinding;
import app.ui.binding3.MenuBinding;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that loads the weather icon on a background dispatcher
 * and applies it to the city card image.
 */
public final class LoadIconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CityInfo source;
    public final MainActivity activity;
    /**
     * 0 means withContext has not started yet, and 1 means the coroutine has suspended on it. Any
     * other value throws.
     */
    public int state;

    public LoadIconCoroutine(CityInfo source, MainActivity activity,
                             Continuation<? super LoadIconCoroutine> completion) {
        super(2, (Continuation) completion);
        this.source = source;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadIconCoroutine(source, activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        // Each invoke runs a new copy from state 0, with Unit as the initial result.
        return new LoadIconCoroutine(source, activity, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outResult) {
        Object result;
        Object s = CoroutineSingletons.COROUTINE_SUSPENDED;
        int state = this.state;
        if (state != 0) {
            if (state != 1) {
                throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
            }

            // When resumed, outResult is either withContext's drawable or a failure.
            // throwOnFailure rethrows a failure, so no image is set.
            ResultKt.throwOnFailure(outResult);
            result = outResult;
        } else {
            ResultKt.throwOnFailure(outResult);

            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            SunIconLoader sunIconLoader = new SunIconLoader(source, activity, null);
            // The state is set before the call, so a resume after suspension takes the state 1
            // branch.
            this.state = 1;
            result = BuildersKt.withContext(dispatcher, sunIconLoader, this);
            // COROUTINE_SUSPENDED means the IO work is still running; returning it suspends the
            // caller until invokeSuspend is called again with the drawable. If withContext returns
            // the value at once, execution just falls through.
            if (result == s) {
                return s;
            }
        }

        // withContext resumes on the coroutine's original context, so the view is updated there
        // and not on the IO dispatcher.
        Drawable drawable = (Drawable) result;
        DrawerBinding drawerBinding = activity.binding;
        if (drawerBinding != null) {
            MenuBinding menuBinding = drawerBinding.menuBinding;
            if (menuBinding != null) {
                CityCardBinding cityCardBinding =
                        menuBinding.headBinding;
                if (cityCardBinding != null) {
                    AppCompatImageView appCompatImageView =
                            cityCardBinding.backgroundImage;
                    if (appCompatImageView != null) {
                        appCompatImageView.setImageDrawable(drawable);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
