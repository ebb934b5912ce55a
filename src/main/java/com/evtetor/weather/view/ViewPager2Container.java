/*
 * Decides, gesture by gesture, whether ancestor views may intercept touches meant for the one
 * ViewPager2 it wraps. onFinishInflate finds the pager among the direct children once inflation is
 * done. onInterceptTouchEvent records the down point and compares each move against it. It then
 * calls requestDisallowInterceptTouchEvent on the parent, and releases that hold on up or cancel.
 * The down coordinates are the only state carried between events, so a move is measured only
 * against the most recent down.
 */
package com.evtetor.weather.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.weather.ui.XorCipher;

/**
 * 用于解决viewpager2滑动冲突
 */
public final class ViewPager2Container extends RelativeLayout {
    /**
     * Down point in pixels, truncated to int; every ACTION_MOVE measures its distance from these
     * two values.
     */
    public int touchDownX;
    public int touchDownY;
    /**
     * Read on ACTION_DOWN: when true the parent may keep intercepting until a move decides; when
     * false the parent is blocked from the first event of the gesture.
     */
    public boolean interceptEnabled = true;
    public ViewPager2 viewPager;

    public ViewPager2Container(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are searched and the first ViewPager2 found wins, so a pager nested
        // deeper is not picked up.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view instanceof ViewPager2) {
                viewPager = (ViewPager2) view;
                break;
            }
        }
        // Without a pager every later interception would dereference null, so inflation fails here
        // with IllegalStateException instead.
        if (viewPager == null) {
            throw new IllegalStateException(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A pager that cannot scroll steers nothing: either user input is off or the adapter holds
        // at most one page. A null adapter does not count as disabled here, but the move branches
        // below then do nothing.
        boolean disable = !viewPager.isUserInputEnabled() || viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() <= 1;
        if (disable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = (int) ev.getX();
                touchDownY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(!interceptEnabled);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Absolute distances pick the dominant axis; when dx equals dy neither branch
                // below runs and the parent keeps whatever permission it last had.
                int dx = Math.abs(x - touchDownX);
                int dy = Math.abs(y - touchDownY);
                // Only the two orientation constants are handled; for either one, a drag mostly
                // along the other axis releases the parent.
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
                    if (viewPager.getAdapter() != null) {
                        int itemIndex = viewPager.getCurrentItem();
                        int itemCount = viewPager.getAdapter().getItemCount();
                        // A mostly vertical drag stays with the pager unless it pushes past the
                        // first or last page.
                        if (dy > dx) {
                            if (itemIndex == 0 && y - touchDownY > 0) {
                                // 第一页且向下滑动，让父控件处理
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                // 最后一页且向上滑动时让父控件处理，否则禁止父控件拦截
                                getParent().requestDisallowInterceptTouchEvent(itemIndex != itemCount - 1 || y - touchDownY >= 0);
                            }
                        } else if (dx > dy) {
                            // 左右滑动，让父控件处理
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (viewPager.getAdapter() != null) {
                        if (dx > dy) {
                            int itemIndex = viewPager.getCurrentItem();
                            int itemCount = viewPager.getAdapter().getItemCount();
                            // 第一页且向右滑动，让父控件处理
                            if (itemIndex == 0 && x - touchDownX > 0) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                // The argument is false only on the last page while dragging left.
                                // With 3 pages, itemIndex 2 and x 40 px left of the down point, 2
                                // != 2 and -40 >= 0 are both false, so the parent may take the
                                // swipe; on any other page the pager keeps it.
                                getParent().requestDisallowInterceptTouchEvent(itemIndex != itemCount - 1 || x - touchDownX >= 0);
                            }
                        } else if (dy > dx) {
                            // 上下滑动，让父控件处理
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;
            // Both end-of-gesture actions release the hold, so the next gesture starts with the
            // parent free to intercept.
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every path returns RelativeLayout's own result; this method only adjusts the parent's
        // permission and never consumes events itself.
        return super.onInterceptTouchEvent(ev);
    }
}
