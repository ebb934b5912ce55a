/*
 * Fetches the daily index for one city, serving a cached copy while it is recent enough. Unless a
 * refresh is forced, it checks ForecastCache.dailyIndexCache, then the JSON persisted in MMKV, and
 * puts a restored entry back into memory. A fresh hit goes to the callback as code 201 on the main
 * thread. Otherwise a JSON request is posted, and DailyIndexCallback delivers the reply and caches
 * it through DailyIndexCacheWriter.
 */
package app.weather;

import android.os.Looper;
import android.text.TextUtils;

import app.analytics.ConfigBridge;
import app.listeners.MmkvHolder;
import app.network.ApiClient;

import career.support.base.BaseInfo;

import com.tencent.mmkv.MMKV;
import com.telvivo.weather.model.ResponseDailyIndex;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class DailyIndexLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Integer, ResponseDailyIndex, Unit> $callback;
    public final String $cityKey;
    /**
     * When true, both cache levels are skipped and a request always goes out.
     */
    public final boolean $forceRefresh;

    public DailyIndexLoader(boolean z, String str, Function2<? super Integer, ? super ResponseDailyIndex, Unit> function2, Continuation<? super DailyIndexLoader> continuation) {
        super(2, (Continuation) continuation);
        this.$forceRefresh = z;
        this.$cityKey = str;
        this.$callback = (Function2<Integer, ResponseDailyIndex, Unit>) function2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DailyIndexLoader(this.$forceRefresh, this.$cityKey, this.$callback, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        return new DailyIndexLoader(this.$forceRefresh, this.$cityKey, this.$callback, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            ResponseDailyIndex cachedIndex = null;
            if (!this.$forceRefresh) {
                ForecastCache cache = ForecastCache.instance;
                String cityKey = this.$cityKey;
                // Both the lookup and the restore-and-insert run while holding the
                // ForecastCache.instance lock.
                synchronized (cache) {
                    ForecastCache.CachedDailyIndex entry = ForecastCache.dailyIndexCache.get(cityKey);
                    if (entry == null) {
                        // Not in memory: fall back to the copy persisted in MMKV
                        String key = Intrinsics.stringPlus("daily_index_", cityKey);
                        MMKV mmkv = MmkvHolder.store;
                        if (mmkv == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                            throw null;
                        }
                        String json = "";
                        // A missing key yields the empty default, and a null return is also mapped
                        // to empty, so both cases skip parsing.
                        String stored = mmkv.getString(key, "");
                        if (stored != null) {
                            json = stored;
                        }
                        if (!TextUtils.isEmpty(json)) {
                            // Malformed JSON counts as having no cache rather than as an error,
                            // and the code falls through to a network request.
                            try {
                                entry = new Gson().fromJson(json, ForecastCache.CachedDailyIndex.class);
                            } catch (Exception e) {
                                entry = null;
                            }
                        }
                        // A restored entry goes back into memory even if the age check below
                        // rejects it. DailyIndexCacheWriter later updates that same object in
                        // place after a successful fetch.
                        if (entry != null) {
                            ForecastCache.dailyIndexCache.put(cityKey, entry);
                        }
                    }
                    // The cached entry is used while it is not older than the configured number of seconds
                    if (entry != null) {
                        long savedAt = entry.indexTimeMs;
                        long maxAgeSeconds = ConfigBridge.getLong("h2ayk5", 600L);
                        // The age is in whole seconds, truncated. Saved at t and read at t+600999
                        // ms gives 600 <= 600, so the cache is used. At t+601000 ms it gives 601,
                        // and a request goes out. The limit comes from ConfigBridge with a default
                        // of 600.
                        if ((System.currentTimeMillis() - savedAt) / 1000 <= maxAgeSeconds) {
                            cachedIndex = entry.responseDailyIndex;
                        }
                    }
                }
            }
            // Reached on a forced refresh, a miss in both caches, a stale entry or an entry whose
            // stored index is null.
            if (cachedIndex == null) {
                String cityKey = this.$cityKey;
                Function2<Integer, ResponseDailyIndex, Unit> function2 = this.$callback;
                JSONObject params = new JSONObject();
                params.put("cityKey", cityKey);
                // The request body is JSON holding the city key and the BaseInfo JSON object.
                params.put("baseInfo", new BaseInfo().getJSONObject());
                MediaType mediaType = MediaType.Companion.get("application/json");
                RequestBody body = RequestBody.Companion.create(params.toString(), mediaType);
                System.currentTimeMillis();
                // enqueue is asynchronous, so this coroutine returns at once and the callback
                // fires later from DailyIndexCallback.
                ApiClient.INSTANCE.getApi().postDailyIndex(body).enqueue(new DailyIndexCallback(function2, cityKey));
            } else {
                Function2<Integer, ResponseDailyIndex, Unit> function2 = this.$callback;
                // 201 marks a cache hit, as distinct from the server's own code, which is passed
                // on after a fetch.
                Integer code = Integer.valueOf(201);
                if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                    function2.invoke(code, cachedIndex);
                } else {
                    BuildersKt.launch(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DailyIndexDelivery(function2, code, cachedIndex, null));
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Any throwable, including the checked JSONException that JSONObject.put can throw,
            // leaves this method unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw rethrow(...) so the branch ends
        // there.
        throw (T) thrown;
    }
}
