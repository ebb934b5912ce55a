/*
 * Stores a lifecycle owner and a card binding for a presenter, and offers a check that two ints
 * are both non-negative.
 */
package app.weather.ui2;

import androidx.lifecycle.LifecycleOwner;

import app.ui.binding3.CardBinding;

public final class CardValidator extends BasePresenter {

    public final LifecycleOwner lifecycleOwner;

    public final CardBinding binding;

    public CardValidator(
            LifecycleOwner lifecycleOwner,
            CardBinding cardBinding
    ) {
        this.lifecycleOwner = lifecycleOwner;
        this.binding = cardBinding;
    }

    /**
     * Returns true only when both arguments are zero or greater. For example, (0, 0) passes and
     * (-1, 5) fails.
     */
    public final boolean isValidRange(int i, int i2) {
        return i >= 0 && i2 >= 0;
    }
}
