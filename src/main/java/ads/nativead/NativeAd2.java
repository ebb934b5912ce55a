/*
 * Concrete native ad that holds text and image URL fields. Its view is the config's root view,
 * returned unchanged, and load does nothing.
 */
package ads.nativead;

import android.view.View;

public class NativeAd2 extends NativeAdBase2 {

    public String title;
    public String body;
    public String sponsor;
    public String buttonText;
    public String iconUrl;
    public String imageUrl;

    public NativeAd2(String slot) {
        super(slot);
    }

    public final void compareScore(Double score) {
        if (score == null) {
            return;
        }
        if (score < 0) {
            return;
        }
        if (score < 5) {

        } else if (score == 5) {

        } else {

        }
    }

    @Override
    public final View createView(AdLayoutConfig config) {
        // Returns the caller's root view as is, without binding any fields into it.
        return config.rootView;
    }

    @Override
    public void load() {

    }
}
