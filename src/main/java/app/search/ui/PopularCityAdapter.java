/*
 * RecyclerView adapter for the popular-city list. onCreateViewHolder inflates item_search_popular
 * and binds its two text views. onBindViewHolder fills those views and attaches a new debounced
 * PopularCityClickListener on every bind. The list reference given to the constructor is stored as
 * is, and the item count is its size. Taps reach onCityClick through the listener, which reads it
 * from this adapter.
 */
package app.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.weather.ui.XorCipher;
import app.ui.binding3.DetailRowBinding;
import app.listeners.AppGlobals;
import app.weather.CityNameFormatter;

import com.evtetor.weather.R;
import com.telvivo.weather.model.City;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PopularCityAdapter extends RecyclerView.Adapter {
    public final List<City> cities;
    public final Function2<City, AdSdkManager, Unit> onCityClick;

    public PopularCityAdapter(List<City> list, Function2<? super City, ? super AdSdkManager, Unit> onCityClick) {
        this.cities = list;
        this.onCityClick = (Function2) onCityClick;
    }

    @Override
    public int getItemCount() {
        return this.cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder popularCityViewHolder, int i) {
        String localizedName;
        PopularCityViewHolder popularCityViewHolder2 = (PopularCityViewHolder) popularCityViewHolder;
        // If no city is found here, text1 shows an empty string and the row's listener ignores
        // taps.
        City orNull = AppGlobals.getOrNull(this.cities, i);
        DetailRowBinding detailRowBinding = popularCityViewHolder2.binding;
        TextView textView = detailRowBinding.text1;
        String str = "";
        if (!(orNull == null || (localizedName = orNull.getLocalizedName()) == null)) {
            str = localizedName;
        }
        textView.setText(str);
        // Formatting the display name, including for a null city, is left to CityNameFormatter.
        detailRowBinding.text2.setText(CityNameFormatter.getDisplayName(orNull));
        View view = popularCityViewHolder2.itemView;
        // Each bind replaces the listener left from the view's previous position, so a recycled
        // row always sends the city now bound to it, with an 800 ms debounce.
        PopularCityClickListener popularCityClickListener = new PopularCityClickListener(view, 800, orNull, this);
        view.setOnClickListener(popularCityClickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_popular, viewGroup, false);
        // i3 tracks which id is being looked up, so the error below names the first view that is
        // missing.
        int i3 = R.id.cityBig;
        TextView textView = (TextView) inflate.findViewById(R.id.cityBig);
        if (textView != null) {
            i3 = R.id.citySmall;
            TextView textView2 = (TextView) inflate.findViewById(R.id.citySmall);
            if (textView2 != null) {
                DetailRowBinding detailRowBinding = new DetailRowBinding((LinearLayoutCompat) inflate, textView, textView2);
                return new PopularCityViewHolder(detailRowBinding);
            }
        }
        // Reached only when cityBig or citySmall is absent from the layout; the exception message
        // ends with that view's resource name.
        String resourceName = inflate.getResources().getResourceName(i3);
        throw new NullPointerException(XorCipher.xorDecode(new byte[]{}, new byte[]{}).concat(resourceName));
    }
}
