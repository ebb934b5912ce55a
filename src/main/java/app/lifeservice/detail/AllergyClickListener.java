/*
 * Opens a plain info dialog about allergies when the allergy summary's info button is tapped. Taps
 * that arrive within the debounce window after the last accepted tap are ignored, using a click
 * time kept on the view.
 */
package app.lifeservice.detail;

import android.view.View;
import android.widget.Checkable;

import com.evtetor.weather.R;

import app.listeners.AppGlobals;
import app.weather.ui.XorCipher;

public final class AllergyClickListener implements View.OnClickListener {
   public final View $$this$click;
   public final long $debounceTime;
   public final LifeServiceDetailFragment this$0;

   @Override
   public final void onClick(View it) {
      long currentTime = System.currentTimeMillis();
      // Debounced: ignore repeated clicks within the debounce time.
      if (currentTime - AppGlobals.getViewTag(this.$$this$click) > this.$debounceTime || this.$$this$click instanceof Checkable) {
         // Recording the accepted time first makes the next tap compare against this one. For
         // example, if this tap is stamped at 10,000 ms with an 800 ms window, a tap at 10,700 ms
         // is dropped and one at 10,801 ms passes.
         AppGlobals.setViewTag(this.$$this$click, currentTime);
         LifeSvcDialog dialog = new LifeSvcDialog();
         dialog.showNow(this.this$0.getChildFragmentManager(), XorCipher.xorDecode(new byte[]{}, new byte[]{}));
         // The title and text come from fixed allergy string resources rather than from any index
         // group, and are set only after the dialog has been shown.
         dialog.setTitleAndDescription(this.this$0.getString(R.string.life_svc_allergy), this.this$0.getString(R.string.life_svc_allergy_desc));
      }
   }

   public AllergyClickListener(View view, long debounceTime, LifeServiceDetailFragment fragment) {
      this.$$this$click = view;
      this.$debounceTime = debounceTime;
      this.this$0 = fragment;
   }
}
