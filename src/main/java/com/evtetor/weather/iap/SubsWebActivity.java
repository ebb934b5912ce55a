/*
 * Shows a purchase screen, built on PurchaseActivity, with the system bars hidden and a loading
 * dialog up until the purchase flow reports back. onCreate installs two callbacks in inherited
 * fields: one for restored optional products and one for a purchase result. When restored products
 * are non-empty or a purchase succeeds, a boolean flag in the shared MMKV store is set to true,
 * and the activity finishes if it is still alive. onPurchaseFinished dismisses the dialog. Both
 * success paths need MmkvHolder.store to be set beforehand.
 */
package com.evtetor.weather.iap;

import android.os.Bundle;

import com.gyf.immersionbar.OSUtils;
import com.tencent.mmkv.MMKV;

import app.weather.ui.XorCipher;
import app.subs.ui.LoadingDialog;
import app.startup.AnalyticsEventsKt;
import app.listeners.AppGlobals;
import app.listeners.MmkvHolder;
import app.billing.callback.OptionalProductsCallback;
import app.billing.callback.StringCallback;
import app.billing.result.BillingResult;
import app.billing.webshop.PurchaseActivity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Locale;

import org.syvato.billing.model.Product;

public final class SubsWebActivity extends PurchaseActivity {
   public static final SubsWebActivity.Companion Companion;
   /**
    * Created in onCreate only when still null, so a second onCreate reuses it; onPurchaseFinished
    * dismisses it if present.
    */
   public LoadingDialog loadingDialog;

   static {
      XorCipher.xorDecode(new byte[]{}, new byte[]{});
      Companion = new SubsWebActivity.Companion(null);
   }

   @Override
   public void onPurchaseFinished() {
      LoadingDialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      BarHide hideBar = BarHide.FLAG_HIDE_BAR;
      super.onCreate(savedInstanceState);
      ImmersionBar immersionBar = ImmersionBar.with(this);
      // The bars are hidden before init applies the parameters. On EMUI 3.x the navigation bar is
      // also hidden explicitly, and since barHide was just set to FLAG_HIDE_BAR, that condition
      // always yields true.
      immersionBar.getBarParams().barHide = hideBar;
      if (OSUtils.isEMUI3_x()) {
         BarParams params = immersionBar.getBarParams();
         BarHide barHide = params.barHide;
         params.hideNavigationBar = barHide == BarHide.FLAG_HIDE_NAVIGATION_BAR || barHide == hideBar;
      }

      immersionBar.init();
      if (this.loadingDialog == null) {
         this.loadingDialog = new LoadingDialog(this, 0.0F, 2);
      }

      LoadingDialog dialog = this.loadingDialog;
      if (dialog != null) {
         dialog.show();
      }

      AnalyticsEventsKt.sendDurationEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), (String)null, (String)null, (String)null, this.getIntent().getStringExtra(extraNote), (Long)null, (String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 4078);
      // Both branches post through runOnUiThread, so the toasts and finish run on the UI thread
      // whatever thread the billing code calls back on.
      this.restoreRequest = new OptionalProductsCallback() {
         @Override
         public void onOptionalProductsLoaded(List<Product> products) {
            SubsWebActivity activity = SubsWebActivity.this;
            activity.runOnUiThread(() -> onOptionalProductsLoaded$lambda_0(products, activity));
         }

         @Override
         public void onError(BillingResult result) {
            SubsWebActivity.this.runOnUiThread(SubsWebActivity::onError$lambda_0);
         }
      };
      this.purchaseListener = new StringCallback() {
         @Override
         public void onSuccess(String result) {
            // Records success under the key from XorCipher.xorDecode. The finish is skipped when
            // the activity is no longer alive, so a late callback does not act on a closed screen.
            String key = XorCipher.xorDecode(new byte[]{}, new byte[]{});
            MMKV store = MmkvHolder.store;
            if (store != null) {
               store.putBoolean(key, true);
               if (AppGlobals.isActivityAlive(SubsWebActivity.this)) {
                  SubsWebActivity.this.finish();
               }

            } else {
               // Reached only when MmkvHolder.store was never set; the call throws, so the throw
               // null after it never runs.
               Intrinsics.throwUninitializedPropertyAccessException("");
               throw null;
            }
         }

         // Purchase errors are ignored here: no toast, and the activity stays open.
         @Override
         public void onError(BillingResult result) {
         }
      };
   }

   /**
    * A null or empty product list ends here with no toast, no flag and the screen still open. Any
    * non-empty list counts as a successful restore.
    */
   private static final void onOptionalProductsLoaded$lambda_0(List<? extends Product> products, SubsWebActivity activity) {
      if (products == null || products.isEmpty()) {
         return;
      }

      AppGlobals.showToast(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
      String key = XorCipher.xorDecode(new byte[]{}, new byte[]{});
      MMKV store = MmkvHolder.store;
      if (store != null) {
         store.putBoolean(key, true);
         if (AppGlobals.isActivityAlive(activity)) {
            activity.finish();
         }
         return;
      }

      Intrinsics.throwUninitializedPropertyAccessException("");
      throw null;
   }

   /**
    * Shown when restoring fails; the activity stays open.
    */
   private static final void onError$lambda_0() {
      AppGlobals.showToast(XorCipher.xorDecode(new byte[]{}, new byte[]{}));
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      /**
       * Appends the default locale's language code, such as en, to a fixed prefix, so the result
       * follows the device language at call time.
       */
      public final String forCurrentLanguage() {
         return Intrinsics.stringPlus(XorCipher.xorDecode(new byte[]{}, new byte[]{}), Locale.getDefault().getLanguage());
      }
   }
}
