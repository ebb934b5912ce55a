/*
 * Supplies RecyclerView rows from a WeatherInfo array, giving each position its own view type.
 * onCreateViewHolder inflates the big-card layout for type 0 and the small-card layout for every
 * positive type. It then looks up eleven child views in a fixed order and wraps them in a binding
 * and a holder. The first missing view stops the lookup, and its resource name goes into a
 * NullPointerException. onBindViewHolder casts the holder to WeatherViewHolder and passes it the
 * position, the array entry and the click callback, skipping null entries.
 */
package app.weather.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evtetor.weather.R;
import com.telvivo.weather.model.WeatherInfo;

import app.ui.binding3.LottieWeatherBinding;
import app.ui.binding3.WeatherCardBinding2;
import app.weather.ui.XorCipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WeatherAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Public and non-final, so callers can swap the array, and getItemCount reads its length on
     * each call. Nothing in this class issues a change notification when the array is replaced.
     * Null entries are allowed and are left unbound.
     */
    public WeatherInfo[] cities;
    /**
     * Handed unchanged to every holder's bind; it is typed to take a position and the WeatherInfo
     * at that position.
     */
    public final Function2<Integer, WeatherInfo, Unit> onItemClick;

    public WeatherAdapter(final Context context, final WeatherInfo[] cities, final Function2<? super Integer, ? super WeatherInfo, Unit> onItemClick) {
        super();
        this.context = context;
        this.cities = cities;
        this.onItemClick = (Function2<Integer, WeatherInfo, Unit>)onItemClick;
    }

    @Override
    public int getItemCount() {
        // An empty array gives zero rows; a null array throws NullPointerException here.
        return this.cities.length;
    }

    // The position is the view type: position 0 gets the big card, all others the small one.
    @Override
    public int getItemViewType(final int n) {
        // Because RecyclerView pools holders by view type, a holder is only reused for the same
        // position. For example, position 3 maps to type 3, which onCreateViewHolder treats as a
        // small card.
        return n;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int n) {
        // The cast requires every holder created below to be a WeatherViewHolder; any other holder
        // class throws ClassCastException here.
        final WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
        final WeatherInfo weatherInfo = this.cities[n];
        // A null entry skips bind, so the holder keeps whatever it already shows.
        if (weatherInfo != null) {
            weatherViewHolder.bind(n, weatherInfo, this.onItemClick);
        }
    }

    /**
     * n is the view type, which equals the position; only type 0 takes the big-card branch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // Both arrays feed XorCipher.xorDecode to build the prefix of the missing-view exception
        // message in either branch.
        final byte[] array = {};
        final byte[] array2 = {};
        int n2;
        // Example: the third row has view type 2, so it inflates item_small_city_weather.
        if (n > 0) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // still passed so the root's layout params are resolved against the list.
            final View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_small_city_weather, viewGroup, false);
            // Each lookup runs only if every earlier one found its view; the order is icon,
            // loading animation, add-city, city, country, gap, max, min, time, weather, date.
            final AppCompatImageView appCompatImageView = inflate.findViewById(R.id.iv_weather_icon);
            if (appCompatImageView != null) {
                final LottieAnimationView lottieAnimationView = inflate.findViewById(R.id.lav_loading);
                if (lottieAnimationView != null) {
                    final AppCompatTextView appCompatTextView = inflate.findViewById(R.id.tv_add_city);
                    if (appCompatTextView != null) {
                        final AppCompatTextView appCompatTextView2 = inflate.findViewById(R.id.tv_city_name);
                        if (appCompatTextView2 != null) {
                            final AppCompatTextView appCompatTextView3 = inflate.findViewById(R.id.tv_country);
                            if (appCompatTextView3 != null) {
                                final TextView textView = inflate.findViewById(R.id.tvTemperatureGap);
                                if (textView != null) {
                                    final TextView textView2 = inflate.findViewById(R.id.tvTemperatureMax);
                                    if (textView2 != null) {
                                        final TextView textView3 = inflate.findViewById(R.id.tvTemperatureMin);
                                        if (textView3 != null) {
                                            final AppCompatTextView appCompatTextView4 = inflate.findViewById(R.id.tv_time);
                                            if (appCompatTextView4 != null) {
                                                final AppCompatTextView appCompatTextView5 = inflate.findViewById(R.id.tv_weather);
                                                if (appCompatTextView5 != null) {
                                                    final AppCompatTextView appCompatTextView6 = inflate.findViewById(R.id.ty_date);
                                                    if (appCompatTextView6 != null) {
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // the small layout's root must be one. The arguments
                                                        // follow the order of the lookups above.
                                                        return new WeatherInfoViewHolder(new LottieWeatherBinding((ConstraintLayout)inflate, appCompatImageView, lottieAnimationView, appCompatTextView, appCompatTextView2, appCompatTextView3, textView, textView2, textView3, appCompatTextView4, appCompatTextView5, appCompatTextView6));
                                                    }
                                                    // Each else branch stores the id that just failed,
                                                    // so n2 names the first missing view in lookup
                                                    // order. If tv_city_name and tv_time are both
                                                    // absent, n2 ends as R.id.tv_city_name.
                                                    n2 = R.id.ty_date;
                                                } else {
                                                    n2 = R.id.tv_weather;
                                                }
                                            }
                                            else {
                                                n2 = R.id.tv_time;
                                            }
                                        }
                                        else {
                                            n2 = R.id.tvTemperatureMin;
                                        }
                                    }
                                    else {
                                        n2 = R.id.tvTemperatureMax;
                                    }
                                }
                                else {
                                    n2 = R.id.tvTemperatureGap;
                                }
                            }
                            else {
                                n2 = R.id.tv_country;
                            }
                        }
                        else {
                            n2 = R.id.tv_city_name;
                        }
                    }
                    else {
                        n2 = R.id.tv_add_city;
                    }
                }
                else {
                    n2 = R.id.lav_loading;
                }
            }
            else {
                n2 = R.id.iv_weather_icon;
            }
            // A required view is missing from the layout.
            final StringBuilder sb = new StringBuilder();
            // getResourceName returns the full package:type/entry name, which is appended after
            // the decoded prefix.
            sb.append(inflate.getResources().getResourceName(n2));
            // Thrown while the holder is being created, so a layout missing any of the eleven
            // views fails as soon as a row of that kind is first built, not at bind time.
            throw new NullPointerException(XorCipher.xorDecode(array, array2).concat(sb.toString()));
        }
        // Reached only for view type 0. The same eleven ids are looked up here, so both layouts
        // must define all of them.
        final View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.item_big_city_weather, viewGroup, false);
        final AppCompatImageView appCompatImageView2 = inflate2.findViewById(R.id.iv_weather_icon);
        int id;
        if (appCompatImageView2 != null) {
            final LottieAnimationView lottieAnimationView2 = inflate2.findViewById(R.id.lav_loading);
            if (lottieAnimationView2 != null) {
                final AppCompatTextView appCompatTextView7 = inflate2.findViewById(R.id.tv_add_city);
                if (appCompatTextView7 != null) {
                    final AppCompatTextView appCompatTextView8 = inflate2.findViewById(R.id.tv_city_name);
                    if (appCompatTextView8 != null) {
                        final AppCompatTextView appCompatTextView9 = inflate2.findViewById(R.id.tv_country);
                        if (appCompatTextView9 != null) {
                            final TextView textView4 = inflate2.findViewById(R.id.tvTemperatureGap);
                            if (textView4 != null) {
                                final TextView textView5 = inflate2.findViewById(R.id.tvTemperatureMax);
                                if (textView5 != null) {
                                    final TextView textView6 = inflate2.findViewById(R.id.tvTemperatureMin);
                                    if (textView6 != null) {
                                        final AppCompatTextView appCompatTextView10 = inflate2.findViewById(R.id.tv_time);
                                        if (appCompatTextView10 != null) {
                                            final AppCompatTextView appCompatTextView11 = inflate2.findViewById(R.id.tv_weather);
                                            if (appCompatTextView11 != null) {
                                                final AppCompatTextView dateTextView = inflate2.findViewById(R.id.ty_date);
                                                if (dateTextView != null) {
                                                    // The arguments are the same as for the small card,
                                                    // but they are wrapped in a different binding class
                                                    // and a different holder type.
                                                    final WeatherCardBinding2 weatherCardBinding3 = new WeatherCardBinding2((ConstraintLayout)inflate2, appCompatImageView2, lottieAnimationView2, appCompatTextView7, appCompatTextView8, appCompatTextView9, textView4, textView5, textView6, appCompatTextView10, appCompatTextView11, dateTextView);
                                                    return new WeatherInfoBinder(weatherCardBinding3);
                                                }
                                                // id records the first missing view in lookup order,
                                                // just as n2 does in the small-card branch.
                                                id = R.id.ty_date;
                                            }
                                            else {
                                                id = R.id.tv_weather;
                                            }
                                        }
                                        else {
                                            id = R.id.tv_time;
                                        }
                                    }
                                    else {
                                        id = R.id.tvTemperatureMin;
                                    }
                                }
                                else {
                                    id = R.id.tvTemperatureMax;
                                }
                            }
                            else {
                                id = R.id.tvTemperatureGap;
                            }
                        }
                        else {
                            id = R.id.tv_country;
                        }
                    }
                    else {
                        id = R.id.tv_city_name;
                    }
                }
                else {
                    id = R.id.tv_add_city;
                }
            }
            else {
                id = R.id.lav_loading;
            }
        }
        else {
            id = R.id.iv_weather_icon;
        }
        // A required view is missing from the layout.
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(inflate2.getResources().getResourceName(id));
        // The small-card branch fails the same way, with the same message prefix and the name of
        // the missing view.
        throw new NullPointerException(XorCipher.xorDecode(array, array2).concat(sb2.toString()));
    }
}
