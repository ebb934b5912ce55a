/*
 * Holder for DayItemBinding rows that keeps its binding in two fields.
 */
package app.ui.holder;

import app.ui.binding3.DayItemBinding;

public final class ItemHolder extends BindingHolder<DayItemBinding> {

    public DayItemBinding item;

    public ItemHolder(DayItemBinding v) {
        super(v);
        // After construction, item and the inherited binding field refer to the same object.
        this.item = v;
    }

}
