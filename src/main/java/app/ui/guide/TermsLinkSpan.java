/*
 * Makes a span of text open an in-app web page when tapped, and draws it in a set color without an
 * underline.
 */
package app.ui.guide;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import career.support.WebViewActivity;

import com.evtetor.weather.guide.GuidePageActivity;

import app.weather.ui.XorCipher;

public final class TermsLinkSpan extends ClickableSpan {
  public final GuidePageActivity activity;

  public TermsLinkSpan(GuidePageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View widget) {
    WebViewActivity.start(this.activity, XorCipher.xorDecode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // The base call sets the standard link look first, so the color and underline settings after
    // it take precedence.
    super.updateDrawState(ds);
    ds.setColor(Color.parseColor(XorCipher.xorDecode(new byte[]{}, new byte[]{})));
    ds.setUnderlineText(false);
  }
}
