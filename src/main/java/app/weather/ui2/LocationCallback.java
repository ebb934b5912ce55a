package app.weather.ui2;

import android.location.Location;

import com.telvivo.weather.model.City;

import app.weather.ui.XorCipher;
import app.startup.AnalyticsEventsKt;
import app.weather.CitySearchByLocation;

import j.l.d.x.c;

import m.n_2;
import m.t.b.l_2;
import m.t.b.q_2;
import m.t.c.k_2;

public final class LocationCallback extends k_2 implements l_2<Location, n_2> {
    public final q_2<City, String, String, n_2> handler;

    public LocationCallback(q_2<? super City, ? super String, ? super String, n_2> handler) {
        super(1);
        this.handler = (q_2<City, String, String, n_2>) handler;
    }

    @Override
    public n_2 invoke(Location location) {
        Location location2 = location;
        Double latitude = location2 == null ? null : Double.valueOf(location2.getLatitude());
        Double longitude = location2 == null ? null : Double.valueOf(location2.getLongitude());
        if (latitude != null && longitude != null) {
            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
            String latitudeText = latitude.toString();
            String longitudeText = longitude.toString();
            CitySearchHandler p = new CitySearchHandler(this.handler, latitude, longitude);
            c.E0(c.b(n.a.o0.b), null, null, new CitySearchByLocation(latitudeText, longitudeText, p, null), 3, null);
        } else {
            this.handler.e(null, null, null);
            AnalyticsEventsKt.sendActionEvent(XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, XorCipher.xorDecode(new byte[]{}, new byte[]{}), null, null, null, null, null, 502);
        }
        return n_2.a;
    }
}
