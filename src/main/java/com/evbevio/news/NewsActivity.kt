/*
 * Shows a news list in a RecyclerView fed by NewsListViewModel, whose three LiveData streams route
 * into submitList (local and refreshed lists) or straight into the adapter (load-more pages). The
 * initial load and pull-to-refresh call loadNews(false), and reaching the bottom while scrolling
 * down calls loadNews(true), guarded by loadingState until onLoadResult clears it. Non-empty full
 * lists are saved as JSON in MmkvHolder.store, and a news item passed in the intent stays pinned
 * at the top until the user refreshes. Back presses, and taps on messageText, open an activity in
 * another package and finish this one.
 */
package com.evbevio.news

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.listeners.AppGlobals
import app.listeners.MmkvHolder
import app.news.IdRes
import app.news.LayoutRes
import app.news.NewsListViewModel
import app.news.adapter.NewsAdapter
import app.news.binding.NewsListBinding
import app.startup.sendDurationEvent
import app.startup.sendPopupEvent
import com.evbevio.news.NewsWebViewActivity.PageSource
import com.evbevio.news.model.NewsItem
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar

class NewsActivity : AppCompatActivity() {

    private lateinit var binding: NewsListBinding
    private var viewModel: NewsListViewModel? = null
    private var currentNews: NewsItem? = null
    /**
     * True while a load-more request is pending; LoadMoreScrollListener sets it and skips new
     * requests while it is true, and onLoadResult clears it.
     */
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * While true, submitList moves currentNews to index 0; onRefreshRequested clears it, so it is
     * never set back to true.
     */
    private var pinCurrentItem = true

    private val adapterLazy = lazy {
        NewsAdapter(this@NewsActivity)
    }

    private val adapter: NewsAdapter by adapterLazy

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun onRefreshRequested() {
        pinCurrentItem = false
        viewModel?.loadNews(false)
    }

    private fun onListChanged(items: List<NewsItem>?) {
        submitList(items)
    }

    private fun onRefreshed(items: List<NewsItem>?) {
        binding.swipeRefresh.isRefreshing = false
        submitList(items)
    }

    /**
     * A null page still reaches the adapter, but only after 1000 ms on the main looper, followed
     * by a 10 px upward scroll in applyListDelayed.
     */
    private fun onLoadResult(items: List<NewsItem>?) { // LoadMore
        loadingState.value = false
        if (items == null) {
            mainHandler.postDelayed({
                applyListDelayed(items)
            }, 1000)
        } else {
            adapter.updateItems(items, true)
        }
    }

    private fun applyListDelayed(items: List<NewsItem>?) {
        adapter.updateItems(items, true)
        binding.recyclerView.scrollBy(0, -10)
    }

    /**
     * Null or empty lists are ignored: nothing is stored and the adapter keeps its items. Only an
     * ArrayList is reordered and handed to the adapter.
     */
    private fun submitList(items: List<NewsItem>?) {
        /** disk write **/
        if (items != null && items.isNotEmpty()) {
            // Stored before pinning and before the footer is added, so the saved JSON has neither.
            MmkvHolder.store.putString("key_news_list", GsonUtils.toJson(items))
            if (items is ArrayList) {
                if (pinCurrentItem) {
                    currentNews?.also { item ->
                        val children = ArrayList<NewsItem>().also {
                            // Collects every entry whose url equals the pinned url, duplicates
                            // included. For example, [A, B, C] with B's url becomes [current, A,
                            // C, FOOTER]; the inserted item is the intent's object, not the
                            // server's copy.
                            items.forEach { childItem ->
                                if (childItem.url == item.url) {
                                    it.add(childItem)
                                }
                            }
                        }
                        items.removeAll(children)
                        items.add(0, item)
                    }
                }
                items.add(NewsItem(itemType = NewsItem.ItemType.FOOTER.name))
                adapter.updateItems(items, false)
            }
        }
    }

    companion object {
        /**
         * NewsItem goes in as a Serializable extra, matching getSerializableExtra in onCreate. The
         * page source is read back with valueOf, so its string must equal a constant name.
         */
        fun start(context: Context, news: NewsItem, pageSource: PageSource) {
            context.startActivity(
                Intent(context, NewsActivity::class.java).putExtra("news", news)
                    .putExtra("from", pageSource.toString())
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The three required views are looked up in order, and id is updated before each lookup.
        // On success it returns early; otherwise the throw below runs.
        fun injectBinding() {
            val view = layoutInflater.inflate(LayoutRes.activity_news, null, false)
            var id = IdRes.recyclerView
            val recyclerView = view.findViewById<RecyclerView>(id)
            if (recyclerView != null) {
                id = IdRes.swipeRefreshLayout
                val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(id)
                if (swipeRefreshLayout != null) {
                    id = IdRes.tvBack
                    val tvBack = view.findViewById<AppCompatTextView>(id)
                    if (tvBack != null) {
                        binding = NewsListBinding(
                            view as ConstraintLayout,
                            recyclerView,
                            swipeRefreshLayout,
                            tvBack,
                        )
                        return
                    }
                }
            }
            // The first view that could not be found is reported
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        injectBinding()
        ImmersionBar.with(this)
            .statusBarDarkFont(false, 0.2f)
            .init()

        viewModel = ViewModelProvider(this)[NewsListViewModel::class.java]

        // binding must exist before this line, because every later step reads it.
        setContentView(binding.root)

        sendDurationEvent("newslist_show")

        // When the intent carries an item with a url, the web view opens at once on top of this
        // list. A missing "from" extra falls back to news_list_page.
        currentNews = intent.getSerializableExtra("news") as? NewsItem
        currentNews?.also { news ->
            val from =
                intent.getStringExtra("from")?.let { PageSource.valueOf(it) } ?: PageSource.news_list_page
            news.url?.also { url ->
                sendPopupEvent("news_detail_show", from = from.toString())
                startActivity(Intent(this, NewsWebViewActivity::class.java)
                    .apply {
                        putExtra("web_view_url", url)
                    }
                )
            }
        }

        // Replaces the default back behaviour: it launches an explicit component in another
        // package, then finishes this activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                startActivity(Intent().apply {
                    component = ComponentName("com.evtetor.weather", "com.evtetor.weather.MainActivity")
                })
                finish()
            }
        })

        // Observers are registered before loadNews at the end of onCreate, so the first results
        // are not missed.
        viewModel?.localNews?.observe(this) { onListChanged(it) }
        viewModel?.remoteNews?.observe(this) { onRefreshed(it) }
        viewModel?.refreshNews?.observe(this) { onLoadResult(it) }

        binding.messageText.setOnClickListener(DebouncedClickListener(binding.messageText, 800, this))

        // The spinner is turned off only in onRefreshed, when remoteNews emits.
        binding.swipeRefresh.isRefreshing = true

        binding.recyclerView.adapter = adapter

        adapter.onUrlClick = {
            NewsWebViewActivity.start(this, it, NewsWebViewActivity.PageSource.news_list_page)
        }

        // The cast throws unless the layout gives the RecyclerView a LinearLayoutManager.
        binding.recyclerView.addOnScrollListener(LoadMoreScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager, this))
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshRequested()
        }
        viewModel?.loadNews(false)
    }

    /**
     * The last accepted click time is kept on the view through AppGlobals tags and compared
     * against delayMillis. For example, with 800 ms, clicks at 1000 and 1500 ms: only the first
     * fires back navigation. A Checkable view is never throttled.
     */
    private class DebouncedClickListener(
        private val view: View,
        private val delayMillis: Long,
        private val activity: NewsActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            val lastClickTime = AppGlobals.getViewTag(view)

            if (now - lastClickTime > delayMillis || view is Checkable) {
                AppGlobals.setViewTag(view, now)

                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
    private class LoadMoreScrollListener(
        private val layoutManager: LinearLayoutManager,
        private val activity: NewsActivity,
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (dy > 0) { // 只在向下滑动时才处理加载更多
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                // visibleItemCount plus the first visible position reaching totalItemCount means
                // the last row is on screen. For example, 5 visible, first at 15, total 20 gives
                // 20 >= 20 and triggers a load. A footer row is appended before the request.
                if (activity.loadingState.value != true && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    activity.adapter.updateItems(listOf(NewsItem(itemType = NewsItem.ItemType.FOOTER.name)), true)
                    activity.viewModel?.loadNews(true)
                    activity.loadingState.value = true
                }
            }
        }
    }
}
