/*
 * Base view holder that takes any view binding and uses the binding's root as its item view.
 */
package app.news.holder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BindingViewHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    public BindingViewHolder(V binding) {
        super(binding.getRoot());
    }
}
