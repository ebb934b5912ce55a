/*
 * Adds a badge image to a constraint layout and pins it to the layout's top-start corner as a 32
 * by 32 dp square. It is a Runnable, and each run does the whole job in one pass.
 */
package ads.activity2;

import android.app.Activity;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class BadgeLayouter implements Runnable {
    public final Activity activity;
    public final ImageView badgeView;
    public final ConstraintSet constraintSet;
    public final ConstraintLayout layout;
    /**
     * Used as the view id in every ConstraintSet call below, so the constraints apply to whichever
     * child carries this id.
     */
    public final int position;
    public final NativeAdActivity owner;

    public BadgeLayouter(NativeAdActivity nativeAdActivity, ConstraintLayout constraintLayout, ImageView imageView, ConstraintSet constraintSet, int i, Activity activity) {
        this.owner = nativeAdActivity;
        this.constraintSet = constraintSet;
        this.layout = constraintLayout;
        this.badgeView = imageView;
        this.position = i;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The view is added before applyTo so the set has a child to lay out. A second run would
        // add a view that already has a parent, which ViewGroup rejects with an exception.
        this.layout.addView(this.badgeView);
        // In ConstraintSet, 6 is START, 3 is TOP and 0 is the parent. So the badge sits 16 dp from
        // the parent's start edge and 8 dp below its top.
        this.constraintSet.connect(this.position, 6, 0, 6, this.owner.dpToPx(this.activity, 16));
        this.constraintSet.connect(this.position, 3, 0, 3, this.owner.dpToPx(this.activity, 8));
        this.constraintSet.constrainWidth(this.position, this.owner.dpToPx(this.activity, 32));
        this.constraintSet.constrainHeight(this.position, this.owner.dpToPx(this.activity, 32));
        this.constraintSet.applyTo(this.layout);
    }
}
