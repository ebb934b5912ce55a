/*
 * RecyclerView holder, generic over a ViewBinding, whose item view is the binding's root.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BindingHolder<V extends ViewBinding> extends RecyclerView.ViewHolder {

    public V binding;

    public BindingHolder(V binding) {
        // The root is read before the field is stored, so a null binding throws here.
        super(binding.getRoot());
        this.binding = binding;
    }

}
