/*
 * Holds the views of one weather alert card so callers reach them as typed fields instead of
 * looking each one up by id. The constructor receives views that have already been found and only
 * stores them; nothing is inflated or searched for here, and getRoot hands back the card itself.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_bad_weather_item (one weather alert).
 */
public final class AddCityListController implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final RelativeLayout btnViewDetail;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView expiresText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView issuedText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView viewDetailText;

    /**
     * Six TextView parameters sit side by side, so passing them in a different order still
     * compiles but wires each text to the wrong field. The argument order must match the field
     * order above.
     */
    public AddCityListController(@NonNull CardView root, @NonNull RelativeLayout btnViewDetail,
            @NonNull LinearLayout content, @NonNull ImageView arrowIcon,
            @NonNull TextView detailText, @NonNull TextView expiresText,
            @NonNull TextView hintText, @NonNull TextView issuedText, @NonNull TextView statusText,
            @NonNull TextView viewDetailText) {
        this.root = root;
        this.btnViewDetail = btnViewDetail;
        this.content = content;
        this.arrowIcon = arrowIcon;
        this.detailText = detailText;
        this.expiresText = expiresText;
        this.hintText = hintText;
        this.issuedText = issuedText;
        this.statusText = statusText;
        this.viewDetailText = viewDetailText;
    }

    /**
     * Returns the CardView given as root, which is the view a caller attaches or measures.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
