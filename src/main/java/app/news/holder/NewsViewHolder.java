/*
 * View holder for news and ad rows that keeps its NewsItemBinding so the adapter can fill the
 * thumbnail and title.
 */
package app.news.holder;

import app.news.binding.NewsItemBinding;

public final class NewsViewHolder extends BindingViewHolder<NewsItemBinding> {
    public NewsItemBinding binding;

    public NewsViewHolder(NewsItemBinding binding) {
        super(binding);
        this.binding = binding;
    }
}
