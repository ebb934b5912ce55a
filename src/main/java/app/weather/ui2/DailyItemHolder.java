/*
 * Wraps a Widget1Binding in a view holder, passing it to BindingHolder and also keeping it in the
 * public field binding4.
 */
package app.weather.ui2;

import app.ui.holder.BindingHolder;

import app.ui.binding3.Widget1Binding;

/**
 * DailyItemHolder - ViewHolder over a {@link Widget1Binding}.
 */
public final class DailyItemHolder extends BindingHolder<Widget1Binding> {
    public final Widget1Binding binding4;

    public DailyItemHolder(Widget1Binding b) {
        super(b);
        binding4 = b;
    }
}
