/*
 * Wraps a Widget2Binding in a view holder, passing it to BindingHolder and also keeping it in the
 * public field binding5.
 */
package app.weather.ui2;

import app.ui.holder.BindingHolder;

import app.ui.binding3.Widget2Binding;

/**
 * HourlyItemHolder - ViewHolder over a {@link Widget2Binding}.
 */
public final class HourlyItemHolder extends BindingHolder<Widget2Binding> {
    public final Widget2Binding binding5;

    public HourlyItemHolder(Widget2Binding itemBinding) {
        super(itemBinding);
        binding5 = itemBinding;
    }
}
