/*
 * Coroutine body that reads the bundled asset json/hot_city.json as UTF-8 text, parses it with
 * Gson into a list of City, and writes the list into a shared Ref.ObjectRef instead of returning
 * it. PopularCitiesLoader runs it on the IO dispatcher and reads the ref once it completes.
 * Reading and parsing share one try block, so an exception in either step leaves the ref holding
 * an empty list.
 */
package app.search.ui;

import android.content.res.AssetManager;

import com.telvivo.weather.model.City;

import app.weather.CityListTypeToken;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

public final class HotCityJsonLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Out-parameter shared with the caller; invokeSuspend sets its element once per run.
     */
    public final Ref.ObjectRef<List<City>> result;
    public final SearchScreenParams screen;

    public HotCityJsonLoader(Ref.ObjectRef<List<City>> result, SearchScreenParams screen, Continuation<? super HotCityJsonLoader> completion) {
        super(2, (Continuation) completion);
        this.result = result;
        this.screen = screen;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> dVar) {
        // Each start gets a new instance bound to the same ref and screen, following the coroutine
        // runtime's create-then-invokeSuspend sequence.
        return (Continuation) new HotCityJsonLoader(result, screen, (Continuation) dVar);
    }

    @Override
    public Object invoke(Object obj, Object dVar) {
        return ((HotCityJsonLoader) create(obj, (Continuation) dVar)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Ref.ObjectRef<List<City>> listRef = result;
        AssetManager assets = screen.activity.getAssets();
        List list;
        // Any failure while reading or parsing the asset yields an empty list.
        try {
            Reader inputStreamReader = new InputStreamReader(assets.open("json/hot_city.json"), Charsets.UTF_8);
            // An InputStreamReader is never a BufferedReader, so this always wraps it with an
            // 8192-character buffer.
            BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader ? (BufferedReader) inputStreamReader : new BufferedReader(inputStreamReader, 8192);
            String json;
            try {
                json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    // On a read error the reader is closed with that error as context, then the
                    // error is rethrown to the outer catch.
                    CloseableKt.closeFinally(bufferedReader, th);
                    throw th2;
                }
            }
            // On the normal path the reader is closed before parsing, so the asset stream is
            // released even if Gson then fails.
            CloseableKt.closeFinally(bufferedReader, null);
            // Gson returns null for an empty document, in which case the ref holds null rather
            // than an empty list.
            list = (List) new com.google.gson.Gson().fromJson(json, new CityListTypeToken().getType());
        } catch (Exception e) {
            // Only Exception is caught; Errors such as OutOfMemoryError still propagate.
            list = CollectionsKt.emptyList();
        }
        listRef.element = list;
        return Unit.INSTANCE;
    }
}
