/*
 * Binds a city weather card to views that are already inflated. bind looks up each child by
 * resource id and, when every required one exists, wraps them with the root in a CityCardBinding.
 * Lookups run in a fixed order, and id holds the id being looked up at each step, so on the first
 * miss the labelled block is left and that id names the view in the thrown NullPointerException.
 * The delete icon is the one view allowed to be absent, which is why its field is @Nullable.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

import com.evtetor.weather.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CityCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView backgroundImage;

    /**
     * Null whenever the bound layout has no view with id iv_del, so callers must check it before
     * use.
     */
    @Nullable
    public final ImageView deleteIcon;

    @NonNull
    public final FrameLayout deleteLayout;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView temperature2Text;

    @NonNull
    public final TextView timeText;

    public CityCardBinding(@NonNull ConstraintLayout root,
            @NonNull ShapeableImageView backgroundImage, @Nullable ImageView deleteIcon,
            @NonNull FrameLayout deleteLayout, @NonNull TextView cityText,
            @NonNull TextView statusText, @NonNull TextView temperatureText,
            @NonNull TextView temperature2Text, @NonNull TextView timeText) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.deleteIcon = deleteIcon;
        this.deleteLayout = deleteLayout;
        this.cityText = cityText;
        this.statusText = statusText;
        this.temperatureText = temperatureText;
        this.temperature2Text = temperature2Text;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * rootView must itself be a ConstraintLayout, because it is cast to one when the binding is
     * built; any other root type fails with a ClassCastException only after all lookups have
     * succeeded.
     */
    @NonNull
    public static CityCardBinding bind(@NonNull View rootView) {
        int id;
        // The block ends in a return, so control reaches the code after it only through one of the
        // breaks.
        missingId: {
            id = R.id.ivBac;
            ShapeableImageView backgroundImage = (ShapeableImageView) rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            // The delete icon is optional in this layout
            ImageView deleteIcon = (ImageView) rootView.findViewById(R.id.iv_del);

            // The iv_del lookup just above neither sets id nor breaks on null, so a missing delete
            // icon never stops binding and never appears in the error message.
            id = R.id.ll_del;
            FrameLayout deleteLayout = (FrameLayout) rootView.findViewById(id);
            if (deleteLayout == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView cityText = (TextView) rootView.findViewById(id);
            if (cityText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = (TextView) rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_temperature;
            TextView temperatureText = (TextView) rootView.findViewById(id);
            if (temperatureText == null) {
                break missingId;
            }

            id = R.id.tv_temperature2;
            TextView temperature2Text = (TextView) rootView.findViewById(id);
            if (temperature2Text == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView timeText = (TextView) rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            return new CityCardBinding((ConstraintLayout) rootView, backgroundImage, deleteIcon,
                    deleteLayout, cityText, statusText, temperatureText, temperature2Text, timeText);
        }
        // Report the first required view that was not found
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName on the line above turns the numeric id into its package:id/entry form,
        // so a missing tv_status is reported by a name ending in id/tv_status; the message is
        // XorCipher.xorDecode's result followed by that name.
        throw new NullPointerException(
                XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
