/*
 * Reads the bundled hot-city list on whatever dispatcher runs it and passes it back through a
 * shared holder. Gson parses a UTF-8 JSON asset into City objects. Any exception while opening,
 * reading or parsing leaves an empty list instead. When the fragment has no activity, the holder
 * is not touched and the coroutine returns null.
 */
package app.weather.ui2;

import android.content.Context;
import android.content.res.AssetManager;

import com.telvivo.weather.model.City;

import app.weather.CityListTypeToken;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

public final class HotCitiesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AddCityFragment fragment;
    public final Ref.ObjectRef<List<City>> hotCities;

    public HotCitiesLoader(AddCityFragment fragment, Ref.ObjectRef<List<City>> hotCities, Continuation<? super HotCitiesLoader> completion) {
        super(2, (Continuation) completion);
        this.fragment = fragment;
        this.hotCities = hotCities;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Builds a fresh instance bound to the same fragment and holder, then runs it at once with
        // a Unit input.
        return ((HotCitiesLoader) (Object) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Context activity = this.fragment.getActivity();
        Unit result = null;
        if (activity != null) {
            Ref.ObjectRef<List<City>> target = this.hotCities;
            AssetManager assets = activity.getAssets();
            List list = CollectionsKt.emptyList();
            try {
                InputStream open = assets.open("json/hot_city.json");
                Charset charset = Charsets.UTF_8;
                InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
                // An InputStreamReader is never a BufferedReader, so the reader is always wrapped
                // with an 8192-character buffer.
                BufferedReader reader = (Object) inputStreamReader instanceof BufferedReader ? (BufferedReader) (Object) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
                String text;
                try {
                    text = TextStreamsKt.readText(reader);
                } catch (Throwable e) {
                    // Closes the reader while keeping the read error, then rethrows it. The outer
                    // catch swallows an Exception, but an Error escapes the coroutine.
                    CloseableKt.closeFinally(reader, e);
                    throw e;
                }
                CloseableKt.closeFinally(reader, null);
                list = (List) new Gson().fromJson(text, new CityListTypeToken().getType());
            } catch (Exception unused) {
                // An unreadable asset leaves the list empty
            }
            // Written even when parsing failed, so whenever an activity was present the caller
            // sees an empty list rather than null.
            target.element = list;
            result = Unit.INSTANCE;
        }
        return result;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HotCitiesLoader(this.fragment, this.hotCities, (Continuation) completion);
    }
}
