/*
 * Holds one decoded string constant and a shared bitmap slot; volatile makes a write visible to
 * reads on other threads.
 */
package ads.overlay;

import android.graphics.Bitmap;

import app.ads.core.StringDecoder;

public class AdConstants {
    public static final String name = StringDecoder.xorDecode(new byte[]{}, new byte[]{});
    public static volatile Bitmap cachedBitmap;
}
