/*
 * Row holder for the popular list that keeps its DetailRowBinding, so binding can reach text1 and
 * text2 without view lookups; the binding's root becomes itemView.
 */
package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.DetailRowBinding;

public final class PopularCityViewHolder extends RecyclerView.ViewHolder {
    public final DetailRowBinding binding;

    public PopularCityViewHolder(DetailRowBinding detailRowBinding) {
        super(detailRowBinding.root);
        this.binding = detailRowBinding;
    }
}
