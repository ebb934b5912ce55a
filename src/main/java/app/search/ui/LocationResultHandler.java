/*
 * Callback that receives a located city, an address string and a location string. It stores the
 * two strings on the activity and sends an action event. If the city is null it shows a failure
 * toast. Otherwise it shows the city in the header and publishes a detached copy to
 * CurrentCityHolder. Only the non-null branch touches the header or the holder.
 */
package app.search.ui;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;
import app.hook.message.CurrentCityHolder;

import com.blankj.utilcode.util.ToastUtils;
import com.evtetor.weather.R;
import com.evtetor.weather.search.SearchActivity;
import com.telvivo.weather.model.City;

import com.blankj.utilcode.util.GsonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class LocationResultHandler extends Lambda implements Function3 {
    public final SearchActivity activity;

    public LocationResultHandler(SearchActivity searchActivity) {
        super(3);
        this.activity = searchActivity;
    }

    @Override
    public Object invoke(Object city, Object cityAddress, Object location) {
        // The second and third arguments must be Strings or null; any other type throws
        // ClassCastException.
        String str = (String) cityAddress;
        String str2 = (String) location;
        SearchActivity searchActivity = activity;
        // These are stored before the null check, so even a failed lookup overwrites the
        // activity's previous address and location.
        searchActivity.cityAddress = str;
        searchActivity.location = str2;
        if (city == null) {
            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
            ToastUtils.showShort(R.string.failed_location);
        } else {
            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
            CityHeaderBinder cityHeaderBinder = activity.cityHeaderBinder;
            // When the header binder does not exist yet, the header is skipped but the copy is
            // still stored.
            if (cityHeaderBinder != null) {
                cityHeaderBinder.bind((City) city);
            }
            // Keep a detached copy of the located city via a JSON round trip.
            Object copy;
            try {
                // This runs after bind, so the copy already carries the setLocation(true) that
                // bind applied to the city.
                copy = GsonUtils.fromJson(GsonUtils.toJson(city), City.class);
            } catch (Exception e) {
                e.printStackTrace();
                copy = null;
            }
            // A failed round trip leaves copy null, so the holder is cleared instead of keeping an
            // older city.
            CurrentCityHolder.currentCity = (City) copy;
        }
        return Unit.INSTANCE;
    }
}
