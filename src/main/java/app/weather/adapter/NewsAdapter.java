/*
 * Shows news cards in an endless RecyclerView. getItemCount reports Integer.MAX_VALUE and
 * onBindViewHolder maps every position onto newsItems with position % 3, so the first three items
 * repeat without end. Each card loads the item's first thumbnail and shows its name, and a tap
 * goes through a DebouncedNewsClickListener to onNewsClickListener. onCreateViewHolder finds the
 * card's views by id and throws NullPointerException naming the first one missing.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.evbevio.news.model.NewsItem;
import com.evbevio.news.model.Thumbnail;

import app.common.utils.ext.AdLogger;
import app.weather.ui.XorCipher;
import app.ui.holder.ItemHolder;
import app.ui.binding3.DayItemBinding;
import ad.loader.AdLoader2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Only indexes 0 to 2 are ever read, so the list must hold at least three entries.
     */
    public final List<NewsItem> newsItems;

    public Function1<? super NewsItem, Unit> onNewsClickListener;

    public NewsAdapter(Context context, List<NewsItem> newsItems) {
        this.context = context;
        this.newsItems = newsItems;
    }

    @Override
    public int getItemCount() {
        // Reporting Integer.MAX_VALUE lets scrolling go on without end, and the modulo in binding
        // turns it into a repeating cycle: positions 0, 3 and 6 all show item 0.
        return Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder viewHolder = (ItemHolder) holder;
        DayItemBinding binding = viewHolder.item;

        // The list repeats the first three news items endlessly
        List<Thumbnail> thumbnails = newsItems.get(position % 3).getThumbnail();
        String url = null;
        if (thumbnails != null) {
            // Only the first thumbnail is used, so a thumbnail list that is present must hold at
            // least one entry. A missing list or entry leaves url null for the image loader.
            Thumbnail thumbnail = thumbnails.get(0);
            if (thumbnail != null) {
                url = thumbnail.getUrl();
            }
        }
        AdLogger.loadImage(binding.icon, url, AdLoader2.AdCallback.Dimens.dp(10.0F));
        binding.text2.setText(newsItems.get(position % 3).getName());
        // Uses an 800 ms debounce; the raw position is passed and reduced with the same modulo at
        // click time.
        binding.root.setOnClickListener(new DebouncedNewsClickListener(binding.root, 800, this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.item_home_news, parent, false);

        // Looks up every view of the item; the first missing one is reported by its resource name
        int missingId = R.id.card_cover;
        CardView cardCover = (CardView) layout.findViewById(R.id.card_cover);
        if (cardCover != null) {
            missingId = R.id.ivThumb;
            AppCompatImageView icon = (AppCompatImageView) layout.findViewById(R.id.ivThumb);
            if (icon != null) {
                missingId = R.id.tvLabel;
                AppCompatTextView label = (AppCompatTextView) layout.findViewById(R.id.tvLabel);
                if (label != null) {
                    missingId = R.id.tvTitle;
                    AppCompatTextView text2 = (AppCompatTextView) layout.findViewById(R.id.tvTitle);
                    if (text2 != null) {
                        // The inflated root must be a ConstraintLayout, since it becomes the
                        // binding's root.
                        ConstraintLayout root = (ConstraintLayout) layout;
                        DayItemBinding binding = new DayItemBinding(root, cardCover, icon, label, text2);
                        return new ItemHolder(binding);
                    }
                }
            }
        }
        // missingId now holds the first view not found, and its full resource name ends the
        // exception message.
        String resourceName = layout.getResources().getResourceName(missingId);
        String message = XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName);
        throw new NullPointerException(message);
    }
}
