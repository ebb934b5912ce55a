/*
 * Walks first children down to an ImageView and replaces its drawable with a bitmap redrawn at the
 * capped size. The redraw happens even when no shrinking is needed, giving a bitmap at the
 * drawable's intrinsic size.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cache.AppContext;
import app.cache.XorDecoder;
import app.config2.AdConfigManager;

public class ImageShrinker {

    static {
        XorDecoder.xorDecode(new byte[]{}, new byte[]{});
    }

    // 沿第一个子视图向下查找 ImageView，并把其图片缩小到屏幕尺寸乘以比例以内
    public static void downscaleImageIn(View view) {
        View currentView = view;

        while (currentView != null) {
            if (currentView instanceof ImageView) {
                ImageView imageView = (ImageView) currentView;
                Drawable drawable = imageView.getDrawable();

                if (drawable != null) {
                    int originalWidth = drawable.getIntrinsicWidth();
                    int originalHeight = drawable.getIntrinsicHeight();

                    int screenWidth = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = AppContext.getContext().getResources().getDisplayMetrics().heightPixels;

                    int newWidth = originalWidth, newHeight = originalHeight;
                    double scaleFactor = AdConfigManager.getInstance().maxImageScale;

                    if (originalWidth > screenWidth * scaleFactor || originalHeight > screenHeight * scaleFactor) {
                        // The ratio is the larger overflow of the two axes, so both sides fit and
                        // the aspect ratio is kept. With scale 1, a 1080x1920 screen and a
                        // 2160x1920 image, ratio = max(2, 1) = 2, giving 1080x960.
                        double ratio = Math.max(originalWidth / scaleFactor / screenWidth, originalHeight / scaleFactor / screenHeight);
                        newWidth = (int) (originalWidth / ratio);
                        newHeight = (int) (originalHeight / ratio);
                    }

                    // -1 is PixelFormat.OPAQUE. Opaque drawables get 16-bit RGB_565, and anything
                    // with transparency keeps ARGB_8888.
                    Bitmap.Config config = (drawable.getOpacity() != -1) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                    // createBitmap throws on a zero or negative size, which a drawable with no
                    // intrinsic size, reporting -1, would produce.
                    Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, config);
                    Canvas canvas = new Canvas(bitmap);

                    drawable.setBounds(0, 0, newWidth, newHeight);
                    drawable.draw(canvas);
                    imageView.setImageBitmap(bitmap);
                }
                // The walk stops at the first ImageView whether or not it had a drawable. A
                // non-group view, or an empty group where getChildAt returns null, also ends it.
                break;
            } else if (currentView instanceof ViewGroup) {
                currentView = ((ViewGroup) currentView).getChildAt(0);
            } else {
                break;
            }
        }
    }
}
