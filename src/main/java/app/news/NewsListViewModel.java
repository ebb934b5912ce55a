/*
 * Loads news for a list screen from a local cache and a remote recommendation request, and
 * publishes results through three LiveData fields. loadNews picks the LiveData for the remote
 * result from the refresh flag and launches a coroutine in the ViewModel scope. That coroutine
 * builds one callback that sends a "local" result to localNews and any other result to the chosen
 * LiveData. It uses the shared page counter as the request page. A non-refresh load first resets
 * page to 1 and, if a cached JSON list exists, delivers it before enqueuing the request.
 */
package app.news;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.listeners.MmkvHolder;
import app.news.load.NewsCallback;
import app.news.load.NewsItemListType;
import app.news.recommend.NewsClient;
import app.news.recommend.NewsService;
import app.util.coroutines.CoroutineUtils;
import com.blankj.utilcode.util.GsonUtils;

import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.NewsRequest;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class NewsListViewModel extends ViewModel {
    /**
     * Next page to request; it only advances after a non-empty remote result.
     */
    public int page = 1;
    public final MutableLiveData<List<NewsItem>> localNews = new MutableLiveData<>();
    public final MutableLiveData<List<NewsItem>> remoteNews = new MutableLiveData<>();
    public final MutableLiveData<List<NewsItem>> refreshNews = new MutableLiveData<>();

    public void loadNews(boolean isRefresh) {
        // Refresh results go to refreshNews; any other remote result goes to remoteNews.
        MutableLiveData<List<NewsItem>> data = isRefresh ? refreshNews : remoteNews;
        // A non-refresh load starts over, so paging restarts at page 1 here, before the coroutine
        // reads page.
        if (!isRefresh) page = 1;
        final class LoadNewsTask extends SuspendLambda implements Function2 {
            LoadNewsTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public Object invoke(Object o, Object o2) {
                CoroutineScope coroutineScope = (CoroutineScope) o;
                Continuation continuation = (Continuation) o2;
                // The coroutine scope argument is unused; a fresh task is built around the
                // continuation and its body is run directly.
                return new LoadNewsTask(continuation).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object obj) {
                CoroutineUtils.throwOnFailure(obj);
                final NewsListViewModel viewModel = NewsListViewModel.this;
                // The page is read once when the body runs, so the request uses that value even if
                // page changes later.
                int currentPage = viewModel.page;
                boolean refresh = isRefresh;
                Function2 callback = new Function2() {
                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        String tag = (String) obj;
                        List news = (List) obj2;
                        // Only the cache path passes the "local" tag, so a cache hit never touches
                        // data or the page counter.
                        if (Intrinsics.areEqual(tag, "local")) {
                            viewModel.localNews.setValue(news);
                        } else {
                            data.setValue(news);
                            // A null or empty remote list leaves page unchanged; for example, a
                            // refresh at page 3 that returns items requests page 3 and moves page
                            // to 4.
                            if (news != null && !news.isEmpty()) viewModel.page++;
                        }
                        return Unit.INSTANCE;
                    }
                };
                // Cached news are shown before the request completes
                if (!refresh) {
                    MMKV mmkvSp = MmkvHolder.store;
                    // MmkvHolder.store must be set before any non-refresh load. Otherwise this
                    // throws.
                    if (mmkvSp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mmkvSp");
                        throw null;
                    }

                    String cacheData = mmkvSp.getString("key_news_list", "");
                    // A missing key is normalised to an empty string so that the emptiness check
                    // below skips parsing.
                    if (cacheData == null) cacheData = "";
                    if (!cacheData.isEmpty()) {
                        // The cached JSON is parsed as a list of NewsItem using the type supplied
                        // by NewsItemListType.
                        List<NewsItem> cachedNews = (List<NewsItem>) GsonUtils.fromJson(cacheData, new NewsItemListType().getType());
                        callback.invoke("local", cachedNews);
                    }
                }
                NewsClient newsClient = NewsClient.instance;
                NewsService newsService = (NewsService) NewsClient.newsService.getValue();
                // The request carries the page captured above; the response is handed to
                // NewsCallback, which receives the same callback used for the cache.
                newsService.fetchRecommendations(new NewsRequest(currentPage, 20, null, 4, null)).enqueue(new NewsCallback(callback));
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation create(Object obj, Continuation continuation) {
                return new LoadNewsTask(continuation);
            }
        }
        // Launching in viewModelScope ties the load to this ViewModel, so it is cancelled when the
        // ViewModel is cleared.
        CoroutineUtils.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadNewsTask(null), 3, null);
    }
}
