/*
 * Handles the default weather result. It stores the result's city key on the fragment, puts the
 * weather into card slot 0 and redraws it, then reports the outcome with the elapsed time. A null
 * result still clears the stored key and sends the event, but leaves the card list untouched.
 */
package app.weather.ui2;

import com.telvivo.weather.model.City;
import com.telvivo.weather.model.WeatherInfo;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ForecastLoadedCallback extends Lambda<Unit> implements Function1<WeatherInfo, Unit> {
    public final AddCityFragment fragment;
    public final Ref.LongRef startTime;

    public ForecastLoadedCallback(AddCityFragment fragment, Ref.LongRef startTime) {
        super(1);
        this.fragment = fragment;
        this.startTime = startTime;
    }

    @Override
    public Unit invoke(WeatherInfo info) {
        String key;
        WeatherInfo info2 = info;
        AddCityFragment target = this.fragment;
        City locationInfo = info2 == null ? null : info2.getLocationInfo();
        // The key becomes null when the result, its city or the city's key is missing, so a failed
        // result overwrites any earlier key.
        if (locationInfo == null || (key = locationInfo.getKey()) == null) {
            key = null;
        }
        target.savedKey = key;
        if (info2 != null) {
            AddCityFragment owner = this.fragment;
            WeatherCardBinder controller = owner.listController;
            if (controller != null) {
                WeatherInfo[] items = controller.items;
                if (items != null) {
                    items[0] = info2;
                }
            }
            WeatherCardBinder controller2 = owner.listController;
            if (controller2 != null) {
                controller2.refreshItem(0);
            }
        }
        // The job resets the shared start time before it sends the hot-city requests. A default
        // result that arrives after that reset is timed from the reset.
        AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, info2 == null ? XorCipher.xorDecode(new byte[]{}, new byte[]{}) : XorCipher.xorDecode(new byte[]{}, new byte[]{}), this.fragment.emptyStrings[0], (int) (System.currentTimeMillis() - this.startTime.element), null, null, null, 454);
        return Unit.INSTANCE;
    }
}
