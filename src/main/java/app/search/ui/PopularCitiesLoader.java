/*
 * Coroutine that fills a RecyclerView with popular cities. It switches to the IO dispatcher to run
 * HotCityJsonLoader, then, back on the calling context, sets a vertical LinearLayoutManager and a
 * PopularCityAdapter wired to the screen's pick callback. The body is a two-state machine: state 0
 * starts the load and state 1 resumes after suspension. The loaded list travels through a
 * Ref.ObjectRef kept in result so it survives the suspension.
 */
package app.search.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.XorCipher;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class PopularCitiesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecyclerView recyclerView;
    public final SearchScreenParams screen;
    /**
     * Holds the Ref.ObjectRef across the suspension; it is only meaningful while state is 1.
     */
    public Object result;
    /**
     * 0 before the first run and 1 once withContext has been started; any other value is rejected.
     */
    public int state;

    public PopularCitiesLoader(RecyclerView recyclerView, SearchScreenParams screen, Continuation<? super PopularCitiesLoader> completion) {
        super(2, (Continuation) completion);
        this.recyclerView = recyclerView;
        this.screen = screen;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> dVar) {
        return (Continuation) new PopularCitiesLoader(recyclerView, screen, (Continuation) dVar);
    }

    @Override
    public Object invoke(Object obj, Object dVar) {
        return ((PopularCitiesLoader) create(obj, (Continuation) dVar)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ref.ObjectRef listRef;
        CoroutineSingletons aVar = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.state;
        if (i != 0) {
            if (i == 1) {
                // Resumed after withContext suspended, so the ref saved before suspending is
                // recovered here.
                listRef = (Ref.ObjectRef) this.result;
                ResultKt.throwOnFailure(obj);
                // Orientation 1 means vertical, and false means not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(screen.activity, 1, false));
                recyclerView.setAdapter(new PopularCityAdapter((List) listRef.element, screen.onCityPicked));
                return Unit.INSTANCE;
            }
            // A state other than 0 or 1 cannot arise from this body's own transitions.
            throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
        ResultKt.throwOnFailure(obj);
        Ref.ObjectRef newListRef = new Ref.ObjectRef();
        CoroutineDispatcher a0Var = Dispatchers.getIO();
        // Load the popular cities off the main thread, then show them.
        HotCityJsonLoader hotCityJsonLoader = new HotCityJsonLoader(newListRef, screen, null);
        // result and state are set before withContext is called, because a suspending return exits
        // here and resumption re-enters at state 1.
        this.result = newListRef;
        this.state = 1;
        // COROUTINE_SUSPENDED means the work continues later through the state-1 branch. Any other
        // return means the load finished without suspending and execution falls through.
        if (BuildersKt.withContext(a0Var, hotCityJsonLoader, this) == aVar) {
            return aVar;
        }
        listRef = newListRef;
        // Same setup as the state-1 branch, for the case where withContext did not suspend.
        recyclerView.setLayoutManager(new LinearLayoutManager(screen.activity, 1, false));
        recyclerView.setAdapter(new PopularCityAdapter((List) listRef.element, screen.onCityPicked));
        return Unit.INSTANCE;
    }
}
