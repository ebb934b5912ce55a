/*
 * Holds references to the home screen's views: a swipe-to-refresh layout around a nested scroll
 * view, plain images and text, an ad frame, and several nested panel bindings (hourly, detail,
 * daily, news, tip, radar) plus an alert panel. Callers build one instance, then read the final
 * fields directly to fill each panel. getRoot returns the outer frame that the whole screen sits
 * in.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.evtetor.weather.home.A2TodayTomorrow;
import com.evtetor.weather.home.HomeHeadInfo;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final HomeHeadInfo headInfo;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final PanelViews alertPanel;

  /**
   * Each nested panel is its own binding object, so its views are reached through it, and its root
   * view through its getRoot.
   */
  @NonNull
  public final HourlyPanelBinding hourlyPanel;

  @NonNull
  public final HomeHeaderBinding detailPanel;

  @NonNull
  public final ForecastPagerBinding dailyPanel;

  @NonNull
  public final PagerScreenBinding newsPanel;

  /**
   * Only the frame is held here; any ad view placed inside it is not tracked by this class.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ForecastPanelBinding tipPanel;

  @NonNull
  public final CardBinding radarPanel;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The refresh layout and the scroll view are separate fields; the binding does not link refresh
   * state to scrolling.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final A2TodayTomorrow todayTomorrowPanel;

  @NonNull
  public final View divider;

  /**
   * Declared last but passed first to the constructor; getRoot returns this frame, not the inner
   * constraint container.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Parameter order differs from field order, starting with rootView and todayTomorrowPanel.
   * Several arguments share a type (two FrameLayouts, two ImageViews), so swapping them still
   * compiles but wires the wrong views.
   */
  public HomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull A2TodayTomorrow todayTomorrowPanel, @NonNull ConstraintLayout container,
      @NonNull HomeHeadInfo headInfo, @NonNull ImageView imageFirst,
      @NonNull AppCompatImageView imageSecond, @NonNull ImageView imageThird,
      @NonNull PanelViews alertPanel, @NonNull HourlyPanelBinding hourlyPanel,
      @NonNull HomeHeaderBinding detailPanel, @NonNull ForecastPagerBinding dailyPanel,
      @NonNull PagerScreenBinding newsPanel, @NonNull FrameLayout adContainer,
      @NonNull ForecastPanelBinding tipPanel, @NonNull CardBinding radarPanel,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView statusText, @NonNull View divider) {
    this.rootView = rootView;
    this.todayTomorrowPanel = todayTomorrowPanel;
    this.container = container;
    this.headInfo = headInfo;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.alertPanel = alertPanel;
    this.hourlyPanel = hourlyPanel;
    this.detailPanel = detailPanel;
    this.dailyPanel = dailyPanel;
    this.newsPanel = newsPanel;
    this.adContainer = adContainer;
    this.tipPanel = tipPanel;
    this.radarPanel = radarPanel;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.statusText = statusText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
