package app.weather;

import com.telvivo.weather.model.BaseResponse;

import j.l.d.x.c;

import m.Unit;
import m.r.Continuation;
import m.r.j.a.SuspendLambda;
import m.t.b.Function1;
import m.t.b.Function2;

/**
 * Runs block once with response, which is null on the failure paths of CitySearchCallback.
 */
public final class ResponseSuspendLambda extends SuspendLambda implements Function2 {
    public final Function1 block;
    public final BaseResponse response;

    @Override
    public Object invoke(Object value, Object continuation) {
        n.a.CoroutineScope scoper = (n.a.CoroutineScope) value;
        Continuation cont = (Continuation) continuation;

        ResponseSuspendLambda lambda = new ResponseSuspendLambda(block, response, cont);
        c.y1(Unit.INSTANCE);
        lambda.block.invoke(lambda.response);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        c.y1(object);

        this.block.invoke(this.response);
        return Unit.INSTANCE;
    }

    /**
     * The arity of 2 passed to the superclass matches the two-argument invoke.
     */
    public ResponseSuspendLambda(Function1 function1, BaseResponse response, Continuation continuation) {
        super(2, continuation);
        this.block = function1;
        this.response = response;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResponseSuspendLambda(this.block, this.response, continuation);
    }
}
