package app.events;

import android.os.Bundle;

import java.util.HashMap;

import app.analytics.BundleRequest;
import app.analytics.BundleSanitizer;
import app.analytics.ExecutorHolder;
import app.analytics.ResponseHandler;
import app.http.HttpHelper;
import app.persist.PersistConfig;

/**
 * Reports analytics events for one tag ("laputa", "OCL", ...). An event the reporting rules let
 * through (BundleSanitizer.shouldReport) has its suffixed keys checked and stripped, and is
 * uploaded on the serial executor as a BundleRequest to the event path, like the stats upload.
 */
public class EventClient {

    private static final HashMap<String, EventClient> clients = new HashMap<>();

    public final String tag;

    public EventClient(String tag) {
        this.tag = tag;
    }

    /** The one client of tag, created on first use. */
    public static EventClient forTag(String tag) {
        synchronized (clients) {
            EventClient client = clients.get(tag);
            if (client == null) {
                client = new EventClient(tag);
                clients.put(tag, client);
            }
            return client;
        }
    }

    public void report(int eventCode, Bundle bundle) {
        Bundle params = bundle == null ? new Bundle() : new Bundle(bundle);
        if (!BundleSanitizer.shouldReport(eventCode, params)) {
            return;
        }
        final Bundle event = new Bundle(params);
        BundleSanitizer.sanitizeBundle(event, params);
        event.putString("tag", tag);
        event.putInt("event_id", eventCode);
        ExecutorHolder.serialExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpHelper.execute(new BundleRequest(PersistConfig.config, event), new ResponseHandler());
            }
        });
    }

    /** Subclasses add timing to the bundle; this client reports it as it is. */
    public void sendWithDuration(int eventCode, Bundle bundle) {
        report(eventCode, bundle);
    }
}
