/*
 * Throttled click handler for a news text view. It sends one popup analytics event and opens the
 * news list through NewsActivity.start, using the owning fragment's context.
 */
package app.weather.ui2;

import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.evbevio.news.NewsActivity;
import com.evbevio.news.NewsWebViewActivity.PageSource;

import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

/**
 * 新闻点击监听器
 * 发送统计事件，然后启动新闻列表 Activity
 */
public final class NewsClickListener implements View.OnClickListener {

    public final View view;
    public final long throttleMillis;
    public final TodayFragment  owner;

    public NewsClickListener(View view, long throttleMillis, TodayFragment owner) {
        this.view = view;
        this.throttleMillis = throttleMillis;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        long currentMillis = System.currentTimeMillis();
        // 忽略节流时间内的重复点击（可勾选控件除外）
        if (currentMillis - AppGlobals.getViewTag(this.view) > throttleMillis
                || this.view instanceof Checkable) {
            AppGlobals.setViewTag(this.view, currentMillis);
            TextView newsTextView = (TextView) this.view;
            AnalyticsEventsKt.sendPopupEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 4194302);
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // click is handled.
            NewsActivity.start(owner.requireContext(), null, PageSource.news_list_page);
        }
    }
}
