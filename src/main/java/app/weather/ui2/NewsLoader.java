package app.weather.ui2;

import com.evbevio.news.model.NewsRequest;
import com.tencent.mmkv.MMKV;

import app.listeners.MmkvHolder;
import app.news.load.NewsCallback;
import app.news.load.NewsItemListType;
import app.news.recommend.NewsClient;
import app.news.recommend.NewsService;

import j.l.d.x.c;

import java.util.List;

import m.Unit;
import m.r.Continuation;
import m.r.j.a.SuspendLambda;
import m.t.b.Function2;

/**
 * 异步加载网络请求新闻数据
 */
public final class NewsLoader extends SuspendLambda implements Function2 {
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
        c.y1($result);
        // 回调接口，处理结果
        NewsListCallback cb = new NewsListCallback(owner);
        // 先读取本地缓存的新闻列表
        MMKV store = MmkvHolder.store;
        String jsonPray = store.getString("key_news_list", "");
        if (jsonPray == null) {
            jsonPray = "";
        }
        if (!(jsonPray.length() == 0)) {
            cb.invoke("local", (List) j.e.a.c.c.a(jsonPray, (new NewsItemListType().getType())));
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
        return (Continuation<Unit>) (Continuation) new NewsLoader(owner, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return new NewsLoader(owner, (Continuation) p2).invokeSuspend(Unit.INSTANCE);
    }
}
