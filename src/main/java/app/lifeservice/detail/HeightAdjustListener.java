/*
 * Sizes the fragment's coloured head background once the layout has been measured. The background
 * then runs from the top past a marker view inside the scrolling content. The listener acts once
 * per registration, reads positions through the fragment's binding, and changes nothing if the
 * fragment has no context or is no longer added.
 */
package app.lifeservice.detail;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.ResultKt;

public final class HeightAdjustListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final View $rootView;
   public final LifeServiceDetailFragment this$0;

   public HeightAdjustListener(View rootView, LifeServiceDetailFragment fragment) {
      this.$rootView = rootView;
      this.this$0 = fragment;
   }

   @Override
   public void onGlobalLayout() {
      Object result;
      try {
         // Removing itself first makes the listener one-shot, so later layout passes, including
         // the one its own setLayoutParams triggers, do not run it again.
         this.$rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         if (this.this$0.getContext() != null && this.this$0.isAdded()) {
            // The head background reaches 18dp below the hold view inside the content.
            int top = this.this$0.binding.contentScroll.getTop();
            // The 18dp margin is rounded to whole pixels. At density 2.75 that is 49.5 + 0.5 = 50
            // px, so a scroll top of 300 and a hold-view top of 120 give a height of 470.
            int height = top + this.this$0.binding.holdView.getTop() + (int) (this.this$0.requireContext().getResources()
                  .getDisplayMetrics().density * 18.0F + 0.5F);
            ViewGroup.LayoutParams layoutParams = this.this$0.binding.headBg.getLayoutParams();
            if (layoutParams != null) {
               layoutParams.height = height;
               this.this$0.binding.headBg.setLayoutParams(layoutParams);
            }
         }
         result = Unit.INSTANCE;
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }
   }
}
