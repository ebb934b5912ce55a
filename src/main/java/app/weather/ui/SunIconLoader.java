/*
 * Suspend lambda that LoadIconCoroutine runs on the IO dispatcher. It maps the city's sun info and
 * current weather icon to a drawable resource id through WeatherIconMapper, then loads that
 * drawable from the activity's resources. Because it makes no suspending calls, the first
 * invokeSuspend returns the drawable directly as the result of withContext. create and invoke copy
 * the city and activity into a new instance for each start.
 */
package app.weather.ui;

import com.evtetor.weather.MainActivity;
import com.telvivo.weather.model.CurrentWeatherInfo;
import com.telvivo.weather.model.SunInfo;

import app.weather.WeatherIconMapper;
import app.weather.city.CityInfo;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Resolves the weather icon resource for the city from its sun info
 * and current weather, then loads it as a Drawable.
 */
public final class SunIconLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CityInfo source;
    public final MainActivity activity;

    public SunIconLoader(CityInfo source, MainActivity activity,
                         Continuation<? super SunIconLoader> completion) {
        super(2, (Continuation) completion);
        this.source = source;
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SunIconLoader(source, activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        return new SunIconLoader(source, activity, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object outResult) {
        // A failure passed in at start is rethrown before any work is done.
        ResultKt.throwOnFailure(outResult);

        SunInfo sunInfo = source.sunInfo;
        CurrentWeatherInfo current = source.current;
        // A null current weather passes a null icon to the mapper instead of failing here.
        int iconRes = WeatherIconMapper.INSTANCE.notifyIconFor(sunInfo,
                current != null ? current.getWeatherIcon() : null, false);
        // A null theme loads the drawable without theme attributes. An unknown id throws
        // Resources.NotFoundException, which propagates out of withContext into LoadIconCoroutine.
        return activity.getResources().getDrawable(iconRes, null);
    }
}
