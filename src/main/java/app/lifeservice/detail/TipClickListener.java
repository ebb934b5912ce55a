/*
 * Opens an info dialog titled and described by the page's index group when the info button is
 * tapped in single-index mode. Taps within the debounce window after the last accepted one are
 * ignored, using the click time kept on the view.
 */
package app.lifeservice.detail;

import android.view.View;
import android.widget.Checkable;

import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

public final class TipClickListener implements View.OnClickListener {
   public final View $$this$click;
   public final long $debounceTime;
   public final LifeServiceDetailFragment this$0;
   public final IndexGroup $detail;

   @Override
   public final void onClick(View it) {
      long currentTime = System.currentTimeMillis();
      // Debounced: ignore repeated clicks within the debounce time.
      if (currentTime - AppGlobals.getViewTag(this.$$this$click) > this.$debounceTime || this.$$this$click instanceof Checkable) {
         // The accepted time is stored on the view before the dialog opens. With an 800 ms window,
         // a second tap 300 ms later is dropped.
         AppGlobals.setViewTag(this.$$this$click, currentTime);
         LifeSvcDialog dialog = new LifeSvcDialog();
         dialog.showNow(this.this$0.getChildFragmentManager(), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
         // Both texts are resolved through the fragment, so the group's nameRes and descriptionRes
         // must be valid string resources. They are set only after the dialog is shown.
         dialog.setTitleAndDescription(this.this$0.getString(this.$detail.nameRes), this.this$0.getString(this.$detail.descriptionRes));
      }
   }

   public TipClickListener(View view, long debounceTime, LifeServiceDetailFragment fragment, IndexGroup detail) {
      this.$$this$click = view;
      this.$debounceTime = debounceTime;
      this.this$0 = fragment;
      this.$detail = detail;
   }
}
