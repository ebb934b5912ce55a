/*
 * BindingHolder typed to SwitchRowBinding that adds nothing beyond the typed binding field.
 */
package app.ui.holder;

import app.ui.binding3.SwitchRowBinding;

public final class ListFooterHolder extends BindingHolder<SwitchRowBinding> {

    public ListFooterHolder(SwitchRowBinding v) {
        super(v);
    }

}
