/*
 * BindingHolder typed to OptionGroupBinding that adds nothing beyond the typed binding field.
 */
package app.ui.holder;

import app.ui.binding3.OptionGroupBinding;

public final class ListRowHolder extends BindingHolder<OptionGroupBinding> {

    public ListRowHolder(OptionGroupBinding v) {
        super(v);
    }

}
