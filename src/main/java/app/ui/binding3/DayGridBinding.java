/*
 * Holds a grid of nine nested WeatherDayItemBinding cells and six plain divider views inside one
 * ConstraintLayout. Each cell is itself a binding rather than a view, so callers reach a cell's
 * widgets through that binding's own fields and its view through its getRoot. There is no factory
 * method; the constructor takes all sixteen references in the order root, cells one to nine, then
 * dividers one to six.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DayGridBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final WeatherDayItemBinding dayCell1;

    @NonNull
    public final WeatherDayItemBinding dayCell2;

    @NonNull
    public final WeatherDayItemBinding dayCell3;

    @NonNull
    public final WeatherDayItemBinding dayCell4;

    @NonNull
    public final WeatherDayItemBinding dayCell5;

    @NonNull
    public final WeatherDayItemBinding dayCell6;

    @NonNull
    public final WeatherDayItemBinding dayCell7;

    @NonNull
    public final WeatherDayItemBinding dayCell8;

    @NonNull
    public final WeatherDayItemBinding dayCell9;

    /**
     * The dividers are typed only as View, so just the members of View are reachable on them
     * without a cast.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    public DayGridBinding(@NonNull ConstraintLayout root,
            @NonNull WeatherDayItemBinding dayCell1, @NonNull WeatherDayItemBinding dayCell2,
            @NonNull WeatherDayItemBinding dayCell3, @NonNull WeatherDayItemBinding dayCell4,
            @NonNull WeatherDayItemBinding dayCell5, @NonNull WeatherDayItemBinding dayCell6,
            @NonNull WeatherDayItemBinding dayCell7, @NonNull WeatherDayItemBinding dayCell8,
            @NonNull WeatherDayItemBinding dayCell9, @NonNull View divider1,
            @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
            @NonNull View divider5, @NonNull View divider6) {
        // All sixteen assignments copy references without checks; arguments of the same type are
        // positional, so two cells passed in swapped order compile but bind data to the wrong
        // cell.
        this.root = root;
        this.dayCell1 = dayCell1;
        this.dayCell2 = dayCell2;
        this.dayCell3 = dayCell3;
        this.dayCell4 = dayCell4;
        this.dayCell5 = dayCell5;
        this.dayCell6 = dayCell6;
        this.dayCell7 = dayCell7;
        this.dayCell8 = dayCell8;
        this.dayCell9 = dayCell9;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
