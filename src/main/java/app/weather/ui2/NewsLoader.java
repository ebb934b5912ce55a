/*
 * Coroutine body that publishes cached news first and then starts a network fetch for
 * recommendations, with both results going through a NewsListCallback into the view model's news
 * LiveData. The cached JSON under key_news_list is parsed with Gson only when it is non-empty, so
 * a first run shows nothing until the network callback arrives. The request is enqueued
 * asynchronously, and invokeSuspend returns without waiting for the response.
 */
package app.weather.ui2;

import com.evbevio.news.model.NewsRequest;
import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;
import app.news.load.NewsCallback;
import app.news.load.NewsItemListType;
import app.news.recommend.NewsClient;
import app.news.recommend.NewsService;

import com.blankj.utilcode.util.GsonUtils;
import kotlin.ResultKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 异步加载网络请求新闻数据
 */
public final class NewsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * ViewModel
     */
    public final ForecastViewModel owner;

    /**
     * 构造新闻加载器
     *
     * @param trigger    ViewModel实例
     * @param completion 挂起扩展协程
     */
    public NewsLoader(ForecastViewModel trigger, Continuation<? super NewsLoader> completion) {
        super(2, (Continuation) completion);
        owner = trigger;
    }

    @Override
    public final Object invokeSuspend(@org.jetbrains.annotations.Nullable Object $result) {
        ResultKt.throwOnFailure($result);
        // 回调接口，处理结果
        NewsListCallback cb = new NewsListCallback(owner);
        // 先读取本地缓存的新闻列表
        MMKV store = MmkvHolder.store;
        String jsonPray = store.getString("key_news_list", "");
        // MMKV's getString can return null; it is turned into an empty string so the length check
        // below works.
        if (jsonPray == null) {
            jsonPray = "";
        }
        if (!(jsonPray.length() == 0)) {
            cb.invoke("local", (List) GsonUtils.fromJson(jsonPray, (new NewsItemListType().getType())));
        }

        NewsClient client = NewsClient.instance;
        NewsService newsService = (NewsService) NewsClient.newsService.getValue();
        NewsRequest newsRequest = new NewsRequest(1, 3, null, 4, null);
        newsService.fetchRecommendations(newsRequest).enqueue(new NewsCallback(cb));

        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation<Unit> create(@org.jetbrains.annotations.Nullable Object value, @org.jetbrains.annotations.NotNull Continuation<?> completion) {
        // Both create and invoke build a new loader bound to the same view model, so each launch
        // runs with its own continuation.
        return (Continuation<Unit>) (Continuation) new NewsLoader(owner, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return new NewsLoader(owner, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }
}
