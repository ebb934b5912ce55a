/*
 * Runnable that adds the close image to the layout and then positions and sizes it through the
 * given ConstraintSet.
 */
package ads.overlay;

import android.app.Activity;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

// 把图片视图加到布局左上角，大小 32dp
public class CloseButtonTask implements Runnable {
    public final WebActivity host;
    public final ConstraintLayout container;
    public final ImageView closeImage;
    public final ConstraintSet constraints;
    /**
     * View id the constraints target; it must be the close image's id for them to take effect.
     */
    public final int anchorId;
    public final Activity activity;


    public CloseButtonTask(WebActivity webActivity, ConstraintLayout constraintLayout, ImageView imageView, ConstraintSet constraintSet, int i, Activity activity) {
        this.host = webActivity;
        this.container = constraintLayout;
        this.closeImage = imageView;
        this.constraints = constraintSet;
        this.anchorId = i;
        this.activity = activity;
    }


    @Override
    public void run() {
        // The image is added before applyTo so the set can find it by id.
        container.addView(closeImage);
        // ConstraintSet constants: 6 is START, 3 is TOP and 0 is PARENT_ID. The image gets a 16dp
        // start margin and an 8dp top margin from the parent.
        constraints.connect(anchorId, 6, 0, 6, host.dpToPx(activity, 16));
        constraints.connect(anchorId, 3, 0, 3, host.dpToPx(activity, 8));
        constraints.constrainWidth(anchorId, host.dpToPx(activity, 32));
        constraints.constrainHeight(anchorId, host.dpToPx(activity, 32));
        constraints.applyTo(container);
    }
}
