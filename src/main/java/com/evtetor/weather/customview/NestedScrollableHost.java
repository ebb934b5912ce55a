/*
 * Lets a scrollable child inside a ViewPager2 scroll without the pager taking over the gesture. On
 * each intercepted event it finds the nearest ViewPager2 ancestor and acts only if the first child
 * can scroll along that pager's axis. ACTION_DOWN records the start point and tells the parents
 * not to intercept. ACTION_MOVE measures the drag from that point and either keeps the block or
 * hands the gesture back. The start fields link the two calls, so a move is only measured
 * correctly after a down has been seen.
 */
package com.evtetor.weather.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class NestedScrollableHost extends FrameLayout {
    /**
     * Coordinates of the last ACTION_DOWN, kept for the move deltas that follow.
     */
    public float startX;
    public float startY;
    /**
     * Distance in pixels a drag must pass before the move decision is made, read once from the
     * device's ViewConfiguration.
     */
    public int touchSlop;

    public NestedScrollableHost(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Only the first child is consulted; with no children every scroll check fails.
     */
    private final View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private final ViewPager2 getParentViewPager() {
        Object obj;
        ViewParent parent = getParent();
        if (parent instanceof View) {
            obj = parent;
        } else {
            obj = null;
        }
        // Walks up the parents until a ViewPager2 is found or a non-View parent ends the chain.
        while (obj != null && !(obj instanceof ViewPager2)) {
            ViewParent parent2 = ((View) obj).getParent();
            if (parent2 instanceof View) {
                obj = parent2;
            } else {
                obj = null;
            }
        }
        if (obj instanceof ViewPager2) {
            return (ViewPager2) obj;
        }
        return null;
    }

    /**
     * Orientation 0 is horizontal and 1 vertical, as ViewPager2 reports them; any other value
     * throws. The direction is the negated sign of the delta: a drag of x = 30 gives -1, so it
     * asks whether the content can scroll back toward its start.
     */
    public final boolean canScroll(int i, float f) {
        int i2 = -(int) Math.signum(f);
        if (i == 0) {
            View child = getChild();
            return child != null && child.canScrollHorizontally(i2);
        } else if (i == 1) {
            View child2 = getChild();
            return child2 != null && child2.canScrollVertically(i2);
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // With no ViewPager2 above, no intercept rule is changed.
        ViewPager2 parentViewPager = getParentViewPager();
        Integer valueOf = parentViewPager != null ? Integer.valueOf(parentViewPager.getOrientation()) : null;
        if (valueOf != null) {
            int intValue = valueOf.intValue();
            // Probing both directions with -1 and 1 skips children that cannot scroll along the
            // pager's axis at all.
            if (canScroll(intValue, -1.0f) || canScroll(intValue, 1.0f)) {
                if (motionEvent.getAction() == 0) {
                    this.startX = motionEvent.getX();
                    this.startY = motionEvent.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (motionEvent.getAction() == 2) {
                    float x = motionEvent.getX() - this.startX;
                    float y = motionEvent.getY() - this.startY;
                    boolean z = intValue == 0;
                    // Movement along the pager's own axis is weighted at half
                    float abs = Math.abs(x) * (z ? 0.5f : 1.0f);
                    float abs2 = Math.abs(y) * (z ? 1.0f : 0.5f);
                    float f = (float) this.touchSlop;
                    if (abs > f || abs2 > f) {
                        // When the drag runs mostly across the pager's axis, the parents are
                        // allowed to intercept again.
                        if (z == (abs2 > abs)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (!canScroll(intValue, z ? x : y)) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }
}
