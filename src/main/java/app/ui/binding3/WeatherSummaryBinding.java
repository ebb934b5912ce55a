/*
 * Binds a small weather summary made of an icon, a degree text and a name text. bind searches an
 * already inflated view for iv_icon, tv_degree and tv_name in that order, keeping the current id
 * in id, and builds the binding with the root cast to ConstraintLayout once all three are found.
 * If one is missing it leaves the labelled block and throws a NullPointerException naming that id.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.weather.ui.XorCipher;

import com.evtetor.weather.R;

public final class WeatherSummaryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView degreeText;

    @NonNull
    public final AppCompatTextView nameText;

    public WeatherSummaryBinding(@NonNull ConstraintLayout root,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView degreeText,
            @NonNull AppCompatTextView nameText) {
        this.root = root;
        this.iconImage = iconImage;
        this.degreeText = degreeText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * rootView is not inflated here; it must already contain the three children, and its own type
     * must be ConstraintLayout or the final cast throws a ClassCastException.
     */
    @NonNull
    public static WeatherSummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_icon;
            AppCompatImageView iconImage = (AppCompatImageView) rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.tv_degree;
            AppCompatTextView degreeText = (AppCompatTextView) rootView.findViewById(id);
            if (degreeText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AppCompatTextView nameText = (AppCompatTextView) rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            return new WeatherSummaryBinding((ConstraintLayout) rootView, iconImage, degreeText,
                    nameText);
        }
        // Report the first required view that was not found
        String missingId = rootView.getResources().getResourceName(id);
        // If tv_degree is absent, id still holds R.id.tv_degree at the break, so the name from
        // getResourceName ends in id/tv_degree and tv_name is never looked up; that name follows
        // XorCipher.xorDecode's result in the message.
        throw new NullPointerException(
                XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
