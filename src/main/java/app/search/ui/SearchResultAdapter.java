/*
 * RecyclerView adapter for search results that highlights the current query inside each city name.
 * It owns the list of cities and the query. clear resets both, calls onClearCallback with (true,
 * true) and redraws every row. onBindViewHolder builds a SpannableString for each row and attaches
 * a new SearchCityClickListener, whose taps reach onCityClick tagged as a search pick.
 */
package app.search.ui;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.XorCipher;
import app.ui.binding3.SummaryItemBinding;
import app.listeners.AppGlobals;
import app.weather.CityNameFormatter;

import com.evtetor.weather.R;
import com.telvivo.weather.model.City;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Final and created here, so its contents change in place, for example when clear empties it.
     */
    public final ArrayList<City> cities = new ArrayList();
    public final Function2<City, AdSdkManager, Unit> onCityClick;
    public final Function2<Boolean, Boolean, Unit> onClearCallback;
    /**
     * When this is null, names are shown without highlighting; clear resets it to null.
     */
    public String query;

    public SearchResultAdapter(Function2<? super City, ? super AdSdkManager, Unit> onCityClick, Function2<? super Boolean, ? super Boolean, Unit> onClearCallback) {
        this.onCityClick = (Function2) onCityClick;
        this.onClearCallback = (Function2) onClearCallback;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void clear() {
        this.query = null;
        this.cities.clear();
        Function2<Boolean, Boolean, Unit> onClearCallback = this.onClearCallback;
        if (onClearCallback != null) {
            Boolean valueOf = Boolean.valueOf(true);
            onClearCallback.invoke(valueOf, valueOf);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder searchResultViewHolder, int i) {
        String localizedName;
        SearchResultViewHolder searchResultViewHolder2 = (SearchResultViewHolder) searchResultViewHolder;
        City orNull = AppGlobals.getOrNull(this.cities, i);
        TextView textView = searchResultViewHolder2.binding.titleView;
        String str = "";
        if (!(orNull == null || (localizedName = orNull.getLocalizedName()) == null)) {
            str = localizedName;
        }
        String charSequence = this.query;
        // The highlight color is resolved from the row's resources on every bind.
        int color = searchResultViewHolder2.binding.root.getResources().getColor(R.color.city_search_highlight);
        SpannableString spannableString = new SpannableString(str);
        // Highlight every case-insensitive occurrence of the query in the city name.
        if (charSequence != null) {
            // Both strings are lowercased with the same default locale so matching ignores case.
            // Offsets found in the lowercased name are applied to the original name, so they line
            // up only when lowercasing keeps the length.
            String lowerCase = charSequence.toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            String lowerCase2 = str.toLowerCase(Locale.getDefault());
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
            // Example: the query "an" on "Ankang" is matched in "ankang" at 0 and then at 3,
            // giving spans 0–2 and 3–5.
            int k = StringsKt.indexOf(lowerCase2, lowerCase, 0, false);
            while (k != -1) {
                // The next search starts at the end of each match, so matches never overlap: "aa"
                // in "aaa" highlights only 0–2.
                int length = lowerCase.length() + k;
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so a highlight does not grow over text
                // inserted at its edges.
                spannableString.setSpan(new ForegroundColorSpan(color), k, length, 33);
                k = StringsKt.indexOf(lowerCase2, lowerCase, length, false);
            }
        }
        textView.setText(spannableString);
        // valueView gets the formatted display name, and a null city is passed to the formatter as
        // well.
        searchResultViewHolder2.binding.valueView.setText(CityNameFormatter.getDisplayName(orNull));
        View view = searchResultViewHolder2.itemView;
        // Replaced on every bind so that a recycled row carries the city now at its position, with
        // an 800 ms debounce.
        view.setOnClickListener(new SearchCityClickListener(view, 800, orNull, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
        // Same missing-view check as the popular adapter: i2 names the first id that is not found.
        int i2 = R.id.cityBig;
        TextView textView = (TextView) inflate.findViewById(R.id.cityBig);
        if (textView != null) {
            i2 = R.id.citySmall;
            TextView textView2 = (TextView) inflate.findViewById(R.id.citySmall);
            if (textView2 != null) {
                SummaryItemBinding summaryItemBinding = new SummaryItemBinding((LinearLayoutCompat) inflate, textView, textView2);
                return new SearchResultViewHolder(summaryItemBinding);
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }
}
