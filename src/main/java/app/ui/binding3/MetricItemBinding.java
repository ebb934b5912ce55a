/*
 * Binds one metric tile: an icon, a label, a second image and a value inside a ConstraintLayout.
 * Unlike most bindings here, it can build itself from an already inflated view through bind. bind
 * casts the view to the root, looks up the four children by id and fails at once if any is absent.
 * getRoot then returns that same view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

public final class MetricItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView text;


    @NonNull
    public final ImageView tvView;


    @NonNull
    public final TextView value;

    public MetricItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.container = constraintLayout2;
        this.icon = appCompatImageView;
        this.text = textView;
        this.tvView = imageView;
        this.value = textView2;
    }

    @NonNull
    public static MetricItemBinding bind(@NonNull View view) {
        // i2 always holds the id currently being looked up, so on failure it names the first child
        // that was not found.
        int i2 = R.id.icon;
        // The view must itself be a ConstraintLayout; otherwise this cast throws
        // ClassCastException before any lookup runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        AppCompatImageView icon = view.findViewById(i2);
        if (icon != null) {
            i2 = R.id.text;
            TextView text = view.findViewById(i2);
            if (text != null) {
                i2 = com.evtetor.weather.R.id.tvView;
                ImageView tvView = view.findViewById(i2);
                if (tvView != null) {
                    i2 = com.evtetor.weather.R.id.value;
                    TextView value = view.findViewById(i2);
                    if (value != null) {
                        // The passed view serves as both root and container, so the two fields
                        // refer to the same layout.
                        return new MetricItemBinding(constraintLayout, constraintLayout, icon, text, tvView, value);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message ends with that id's resource name;
        // for example, if only the value view is missing, the message names the value id.
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(view.getResources().getResourceName(i2)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
