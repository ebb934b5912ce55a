/*
 * Stores a freshly fetched daily index for one city in ForecastCache.dailyIndexCache and also
 * writes it as JSON to MMKV under "daily_index_" plus the city key. DailyIndexLoader later reads
 * it from memory, or restores it from MMKV when memory has no entry. DailyIndexCallback runs it as
 * a coroutine on the IO dispatcher.
 */
package app.weather;

import app.listeners.MmkvHolder;

import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.ResponseDailyIndex;

import kotlin.ResultKt;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DailyIndexCacheWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $cityKey;
    public final ResponseDailyIndex $it;

    public DailyIndexCacheWriter(String str, ResponseDailyIndex responseDailyIndex, Continuation<? super DailyIndexCacheWriter> continuation) {
        super(2, (Continuation) continuation);
        this.$cityKey = str;
        this.$it = responseDailyIndex;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DailyIndexCacheWriter(this.$cityKey, this.$it, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return new DailyIndexCacheWriter(this.$cityKey, this.$it, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String cityKey = this.$cityKey;
        ResponseDailyIndex index = this.$it;
        // A single timestamp is taken for the entry. DailyIndexLoader measures the entry's age
        // from this value, so it marks when the data was received.
        long currentTimeMillis = System.currentTimeMillis();
        // Update the in-memory entry, then write it through to MMKV
        ForecastCache.CachedDailyIndex entry = ForecastCache.dailyIndexCache.get(cityKey);
        // An existing entry is updated in place, so any code holding that object sees the new
        // index. Otherwise a new entry is created and put into the map.
        if (entry != null) {
            entry.responseDailyIndex = index;
            entry.indexTimeMs = currentTimeMillis;
        } else {
            entry = new ForecastCache.CachedDailyIndex(index, currentTimeMillis);
            ForecastCache.dailyIndexCache.put(cityKey, entry);
        }
        String key = Intrinsics.stringPlus("daily_index_", cityKey);
        // The whole entry is serialized, timestamp included. The loader restores it with Gson as a
        // CachedDailyIndex, so the saved time survives a restart.
        String json = new Gson().toJson(entry);
        MMKV mmkv = MmkvHolder.store;
        // MmkvHolder.store must be set before this runs. If it is null, an
        // UninitializedPropertyAccessException naming mmkvSp is thrown and nothing is persisted,
        // though the in-memory entry was already updated above.
        if (mmkv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
            throw null;
        }
        mmkv.putString(key, json);
        return Unit.INSTANCE;
    }
}
