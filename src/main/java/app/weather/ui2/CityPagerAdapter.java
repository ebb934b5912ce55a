/*
 * Supplies the pages of a ViewPager2 from a list of cities. Each list index gets a TodayFragment
 * whose arguments carry that city serialized to JSON. An empty list still yields one page, an
 * AddCityFragment. Page ids come from each city's key via encodeCityKey, and containsItem
 * recomputes the same ids so the pager can match kept fragments to current pages. Keyless cities
 * all share the id 1000.
 */
package app.weather.ui2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.telvivo.weather.model.City;

import app.listeners.AppGlobals;

import app.weather.ui.XorCipher;

import com.blankj.utilcode.util.GsonUtils;
import kotlin.ResultKt;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.Unit;

public final class CityPagerAdapter extends FragmentStateAdapter {

    /**
     * The caller's list, held by reference; page count, ids and fragments are always computed from
     * its current contents.
     */
    public final ArrayList<City> cities;
    /**
     * Scratch space for encodeCityKey, shared by every call on this adapter and cleared at the
     * start of each one.
     */
    public final StringBuilder digitBuffer;

    public CityPagerAdapter(FragmentActivity activity, ArrayList<City> data) {
        super(activity);
        cities = data;
        digitBuffer = new StringBuilder();
    }

    @Override
    public Fragment createFragment(int position) {
        // Since getItemCount never drops below 1, position 0 with an empty list lands in the else
        // branch.
        if (position < cities.size()) {
            City city = AppGlobals.getOrNull(cities, position);
            Fragment fragment = new TodayFragment();
            Bundle args = new Bundle();
            args.putString(XorCipher.xorDecode(new byte[]{}, new byte[]{}), GsonUtils.getGson().toJson(city));

            fragment.setArguments(args);
            return fragment;
        } else {
            return new AddCityFragment();
        }
    }

    // Builds a numeric id by concatenating the char codes of the key
    public final long encodeCityKey(String s) {
        // Without this reset, the digits of the previous key would be prefixed to this one.
        digitBuffer.setLength(0);
        for (char c : s.toCharArray()) {
            int value = (int) c;
            // For the key "AB", the codes 65 and 66 give "6566", which parses as 6566.
            digitBuffer.append(value);
        }
        // More than 19 digits, or 19 digits above Long.MAX_VALUE, makes parseLong fail. That is
        // rethrown with the key, and getItemId and containsItem catch it.
        try {
            return Long.parseLong(digitBuffer.toString());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(XorCipher.xorDecode(new byte[]{}, new byte[]{}) + s, e);
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        // 1000 is the fixed id of pages without a city key
        if (1000L == itemId) {
            return true;
        }

        // A throw from encodeCityKey inside the loop switches to the superclass check instead of
        // answering false.
        Object isContainsItem = null;
        try {
            isContainsItem = Unit.INSTANCE;

            for (City city : cities) {
                String cityName = city.getKey();
                if (!TextUtils.isEmpty(cityName)) {
                    if (encodeCityKey(cityName) == itemId) {
                        return true;
                    }
                }
            }

        } catch (Throwable th) {
            isContainsItem = ResultKt.createFailure(th);
        }
        if (isContainsItem instanceof Result.Failure) {
            return super.containsItem(itemId);
        }
        return false;
    }

    @Override
    public int getItemCount() {
        final int size = cities.size();
        // An empty list still counts one page, the add-city page.
        return size < 1 ? 1 : size;
    }

    @Override
    public long getItemId(int position) {
        Object itemId = null;
        try {
            City city = AppGlobals.getOrNull(cities, position);
            String cityName = city == null ? null : city.getKey();
            // A null city or an empty key gives the shared id 1000, which containsItem accepts
            // directly.
            boolean stop = TextUtils.isEmpty(cityName);
            long result;
            if (stop) {
                result = 1000L;
            } else {
                result = encodeCityKey(cityName);
            }
            itemId = Unit.INSTANCE;
            return result;

        } catch (Throwable th) {
            // An encoding failure makes this position use the superclass id instead.
            itemId = ResultKt.createFailure(th);
        }
        if (itemId instanceof Result.Failure) {
            return super.getItemId(position);
        }

        return 1000L;
    }
}
