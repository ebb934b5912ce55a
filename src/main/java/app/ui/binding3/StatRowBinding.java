/*
 * Holds a statistic row: a FrameLayout root with left and right LinearLayout panels, an icon and a
 * value text. The constructor keeps the five references unchanged, and getRoot returns the
 * FrameLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class StatRowBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final TextView valueText;

    /**
     * Both panels share the LinearLayout type, so passing leftPanel and rightPanel in swapped
     * order compiles without error.
     */
    public StatRowBinding(@NonNull FrameLayout root, @NonNull LinearLayout leftPanel,
            @NonNull AppCompatImageView iconImage, @NonNull LinearLayout rightPanel,
            @NonNull TextView valueText) {
        this.root = root;
        this.leftPanel = leftPanel;
        this.iconImage = iconImage;
        this.rightPanel = rightPanel;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
