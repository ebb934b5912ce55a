/*
 * Row holder for search results that keeps the SummaryItemBinding, whose titleView and valueView
 * the adapter fills on each bind; the binding's root becomes itemView.
 */
package app.search.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.SummaryItemBinding;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final SummaryItemBinding binding;

    public SearchResultViewHolder(SummaryItemBinding summaryItemBinding) {
        super(summaryItemBinding.root);
        this.binding = summaryItemBinding;
    }
}
