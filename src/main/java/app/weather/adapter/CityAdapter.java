/*
 * Feeds a RecyclerView of city weather cards from the cities list, one card per entry.
 * onCreateViewHolder inflates the card layout and wraps its binding in a CityViewHolder.
 * onBindViewHolder fills the card from the CityInfo at that position and attaches two debounced
 * click handlers. A tap on the delete area passes the entry's City to onCityClickListener, and a
 * tap anywhere else on the card passes the position to onDeleteListener. editMode is read at bind
 * time, so changing it affects only cards bound afterwards.
 */
package app.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetor.weather.R;
import com.telvivo.weather.model.AdministrativeArea;
import com.telvivo.weather.model.City;
import com.telvivo.weather.model.TemperatureValue;

import app.weather.city.CityInfo;
import app.weather.UnitSettings;
import app.weather.WeatherIconMapper;
import app.ui.holder.BindingHolder;
import app.ui.binding3.CityCardBinding;
import app.listeners.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class CityAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the card binding in its own field so onBindViewHolder can reach it after casting the
     * generic holder.
     */
    public static final class CityViewHolder extends BindingHolder<CityCardBinding> {

        public CityCardBinding binding;

        public CityViewHolder(CityCardBinding cityCardBinding) {
            super(cityCardBinding);

            this.binding = cityCardBinding;
        }
    }

    public Context context;

    public boolean editMode;

    /**
     * The backing data: nothing in this class adds or removes entries, and its size is the item
     * count.
     */
    public final ArrayList<CityInfo> cities;

    /**
     * Both callbacks are optional and are read when a click happens, not at bind time, so they can
     * be set or replaced after cards are bound. A null callback makes the click do nothing.
     */
    public Function1<? super Integer, Unit> onDeleteListener;
    public Function1<? super City, Unit> onCityClickListener;

    public CityAdapter(Context context) {
        this.context = context;

        this.cities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CityViewHolder viewHolder = (CityViewHolder) holder;
        CityCardBinding binding = viewHolder.binding;

        // cityInfo may be null, so every read below guards against it and its null parts, leaving
        // those views blank instead of failing.
        CityInfo cityInfo = AppGlobals.getOrNull(cities, position);

        binding.backgroundImage.setImageResource(WeatherIconMapper.INSTANCE.notifyIconFor(cityInfo == null ? null : cityInfo.sunInfo, cityInfo == null || cityInfo.current == null ? null : cityInfo.current.getWeatherIcon(), false));

        City city = cityInfo == null ? null : cityInfo.city;
        String cityName = city == null ? null : city.getLocalizedName();
        AdministrativeArea adminArea = city == null ? null : city.getAdministrativeArea();

        String adminAreaName = adminArea == null ? null : adminArea.getLocalizedName();

        // Joins both names with a comma when both exist, otherwise uses whichever one exists, else
        // an empty string. For example, city "Lyon" with area "Rhône" gives "Lyon, Rhône", and the
        // area alone gives "Rhône".
        cityName = cityName != null && adminAreaName != null ? cityName + ", " + adminAreaName : cityName != null ? cityName : adminAreaName != null ? adminAreaName : "";

        binding.cityText.setText(cityName);

        binding.statusText.setText(cityInfo == null || cityInfo.current == null ? null : cityInfo.current.getWeatherText());

        FrameLayout delLayout = binding.deleteLayout;

        // deleteLayout can be null in the binding, so its visibility and click handling are
        // applied only when it exists. editMode shows it, or otherwise removes it from layout with
        // GONE.
        if(delLayout != null) {
            delLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        }

        // The current temperature is formatted through UnitSettings.instance; without current data
        // or a temperature, the text is set to null.
        binding.temperatureText.setText(cityInfo == null
                || cityInfo.current == null
                ? null : cityInfo.current.getTemperature() != null ? UnitSettings.instance.formatTemperatureWithUnit(cityInfo.current.getTemperature()) : null);

        TemperatureValue temperatureValue = cityInfo == null
                || cityInfo.dailyForecast == null
                || cityInfo.dailyForecast.getTemperature() == null
                ? null : cityInfo.dailyForecast.getTemperature().getMaximum();

        String temp1 = temperatureValue == null ? null : UnitSettings.instance.formatTemperatureValueWithUnit(temperatureValue);
        // Max and min each fall back to an empty string when the forecast or its temperature is
        // missing.
        temp1 = temp1 != null ? temp1 : "";

        temperatureValue = cityInfo == null
                || cityInfo.dailyForecast == null
                || cityInfo.dailyForecast.getTemperature() == null
                ? null : cityInfo.dailyForecast.getTemperature().getMinimum();

        String temp2 = temperatureValue == null ? null : UnitSettings.instance.formatTemperatureValueWithUnit(temperatureValue);
        temp2 =  temp2 != null ? temp2 : "";

        // The combined line is set only when both parts are non-blank: for example, "25" and "14"
        // give "25/14". Otherwise temperature2Text is left as it was.
        if(!StringsKt.isBlank(temp1) && !StringsKt.isBlank(temp2)) {
            binding.temperature2Text.setText(temp1 + "/" + temp2);
        }

        if(binding.deleteLayout != null) {
            // The delete area uses a 100 ms debounce and a listener tied to this entry's CityInfo;
            // if that is null, its taps do nothing.
            binding.deleteLayout.setOnClickListener(new CityItemClickListener(binding.deleteLayout, 100, cityInfo, this));
        }

        // The whole card uses an 800 ms debounce and carries the position as it is at this bind.
        binding.root.setOnClickListener(new DebouncedPositionClickListener(binding.root, 800, this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the inflater apply the parent's layout
        // params while leaving the attaching to the RecyclerView.
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.layout_mange_city_item, parent, false);

        CityCardBinding binding = CityCardBinding.bind(layout);

        return new CityViewHolder(binding);
    }
}
