package ads.session2;

import ads.core2.ad.AdCloseListener;
import ads.core2.ad.AdLoadCallback;
import app.weather.ui.XorCipher;

public final class AdSession {
    public final AdEventSink eventSink = new AdRequestCallback();
    public final String unitId;
    public final AdShowAdapter adapter;
    public volatile AdLoadCallback adListener;
    public volatile AdCloseListener sessionListener;

    static {
        XorCipher.xorDecode(new byte[]{}, new byte[]{});
    }

    public AdSession(String unitId) {
        super();
        this.unitId = unitId;
        this.adapter = new AdShowAdapter(this.unitId);
    }

    // Sink handed to loaders and forwarders; it gives them the session whose listeners get the events.
    final class AdRequestCallback implements AdEventSink {
        final AdSession session = AdSession.this;
    }
}
