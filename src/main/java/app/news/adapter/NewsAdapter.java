/*
 * Feeds a RecyclerView with news rows, ad rows and a trailing footer row. updateItems either
 * replaces the list or, for a further page, drops the trailing footer and appends, then keeps only
 * the first entry per aId and refreshes the whole view. getItemViewType maps each item's type
 * string to a number that onCreateViewHolder uses to inflate either the news-item layout or the
 * footer layout. onBindViewHolder fills news and ad rows with thumbnail and title and attaches a
 * NewsClickListener, which reports the item's URL through onUrlClick.
 */
package app.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ui.util.Dimens;
import app.common.utils.ext.AdLogger;
import app.news.LayoutRes;
import app.news.holder.BindingViewHolder;
import app.news.holder.NewsViewHolder;
import app.news.binding.NewsFooterBinding;
import app.news.binding.NewsItemBinding;

import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.Thumbnail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with NewsClickListener, which reads the clicked item's URL from it by
     * position.
     */
    public final ArrayList<NewsItem> items;
    public Context context;
    /**
     * Receives an item's URL when a row is clicked; while it is null, clicks do nothing.
     */
    public Function1<? super String, Unit> onUrlClick;

    public NewsAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    /**
     * With hasMore true the new page is appended to the current items, otherwise it replaces them;
     * a null mItems leaves the list as it is after that first step and still refreshes.
     */
    public void updateItems(List<NewsItem> mItems, boolean hasMore) {
        if (hasMore) {
            int pos = CollectionsKt.getLastIndex(items);
            NewsItem last = items.get(pos);
            // Only a footer in the last slot is removed, so it does not end up between the old and
            // the new page.
            if (Intrinsics.areEqual(last.getType(), NewsItem.ItemType.FOOTER.name())) {
                this.items.remove(last);
            }
        } else {
            items.clear();
        }
        if (mItems != null) {
            items.addAll(mItems);
            ArrayList<NewsItem> allItems = items;
            Collection collection = allItems;

            // keeps the first item of each aId
            HashSet seenIds = new HashSet();
            ArrayList distinctItems = new ArrayList();
            for (Object element : collection) {
                // HashSet.add returns false for an aId already seen, so items with aIds A, B, A
                // keep the first A and B; a null aId is one key too, so only the first item
                // without an aId stays.
                if (seenIds.add(((NewsItem) element).getAId())) {
                    distinctItems.add(element);
                }
            }
            collection = distinctItems;
            int size = allItems.size();
            int distinctSize = collection.size();
            // The list is rebuilt only when something was dropped, e.g. 5 items with 4 distinct
            // aIds.
            if (size != distinctSize) {
                this.items.clear();
                this.items.addAll((Collection<? extends NewsItem>) collection);
            }
        }
        // Full refresh, since both the count and the positions may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        String type = items.get(position).getType();
        // These numbers must match the cases in onCreateViewHolder.
        if (Intrinsics.areEqual(type, NewsItem.ItemType.ITEM.name()))
            return 0;
        if (Intrinsics.areEqual(type, NewsItem.ItemType.FOOTER.name()))
            return 1;
        if (Intrinsics.areEqual(type, NewsItem.ItemType.AD.name()))
            return 2;
        // Any other type string falls back to 0 and renders as a news row.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder news_item = (NewsViewHolder) holder;
            NewsItemBinding _binding = (NewsItemBinding) news_item.binding;

            NewsItem i = items.get(position);

            List<Thumbnail> thumbnailList = i.getThumbnail();
            String url = null;
            if (thumbnailList != null) {
                // Only the first thumbnail is used; url stays null when the item has no thumbnail
                // list.
                Thumbnail _thumb = thumbnailList.get(0);
                if (_thumb != null) {
                    url = _thumb.getUrl();
                }
            }

            // Passes 10 dp converted to pixels for the current display.
            AdLogger.loadImage(_binding.thumbnail, url, Dimens.Converter.INSTANCE.dpToPx(10.0F));
            _binding.title.setText(i.getName());

            ConstraintLayout root = _binding.root;
            // The listener keeps the position from bind time and ignores repeat taps within 800
            // ms.
            root.setOnClickListener(new NewsClickListener(root, 800, this, position));
        } else if (holder instanceof FooterHolder) {
            // the footer has nothing to bind
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                NewsItemBinding itemBinding = NewsItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NewsViewHolder(itemBinding);
            case 1:
                // The footer binding is built by hand from the inflated root, which must be a
                // ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout)LayoutInflater.from(context).inflate(LayoutRes.news_item_footer, parent, false);
                if (root == null)
                    throw new NullPointerException("rootView");
                NewsFooterBinding footerBinding = new NewsFooterBinding(root);
                return new FooterHolder(footerBinding);
            case 2:
                // ads use the news item layout
                NewsItemBinding adBinding = NewsItemBinding.inflate(LayoutInflater.from(context), parent, false);
                return new NewsViewHolder(adBinding);
        }
        // Reached only for view types other than 0, 1 and 2, which also get the news-item layout.
        NewsItemBinding defaultBinding = NewsItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new NewsViewHolder(defaultBinding);
    }

    /**
     * Holder for the footer row; it keeps no binding of its own.
     */
    public static final class FooterHolder extends BindingViewHolder<NewsFooterBinding> {
        public FooterHolder(NewsFooterBinding binding) { super(binding); }
    }

}
