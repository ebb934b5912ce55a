/*
 * Advances the owning fragment's news pager one page with a smooth scroll, then reposts itself on
 * the fragment's main handler after 3000 ms. One post therefore starts a loop that keeps running
 * until the handler's callbacks are removed.
 */
package app.weather.ui2;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding3.HomeFragmentBinding;
import app.ui.binding3.PagerScreenBinding;

/**
 * 自动滚动任务
 */
public final class AutoScrollTask implements Runnable {
    public final TodayFragment owner;

    /**
     * 构造自动滚动任务
     *
     * @param trigger 触发组件
     */
    public AutoScrollTask(TodayFragment trigger) {
        owner = trigger;
    }

    @Override
    public void run() {
        TodayFragment fragment = owner;
        // The index on the fragment is incremented before the null checks, so it advances even
        // when no pager is showing; e.g. 4 becomes 5 and page 5 is requested.
        int pageIndex = ++fragment.newsPageIndex;
        HomeFragmentBinding binding = fragment.binding;
        if (binding != null) {
            PagerScreenBinding pagerScreenBinding = binding.newsPanel;
            if (pagerScreenBinding != null) {
                ViewPager2 pager = pagerScreenBinding.pager;
                if (pager != null) {
                    pager.setCurrentItem(pageIndex, true);

                }
            }

        }

        owner.mainHandler.postDelayed(this, 3000);

    }
}
