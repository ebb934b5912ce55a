/*
 * Turns an o_2 object plus caller-supplied values into JSON payloads and passes each one, with a
 * timestamp, tag and label, to the a_2.a builder chain. Most overloads wrap their inputs under
 * looked-up keys, often as stringified nested objects, and then funnel into b(long, Context, o_2,
 * String, String, JSONObject). That method queues a task that adds two o_2 fields and runs the
 * builder. The seven-argument a(long, o_2, ...) overload instead calls the builder without
 * queuing. Queued work goes through a(g_2), which posts, runs inline or hands off to y.b depending
 * on y.e() and y.f(), and the nested class a builds similar payloads from numeric measurements.
 */
package com.bytedance.sdk.openadsdk.c;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.WorkerThread;

import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bytedance.JProtect;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.g.b.c;
import com.bytedance.sdk.openadsdk.core.q_2;
import com.bytedance.sdk.openadsdk.o.aa;
import com.bytedance.sdk.openadsdk.o.y;
import com.bytedance.sdk.openadsdk.o.z;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {

    // Loading the class by name forces its static initialization.
    @WorkerThread
    public static void a() {
        try {
            // Uses the class's own name, so the lookup is expected to succeed; the exception is
            // ignored only because the checked signature requires handling it.
            Class.forName(c_2.class.getName());
        } catch (ClassNotFoundException ignore) {
        }
    }

    @JProtect
    @Keep
    public static void a(final long timestamp, final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final String label) {
        // A null o_2 makes the call a no-op before any task is queued, so nothing is scheduled for
        // it.
        if (ad == null) {
            return;
        }
        // The payload is built inside the queued task rather than on the caller's thread, while
        // the timestamp passed in is kept unchanged.
        a(new com.bytedance.sdk.component.g.g_2(((c.a) null).c$a1682427940925dc("")) {
            @Override
            public void run() {
                JSONObject paramsJson = new JSONObject();
                try {
                    // org.json putOpt skips a null value, so an o_2 field that returns null simply
                    // leaves its key out of paramsJson.
                    paramsJson.putOpt(z.z1682427940983dc(""), ad.af());
                    paramsJson.putOpt(z.z1682427940983dc(""), ad.J());
                } catch (JSONException ignored) {
                }
                // The builder receives the caller's tag and label, two o_2 values, the payload and
                // a null listener; a JSONException above still lets this run with whatever was
                // already stored.
                new a_2.a(timestamp).b(tag).c(label).f(ad.ab()).a(ad.ac()).a(paramsJson).h(ad.bf())
                        .a((com.bytedance.sdk.openadsdk.c.b.a) null);
            }
        });
    }

    public static void a(final long timestamp, final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final String label, final JSONObject paramsJson) {
        // Thin alias kept so callers can use the a(...) name; all queuing and enrichment happen in
        // b.
        b(timestamp, ctx, ad, tag, label, paramsJson);
    }

    /**
     * Unlike b, this overload builds the event immediately on the current thread and forwards the
     * caller's listener instead of null; ad.af() goes to the builder's e(...) slot here rather
     * than into the JSON payload.
     */
    public static void a(final long timestamp, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final String label, JSONObject paramsJson, g_2 eventCallback, com.bytedance.sdk.openadsdk.c.b.a onEventCreateListener) {
        if (ad == null) {
            return;
        }
        new a_2.a(timestamp).f(ad.ab()).h(ad.bf()).e(ad.af()).a(ad.ac()).b(tag).c(label).a(paramsJson).a(onEventCreateListener);
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad) {
        if (ad == null) {
            return;
        }
        // Supplies a fixed looked-up tag and defers to the three-argument overload, which repeats
        // the null check.
        a(ctx, ad, ((c.a) null).c$a1682427940925dc(""));
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag) {
        if (ad == null) {
            return;
        }
        // The payload nests a two-field state object (one looked-up string value and the number 0)
        // under a single key; a failure while filling it leaves cts empty but the call still
        // proceeds.
        JSONObject cts = new JSONObject();
        try {
            JSONObject stateObj = new JSONObject();
            stateObj.putOpt(((c.a) null).c$a1682427940925dc(""), ((c.a) null).c$a1682427940925dc(""));
            stateObj.putOpt(((c.a) null).c$a1682427940925dc(""), 0);
            cts.putOpt(((c.a) null).c$a1682427940925dc(""), stateObj);
        } catch (Exception e) {
        }
        // Goes through c(...), which replaces a null payload with an empty object before handing
        // off to b.
        c(ctx, ad, tag, ((c.a) null).c$a1682427940925dc(""), cts);
    }

    /**
     * There is no null check on ad here; b performs it, so a null o_2 still builds the JSON
     * locally and is then dropped there.
     */
    public static void a(final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final int status, final long duration) {
        JSONObject extraObj = new JSONObject();
        try {
            JSONObject ctsObj = new JSONObject();
            ctsObj.put(com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc(""), status);
            ctsObj.put(com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc(""), duration);
            extraObj.put(com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc(""), ctsObj);
        } catch (Throwable throwable) {
            com.bytedance.sdk.component.utils.l_2.d(throwable.toString());
        }
        // The event time is taken here on the caller's thread, not when the queued task later
        // runs.
        b(System.currentTimeMillis(), ctx, ad, tag, com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc(""), extraObj);
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, long duration) {
        if (ad == null) {
            return;
        }
        JSONObject ctsObj = new JSONObject();
        try {
            JSONObject stateObj = new JSONObject();
            stateObj.putOpt(((c.a) null).c$a1682427940925dc(""), ((c.a) null).c$a1682427940925dc(""));
            stateObj.putOpt(((c.a) null).c$a1682427940925dc(""), 0);
            // ad.k() is put with putOpt, so a null return omits that field from the state object.
            stateObj.putOpt(((c.a) null).c$a1682427940925dc(""), ad.k());
            ctsObj.putOpt(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), stateObj);
            // Caps the reported duration at 600000; for example 750000 is sent as 600000, while
            // 42000 passes through unchanged. Negative values are not clamped.
            ctsObj.put(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), Math.min(duration, 600000L));
        } catch (Exception e) {
        }
        // Routed through c(...) so the shared queue in b handles the actual building.
        c(ctx, ad, tag, com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), ctsObj);
    }

    public static void a(final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final long positionTime, final boolean flag) {
        // The null check on ad sits inside the task, so a null o_2 still costs one queued task
        // that then returns immediately.
        a(new com.bytedance.sdk.component.g.g_2(z.z1682427940983dc("")) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }

                final JSONObject extraObject = new JSONObject();
                final JSONObject videoObject = new JSONObject();
                try {
                    // flag is encoded as 1 for true and 2 for false, never 0.
                    extraObject.put(com.bytedance.sdk.openadsdk.core.g.b.c.c1682427940947dc(""), flag ? 1 : 2);
                    // The inner object is stored as its string form, so the payload holds a JSON
                    // text value rather than a nested object.
                    videoObject.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), extraObject.toString());
                    videoObject.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), positionTime);
                } catch (Throwable e) {
                    com.bytedance.sdk.component.utils.l_2.d(e.toString());
                }
                // Re-enters the public six-argument a(...), which calls b and therefore goes
                // through the dispatcher a second time.
                c_2.a(System.currentTimeMillis(), ctx, ad, tag, com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), videoObject);
            }
        });
    }

    @JProtect
    @Keep
    public static void a(final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, z mr) {
        if (ad == null) {
            return;
        }

        // Both values are read on the caller's thread before queuing; mr is dereferenced here, so
        // it must not be null, and later changes to mr are not seen by the task.
        final long timestamp = System.currentTimeMillis();
        final long duration = mr.c();
        a(new com.bytedance.sdk.component.g.g_2(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc("")) {
            @Override
            public void run() {
                // Two gates run inside the task: a null Context or a false n_2.d().S() drops the
                // event without building anything.
                if (ctx == null) {
                    return;
                }
                if (!com.bytedance.sdk.openadsdk.core.n_2.d().S()) {
                    return;
                }
                final JSONObject ctsObj = new JSONObject();
                try {
                    // Any failure is printed and ignored, leaving ctsObj empty but still reported.
                    ctsObj.put(((c.a) null).c$a1682427940925dc(""), duration);
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }
                // Picks the event label that belongs to the tag.
                String label = "";
                // The hash code selects a candidate branch and equals confirms it, so a tag whose
                // hash matches but whose text differs leaves label as the empty string. tag must
                // be non-null or hashCode throws inside the task.
                switch (tag.hashCode()) {
                    case -1695837674:
                        if (tag.equals(((c.a) null).c$a1682427940925dc(""))) {
                            label = ((c.a) null).c$a1682427940925dc("");
                        }
                        break;
                    case -1364000502:
                        if (tag.equals(((c.a) null).c$a1682427940925dc(""))) {
                            label = ((c.a) null).c$a1682427940925dc("");
                        }
                        break;
                    case -764631662:
                        if (tag.equals(((c.a) null).c$a1682427940925dc(""))) {
                            label = ((c.a) null).c$a1682427940925dc("");
                        }
                        break;
                    case -712491894:
                        if (tag.equals(((c.a) null).c$a1682427940925dc(""))) {
                            label = ((c.a) null).c$a1682427940925dc("");
                        }
                        break;
                    case 1844104722:
                        if (tag.equals(((c.a) null).c$a1682427940925dc(""))) {
                            label = ((c.a) null).c$a1682427940925dc("");
                        }
                        break;
                    default:
                        break;
                }
                // An unmatched tag is still reported, with the empty label.
                c_2.a(timestamp, ctx, ad, tag, label, ctsObj);
            }
        });
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label) {
        if (ad == null) {
            return;
        }
        // Convenience form that stamps the current time and uses the payload-less five-argument
        // overload.
        a(System.currentTimeMillis(), ctx, ad, tag, label);
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, long leftTime, int rewardFrom, Map<String, Object> map, g_2 eventCallback) {
        if (ad == null) {
            return;
        }
        final JSONObject jsonOb = new JSONObject();
        final JSONObject ctsOb = new JSONObject();
        try {
            // Both numbers go into jsonOb directly; the map entries go into a separate object that
            // is later stored as a string.
            jsonOb.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), leftTime);
            jsonOb.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), rewardFrom);
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // org.json's put removes the key when the value is null, and a non-finite
                    // Double throws; that throwable is caught below and skips all remaining steps,
                    // including the string copy at the end.
                    ctsOb.put(entry.getKey(), entry.getValue());
                }
            }
            // Only for the two looked-up labels does the callback see ctsOb, and it runs before
            // ctsOb is stringified, so anything the callback adds to it ends up in the reported
            // string.
            if (com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc("").equals(label)
                    || com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc("").equals(label)) {
                if (eventCallback != null) {
                    eventCallback.a(ctsOb);
                }
            }
            // The map data travels as a JSON string under one key, not as a nested object.
            jsonOb.put(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), ctsOb.toString());
        } catch (Throwable ignored) {
        }

        // jsonOb is sent even if the try block failed partway, carrying whatever was stored before
        // the failure.
        b(System.currentTimeMillis(), ctx, ad, tag, label, jsonOb);
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, long timestamp, JSONObject paramsJson) {
        if (ad == null) {
            return;
        }
        // Unlike most overloads this one also drops the event when ctx or paramsJson is null.
        if (ctx == null || paramsJson == null) {
            return;
        }
        JSONObject adRawEvent = new JSONObject();
        try {
            // The caller's timestamp is stored inside the payload, while the event itself is
            // stamped with the current time below.
            adRawEvent.put(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), timestamp);
            adRawEvent.put(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), paramsJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, adRawEvent);
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        JSONObject rtsOb = new JSONObject();
        JSONObject evtOb = new JSONObject();
        // Same copy pattern as the map overloads: entries are flattened into rtsOb, then stored as
        // one string; a null map yields the string form of an empty object.
        try {
            if (eventParam != null) {
                for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                    rtsOb.put(entry.getKey(), entry.getValue());
                }
            }
            evtOb.put(AdSlot.AdSlot1682427940977dc(""), rtsOb.toString());
        } catch (Throwable throwable) {
            com.bytedance.sdk.component.utils.l_2.d(throwable.toString());
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, evtOb);
    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, JSONObject extraObj) {
        if (ad == null) {
            return;
        }
        // With an extra object the payload wraps its string form; without one the plain event is
        // sent with no payload at all.
        if (extraObj != null) {
            JSONObject ctsObj = new JSONObject();
            try {
                ctsObj.put(com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc(""), extraObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b(System.currentTimeMillis(), ctx, ad, tag, label, ctsObj);
        } else {
            a(System.currentTimeMillis(), ctx, ad, tag, label);
        }
        // This check runs on the caller's thread right after queuing, so q_2.c(ad) can run before
        // the queued event is built.
        if (com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc("").equals(label)) {
            q_2.c(ad);
        }

    }

    public static void a(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, JSONObject extraObj, long duration) {
        if (ad == null) {
            return;
        }
        // Requires both a Context and an extra object; otherwise nothing is queued.
        if (ctx == null || extraObj == null) {
            return;
        }
        JSONObject cstOb = new JSONObject();
        try {
            // extraObj is stored as a string next to the raw duration number.
            cstOb.put(z.z1682427940983dc(""), extraObj.toString());
            cstOb.put(z.z1682427940983dc(""), duration);
        } catch (Throwable ignored) {
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, cstOb);
    }

    @JProtect
    @Keep
    public static void a(final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final Map<String, Object> extras, final Double aLong) {
        if (ad == null) {
            return;
        }
        // Captured before queuing so the reported event time reflects this call, not when the task
        // executes.
        final long stamp = System.currentTimeMillis();
        a(new com.bytedance.sdk.component.g.g_2(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc("")) {
            @Override
            public void run() {
                JSONObject cts = null;
                try {
                    // q_2.b(ad) runs first inside the task, before any payload is assembled.
                    q_2.b(ad);
                    cts = new JSONObject();
                    final JSONObject extraObj = new JSONObject();
                    if (extras != null) {
                        for (Map.Entry<String, Object> entry : extras.entrySet()) {
                            // Caller extras are copied first, so the two o_2 values put next
                            // overwrite any extra that uses the same key.
                            extraObj.put(entry.getKey(), entry.getValue());
                        }
                    }
                    extraObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad.k());
                    extraObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad.j());
                    cts.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), extraObj.toString());
                    cts.putOpt(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad.af());
                    // Whole seconds since now minus ad.bd(); for instance 1000 minus 1200 gives
                    // -200, which is reported as 0 on the next line.
                    final float timeDifferenceInSeconds = Double.valueOf((System.currentTimeMillis() / 1000L) - ad.bd()).floatValue();
                    cts.putOpt(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), (timeDifferenceInSeconds > 0 ? timeDifferenceInSeconds : 0));
                    cts.putOpt(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad.J());
                    String preEcpm = ad.w();
                    int price = 0;
                    // The same emptiness test appears twice; a null or empty string skips the
                    // price field entirely.
                    if (!TextUtils.isEmpty(preEcpm) && !TextUtils.isEmpty(preEcpm)) {
                        try {
                            // Scales the parsed number by 100000 and rounds, so "0.25" becomes
                            // 25000 and "1.5" becomes 150000; an unparsable string falls to the
                            // catch, which records 0.
                            price = Math.round(Float.parseFloat(preEcpm) * 100000);
                            cts.put(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""), price);
                        } catch (Throwable ignored) {
                            cts.put(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""), 0);
                            ignored.printStackTrace();
                        }
                    }

                    if (ad.am() != null) {
                        try {
                            // The type value is read through toString and parsed as an int;
                            // anything unparsable ends up in the silent catch below, with fields
                            // already in cts kept.
                            Object biddingType = ad.am().get(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""));
                            if (biddingType != null && Integer.parseInt(biddingType.toString()) == 2) {
                                if (aLong != null) {
                                    // For type 2 a supplied aLong wins: 1.5 becomes
                                    // Math.round(150000.0), that is 150000. Without it the value
                                    // is read from the same map and scaled the same way.
                                    cts.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), Math.round(aLong * 100000L));
                                } else {
                                    Object price2 = ad.am().get(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""));
                                    if (price2 != null) {
                                        cts.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), Math.round(Double.parseDouble(price2.toString()) * 100000L));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {

                        }
                    }
                    // Only the JSONException handler follows, so a JSONException earlier in the
                    // block skips k_2.a while still letting the event be built; any other runtime
                    // exception leaves run entirely.
                    k_2.a(ad, tag);
                } catch (JSONException ignored) {
                }
                // The label here is fixed rather than supplied by the caller, and the payload is
                // whatever cts held when the try block ended.
                new a_2.a(stamp).b(tag).c(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc("")).f(ad.ab()).a(ad.ac()).a(cts).h(ad.bf())
                        .a((com.bytedance.sdk.openadsdk.c.b.a) null);
                // The follow-up step runs only when ad.aF() is false; ad.bg() then chooses between
                // the c.a call with ad.V() and this class's a(o_2), which itself needs a non-empty
                // i_2 value.
                boolean watched = ad.aF();
                if (!watched) {
                    if (ad.bg()) {
                        com.bytedance.sdk.openadsdk.core.g.b.c.a(ad.V(),
                                new c.b_2(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad));
                    } else {
                        c_2.a(ad);
                    }
                }
                // Runs on every completed pass of the task, whichever branch was taken above.
                com.bytedance.sdk.openadsdk.core.e.c.c();
            }
        });
    }

    public static void a(final Context ctx, String adId, long timestamp) {
        // Pure pass-through to core.d.c with no queuing or null checks here.
        com.bytedance.sdk.openadsdk.core.d.c.a(ctx, adId, timestamp);
    }

    @JProtect
    @Keep
    public static void a(final Context ctx, final String label, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final com.bytedance.sdk.openadsdk.core.model.h_2 extras, final String tag, final boolean isCache, final Map<String, Object> expandParams, final int dualSkipCloseState) {
        // The timestamp is taken before queuing, but the null check on ad runs only inside the
        // task.
        final long timeStamp = System.currentTimeMillis();
        a(new com.bytedance.sdk.component.g.g_2(z.z1682427940983dc("")) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                if (ctx == null) {
                    com.bytedance.sdk.openadsdk.core.n_2.a();
                }

                JSONObject countDownJS = new JSONObject();
                try {
                    if (extras != null) {
                        // When extras is null this whole nested object is skipped, but the three
                        // o_2 values below are still added.
                        JSONObject paramsJson = extras.a();
                        paramsJson.put(z.z1682427940983dc(""), isCache);
                        // Only 1 or 2 are recorded; 0, 3 or any other value leaves the key out.
                        if (dualSkipCloseState >= 1 && dualSkipCloseState <= 2) {
                            paramsJson.put(z.z1682427940983dc(""), dualSkipCloseState);
                        }
                        if (expandParams != null) {
                            for (Map.Entry<String, Object> entry : expandParams.entrySet()) {
                                // Expand params are written after the cache flag and skip state,
                                // so a same-named entry overrides them, while ad.k() is written
                                // afterwards and overrides any same-named entry.
                                paramsJson.put(entry.getKey(), entry.getValue());
                            }
                        }
                        paramsJson.put(z.z1682427940983dc(""), ad.k());
                        countDownJS.put(z.z1682427940983dc(""), paramsJson.toString());
                    }
                    countDownJS.putOpt(z.z1682427940983dc(""), ad.af());
                    // Same clamped elapsed-seconds calculation as elsewhere: a negative difference
                    // is reported as 0.
                    final float timeDifferenceInSeconds = Double.valueOf((System.currentTimeMillis() / 1000L) - ad.bd()).floatValue();
                    countDownJS.putOpt(z.z1682427940983dc(""), (timeDifferenceInSeconds > 0 ? timeDifferenceInSeconds : 0));
                    countDownJS.putOpt(z.z1682427940983dc(""), ad.J());
                } catch (JSONException e) {
                }

                // The builder runs even if a JSONException cut the payload short.
                new a_2.a(timeStamp).b(tag).c(label).f(ad.ab()).a(ad.ac()).a(countDownJS).h(ad.bf())
                        .a((com.bytedance.sdk.openadsdk.c.b.a) null);

                // Requires a non-empty value from i_2.a for the current context plus a matching
                // label; this path uses ad.W() where a(o_2) uses ad.V().
                if (!TextUtils.isEmpty((com.bytedance.sdk.openadsdk.core.i_2.a(com.bytedance.sdk.openadsdk.core.n_2.a()))) && z.z1682427940983dc("").equals(label)) {
                    com.bytedance.sdk.openadsdk.c.a.c.a(com.bytedance.sdk.openadsdk.n.a_2.a(ad.W(), true));
                }
                if (z.z1682427940983dc("").equals(label)) {
                    q_2.c(ad);
                }
            }
        });
    }

    /**
     * A null action is ignored. Otherwise y.e() true means a Runnable is posted through h_2.a()
     * that later hands the action to y.b with 10; y.f() true runs it inline on the current thread;
     * otherwise it goes straight to y.b with 10.
     */
    public static void a(final com.bytedance.sdk.component.g.g_2 action) {
        if (action == null) {
            return;
        }
        if (y.e()) {
            com.bytedance.sdk.component.utils.h_2.a().post(new Runnable() {
                @Override
                public void run() {
                    y.b(action, 10);
                }
            });
        } else if (y.f()) {
            action.run();
        } else {
            y.b(action, 10);
        }
    }

    public static void a(AdSlot slot) {
        String codeId = "";
        if (slot != null) {
            // A slot carrying a non-empty bid adm is skipped entirely; a null slot still proceeds
            // with an empty code id.
            if (!TextUtils.isEmpty(slot.getBidAdm())) {
                return;
            }
            codeId = slot.getCodeId();
        }
        a(codeId);
    }

    public static void a(com.bytedance.sdk.openadsdk.core.model.o_2 ad) {
        // ad must be non-null here, since ad.V() is read once the i_2 value is non-empty.
        if (!TextUtils.isEmpty(com.bytedance.sdk.openadsdk.core.i_2.a(
                com.bytedance.sdk.openadsdk.core.n_2.a()))) {
            com.bytedance.sdk.openadsdk.c.a.c.a(com.bytedance.sdk.openadsdk.n.a_2.a(ad.V(), true));
        }
    }

    public static void a(com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag) {
        if (ad == null) {
            return;
        }
        JSONObject ctsOb = new JSONObject();
        JSONObject mopOb = new JSONObject();
        try {
            // The current time in milliseconds is nested in an inner object that is stored as a
            // string.
            mopOb.put(((c.a) null).c$a1682427940925dc(""), System.currentTimeMillis());
            ctsOb.put(((c.a) null).c$a1682427940925dc(""), mopOb.toString());
        } catch (Exception e) {
        }
        // Uses the Context from n_2.a() instead of one supplied by the caller.
        b(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, ((c.a) null).c$a1682427940925dc(""), ctsOb);
    }

    public static void a(final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final long duration) {
        if (ad == null) {
            return;
        }
        a(new com.bytedance.sdk.component.g.g_2(AdSlot.AdSlot1682427940977dc("")) {
            @Override
            public void run() {
                JSONObject ctsObj = new JSONObject();
                JSONObject cstObj = new JSONObject();
                try {
                    ctsObj.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), duration);
                    // The payload is built even when the range check below then discards it.
                    cstObj.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), ctsObj.toString());
                } catch (Throwable throwable) {
                }
                // Only durations strictly between 0 and 200000 are reported; 0, negative values
                // and, for example, 250000 are dropped silently.
                if (duration > 0 && duration < 200000) {
                    c_2.a(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), cstObj);
                }
            }
        });
    }

    public static void a(final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final long validTime, long expirationTimestamp) {
        if (ad == null) {
            return;
        }
        // A final local copy lets the anonymous task capture the non-final parameter.
        final long secondTime = expirationTimestamp;
        a(new com.bytedance.sdk.component.g.g_2(AdSlot.AdSlot1682427940977dc("")) {
            @Override
            public void run() {
                JSONObject ctsObj = new JSONObject();
                JSONObject eveObj = new JSONObject();
                try {
                    ctsObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), validTime);
                    ctsObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), secondTime);

                    // Both numbers travel inside one stringified object under a single key.
                    eveObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ctsObj.toString());
                } catch (Throwable throwable) {
                }

                c_2.a(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), eveObj);
            }
        });
    }

    public static void a(com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        // -1 is the sentinel that tells the next overload to omit the duration field.
        a(ad, tag, -1L, eventParam);
    }

    public static void a(final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final long duration, final Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        final long timeStamp = System.currentTimeMillis();
        a(new com.bytedance.sdk.component.g.g_2(com.bytedance.sdk.openadsdk.core.settings.n_2.n1682427940957dc("")) {
            @Override
            public void run() {
                JSONObject extraObj = new JSONObject();
                try {
                    // Any value other than -1 is recorded, including 0 and other negatives.
                    if (duration != -1) {
                        extraObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), duration);
                    }
                    JSONObject tagObj = new JSONObject();
                    if (eventParam != null) {
                        for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                            tagObj.put(entry.getKey(), entry.getValue());
                        }
                    }
                    extraObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), tagObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Calls the direct-builder overload with a looked-up string in the tag position
                // and the caller's tag in the label position, and with no callback or listener.
                c_2.a(timeStamp, ad, com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""),
                        tag, extraObj, null, null);
            }
        });
    }

    public static void a(com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String value) {
        if (ad == null) {
            return;
        }
        JSONObject extraObj = new JSONObject();
        JSONObject valueObj = new JSONObject();
        try {
            // putOpt drops a null value, leaving valueObj empty in that case while still nesting
            // it.
            valueObj.putOpt(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), value);
            extraObj.putOpt(com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), valueObj);
        } catch (JSONException e) {
        }
        b(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag,
                com.bytedance.sdk.openadsdk.core.f.a.a1682427940954dc(""), extraObj);
    }

    @JProtect
    @Keep
    public static void a(final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String subTag, final String tag, final String label, final long value, final long extValue, final JSONObject extraObj) {
        if (ad == null) {
            return;
        }
        // Timestamp fixed at call time; extraObj is the caller's own object and is modified in
        // place inside the task.
        final long timestamp = System.currentTimeMillis();
        a(new com.bytedance.sdk.component.g.g_2(z.z1682427940983dc("")) {
            @Override
            public void run() {
                if (extraObj != null) {
                    JSONObject innerObj = new JSONObject();
                    try {
                        // An existing string field is parsed into innerObj; malformed JSON throws,
                        // which skips every remaining enrichment step but still lets the event be
                        // built.
                        String innerJson = extraObj.optString(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""), null);
                        if (innerJson != null) {
                            innerObj = new JSONObject(innerJson);
                        }
                        // Unless the label matches, a value derived from f_2.d for the current
                        // context is added to the inner object.
                        if (!com.bytedance.sdk.openadsdk.o.a.a1682427940952dc("").equals(label)) {
                            innerObj.put(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""),
                                    com.bytedance.sdk.openadsdk.o.f_2.d(com.bytedance.sdk.openadsdk.core.n_2.a()).toString());
                        }
                        // The enriched inner object replaces the original string field, and the
                        // tag is copied into the payload as well.
                        extraObj.put(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""), innerObj.toString());
                        extraObj.put(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""), tag);
                        if (com.bytedance.sdk.openadsdk.o.a.a1682427940952dc("").equals(label)) {
                            q_2.c(ad);
                            // For the matching label, seconds are counted from the time parsed out
                            // of this field by o_2.t; a negative difference becomes 0.
                            String timeText = extraObj.optString(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""));
                            final float timeDifferenceInSeconds = Double.valueOf((System.currentTimeMillis() / 1000L)
                                    - com.bytedance.sdk.openadsdk.core.model.o_2.t(timeText)).floatValue();
                            extraObj.putOpt(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""),
                                    (timeDifferenceInSeconds > 0 ? timeDifferenceInSeconds : 0));
                            if (!TextUtils.isEmpty(com.bytedance.sdk.openadsdk.core.i_2.a(com.bytedance.sdk.openadsdk.core.n_2.a()))
                                    && ad != null) {
                                com.bytedance.sdk.openadsdk.c.a.c.a(com.bytedance.sdk.openadsdk.n.a_2.a(ad.W(), true));
                            }
                        }
                    } catch (JSONException ignored) {
                    }
                }
                // value and extValue are sent as decimal strings through f and g, where other
                // paths pass o_2 values, and subTag fills the d slot.
                new a_2.a(timestamp).d(subTag).b(tag).c(label).f(String.valueOf(value)).g(String.valueOf(extValue))
                        .a(ad.ac()).a(extraObj).h(ad.bf()).a((com.bytedance.sdk.openadsdk.c.b.a) null);
                // Writes a log line only when l_2.d() reports true.
                if (com.bytedance.sdk.component.utils.l_2.d()) {
                    com.bytedance.sdk.component.utils.l_2.c(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""),
                            com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""));
                }
            }
        });
    }

    public static void a(final String codeId) {
        final long timeStamp = System.currentTimeMillis();
        a(new com.bytedance.sdk.component.g.g_2(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc("")) {
            @Override
            public void run() {
                try {
                    JSONObject extraObj = new JSONObject();
                    JSONObject optionObj = new JSONObject();
                    optionObj.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), codeId);
                    extraObj.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), optionObj.toString());
                    // Elapsed time since the stored l_2.c() value; anything over 600000 or below 0
                    // (for example 700000) triggers l_2.d() and nothing is reported.
                    final long codeTime = System.currentTimeMillis() - com.bytedance.sdk.openadsdk.o.l_2.c();
                    if (codeTime > 600000 || codeTime < 0) {
                        com.bytedance.sdk.openadsdk.o.l_2.d();
                        return;
                    }
                    extraObj.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), codeTime);
                    // The stored text is parsed and turned into an o_2 by b_2.a; a null result
                    // ends the task, and parse errors are swallowed by the outer catch.
                    JSONObject adObj = new JSONObject(com.bytedance.sdk.openadsdk.o.l_2.a());
                    com.bytedance.sdk.openadsdk.core.model.o_2 ad = com.bytedance.sdk.openadsdk.core.b_2.a(adObj);
                    if (ad == null) {
                        return;
                    }
                    // The stored l_2.b() value becomes the tag, paired with a looked-up label and
                    // no callback or listener.
                    c_2.a(timeStamp, ad, com.bytedance.sdk.openadsdk.o.l_2.b(),
                            com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), extraObj, null, null);

                } catch (Throwable throwable) {
                }
            }
        });
    }

    @JProtect
    @Keep
    public static void a(final String tag, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String label, final g_2 eventCallback) {
        if (ad == null) {
            return;
        }
        // Nothing is queued unless a callback exists and its a() returns true.
        if (eventCallback == null || !eventCallback.a()) {
            return;
        }
        final long timestamp = System.currentTimeMillis();
        a(new com.bytedance.sdk.component.g.g_2(AdSlot.AdSlot1682427940977dc("")) {
            @Override
            public void run() {
                JSONObject callbackOb = new JSONObject();
                try {
                    callbackOb.put(AdSlot.AdSlot1682427940977dc(""), tag);
                    if (eventCallback != null && eventCallback.b() != null) {
                        callbackOb.put(AdSlot.AdSlot1682427940977dc(""), eventCallback.b().toString());
                    }
                } catch (Throwable ignore) {
                }
                // The caller's label is passed in the tag position while the caller's tag travels
                // inside the payload.
                c_2.a(timestamp, com.bytedance.sdk.openadsdk.core.n_2.a(), ad, label, AdSlot.AdSlot1682427940977dc(""), callbackOb);
            }
        });
    }

    public static void b() {
        // Bypasses a(g_2) and hands the task straight to e_2.b.
        com.bytedance.sdk.component.g.e_2.b(new com.bytedance.sdk.component.g.g_2(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc("")) {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject();
                    // Passes an empty JSON object along with a looked-up name to the j.b_2
                    // instance.
                    com.bytedance.sdk.openadsdk.j.b_2.a().a(com.bytedance.sdk.component.f.c.c.c1682427940967dc(""), obj);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @JProtect
    @Keep
    public static void b(final long timestamp, final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final String label, final JSONObject extraObj) {
        if (ad == null) {
            return;
        }
        // Nearly every overload in this class ends here; the o_2 null check happens before
        // queuing.
        a(new com.bytedance.sdk.component.g.g_2(z.z1682427940983dc("")) {
            @Override
            public void run() {
                try {
                    // The two o_2 values are added to the caller's own object, so the caller sees
                    // them afterwards; a null payload is logged through l_2.c and still passed to
                    // the builder as null.
                    if (extraObj != null) {
                        extraObj.putOpt(z.z1682427940983dc(""), ad.af());
                        extraObj.putOpt(z.z1682427940983dc(""), ad.J());
                    } else {
                        com.bytedance.sdk.component.utils.l_2.c(z.z1682427940983dc(""), z.z1682427940983dc(""));
                    }
                } catch (JSONException ignored) {
                }
                // The listener is always null on this path, and the event time is the timestamp
                // the caller supplied.
                new a_2.a(timestamp).b(tag).c(label).f(ad.ab()).a(ad.ac()).a(extraObj).h(ad.bf())
                        .a((com.bytedance.sdk.openadsdk.c.b.a) null);
            }
        });
    }

    public static void b(final Context ctx, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag) {
        a(new com.bytedance.sdk.component.g.g_2(z.z1682427940983dc("")) {
            @Override
            public void run() {
                if (ad == null) {
                    return;
                }
                final JSONObject extraObj = new JSONObject();
                final JSONObject videoObject = new JSONObject();
                try {
                    // ad.B() is dereferenced inside a Throwable catch, so a failure here is logged
                    // and the event still goes out with an empty or partial payload.
                    extraObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad.B().getNativeAdType());
                    extraObj.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), ad.k());
                    videoObject.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), extraObj.toString());
                } catch (Throwable e) {
                    com.bytedance.sdk.component.utils.l_2.d(e.toString());
                }
                // Like the flag overload above, this re-enters a(...) and is dispatched a second
                // time through b.
                c_2.a(System.currentTimeMillis(), ctx, ad, tag, com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), videoObject);
            }
        });
    }

    public static void b(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label) {
        if (ad == null) {
            return;
        }
        // Identical in behaviour to the four-argument a(...) above.
        a(System.currentTimeMillis(), ctx, ad, tag, label);
    }

    public static void b(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, long time, JSONObject obj) {
        if (ad == null) {
            return;
        }
        JSONObject dataOb = new JSONObject();
        try {
            dataOb.put(c.c1682427940947dc(""), time);
            // Unlike the stringifying overloads, obj is nested as a real JSON object, and only
            // when non-null.
            if (obj != null) {
                dataOb.putOpt(c.c1682427940947dc(""), obj);
            }
        } catch (Exception e) {
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, dataOb);
    }

    public static void b(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        JSONObject rtsOb = new JSONObject();
        JSONObject evtOb = new JSONObject();
        try {
            if (eventParam != null) {
                for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                    rtsOb.put(entry.getKey(), entry.getValue());
                }
            }
            // Same flatten-then-stringify pattern as the other map overloads, but under an f_2
            // key.
            evtOb.put(com.bytedance.sdk.openadsdk.component.reward.f_2.f1682427940974dc(""), rtsOb.toString());
        } catch (Throwable throwable) {
            com.bytedance.sdk.component.utils.l_2.d(throwable.toString());
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, evtOb);
    }

    public static void b(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, JSONObject extra) {
        if (ad == null) {
            return;
        }
        JSONObject con = new JSONObject();
        // A null extra leaves the payload empty, yet the event is still sent.
        if (extra != null) {
            try {
                con.put(com.bytedance.sdk.openadsdk.o.a.a1682427940952dc(""), extra.toString());
            } catch (Exception ignored) {

            }
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, con);
    }

    public static void b(com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, long count) {
        if (ad == null) {
            return;
        }
        JSONObject extraObj = new JSONObject();
        try {
            // The count goes into the payload as a plain number under a looked-up key.
            extraObj.put(((c.a) null).c$a1682427940925dc(""), count);
        } catch (Exception ignored) {

        }
        // Uses n_2.a() for the Context, so callers need not supply one.
        b(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag,
                ((c.a) null).c$a1682427940925dc(""), extraObj);
    }

    public static void c(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        JSONObject eventObject = new JSONObject();
        JSONObject tagObj = new JSONObject();
        try {
            if (eventParam != null) {
                for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                    tagObj.put(entry.getKey(), entry.getValue());
                }
            }
            // Map entries arrive as one JSON string under an e_2 key.
            eventObject.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), tagObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, eventObject);
    }

    @JProtect
    @Keep
    public static void c(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, JSONObject extraObj) {
        if (ad == null) {
            return;
        }
        // Guarantees b never receives a null payload from this entry point, which avoids b's
        // null-payload log line.
        if (extraObj == null) {
            extraObj = new JSONObject();
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, extraObj);
    }

    public static void d(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        JSONObject eventObject = new JSONObject();
        JSONObject tagObj = new JSONObject();
        try {
            if (eventParam != null) {
                for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                    tagObj.put(entry.getKey(), entry.getValue());
                }
            }
            // Same shape as c(...) with a map; an entry that fails to convert stops the copy and
            // leaves the outer key unset.
            eventObject.put(com.bytedance.sdk.component.f.c.e_2.e1682427940961dc(""), tagObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, eventObject);
    }

    public static void e(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        JSONObject extraObj = new JSONObject();
        try {
            JSONObject tagObj = new JSONObject();
            if (eventParam != null) {
                for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                    tagObj.put(entry.getKey(), entry.getValue());
                }
            }
            // ad.bh() is written after the map entries, so it overrides any same-named entry.
            tagObj.put(((c.a) null).c$a1682427940925dc(""), ad.bh());
            extraObj.put(((c.a) null).c$a1682427940925dc(""), tagObj.toString());
        } catch (Exception ignored) {
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, extraObj);
    }

    public static void f(Context ctx, com.bytedance.sdk.openadsdk.core.model.o_2 ad, String tag, String label, Map<String, Object> eventParam) {
        if (ad == null) {
            return;
        }
        JSONObject eventObject = new JSONObject();
        try {
            JSONObject tagObj = new JSONObject();
            if (eventParam != null) {
                for (Map.Entry<String, Object> entry : eventParam.entrySet()) {
                    tagObj.put(entry.getKey(), entry.getValue());
                }
            }
            // Identical pattern to d(...) except that the outer key comes from c.c.
            eventObject.put(c.c1682427940947dc(""), tagObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        b(System.currentTimeMillis(), ctx, ad, tag, label, eventObject);
    }

    public static class a {
        public static void a(final int width, final int height, final int playTime, final int buffsTime, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag) {
            c_2.a(new com.bytedance.sdk.component.g.g_2(((c.a) null).c$a1682427940925dc("")) {
                @Override
                public void run() {
                    try {
                        // Drops the report when tag is null, ad.ai() is empty or width is not
                        // positive; a null ad throws here and is caught and logged below.
                        if (tag == null || TextUtils.isEmpty(ad.ai())) {
                            return;
                        }
                        if (width <= 0) {
                            return;
                        }
                        JSONObject playableObject = new JSONObject();
                        playableObject.put(((c.a) null).c$a1682427940925dc(""), ad.S());
                        playableObject.put(((c.a) null).c$a1682427940925dc(""), ad.ai());
                        // Given the earlier returns, both conditions already hold, so 1 is stored.
                        boolean success = (!TextUtils.isEmpty(ad.ai())) && width > 0;
                        playableObject.put(((c.a) null).c$a1682427940925dc(""), success ? 1 : 0);
                        JSONObject statObject = new JSONObject();
                        statObject.put(((c.a) null).c$a1682427940925dc(""), width);
                        statObject.put(((c.a) null).c$a1682427940925dc(""), height);
                        statObject.put(((c.a) null).c$a1682427940925dc(""), playTime);
                        statObject.put(((c.a) null).c$a1682427940925dc(""), buffsTime);
                        // The four measurements are nested as a real object inside playableObject,
                        // which is then stringified into the outer payload.
                        playableObject.put(((c.a) null).c$a1682427940925dc(""), statObject);

                        JSONObject eveObj = new JSONObject();
                        eveObj.put(((c.a) null).c$a1682427940925dc(""), playableObject.toString());

                        c_2.a(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, ((c.a) null).c$a1682427940925dc(""), eveObj);
                    } catch (Throwable e) {
                        Log.d(((c.a) null).c$a1682427940925dc(""), ((c.a) null).c$a1682427940925dc(""), e);
                    }
                }
            });
        }

        public static void a(final int count, final int duration, final com.bytedance.sdk.openadsdk.core.model.o_2 ad) {
            c_2.a(new com.bytedance.sdk.component.g.g_2(((c.a) null).c$a1682427940925dc("")) {
                @Override
                public void run() {
                    try {
                        // No report is made when aa.a gives no tag for this o_2; otherwise a fixed
                        // suffix is appended to it.
                        String tag = aa.a(ad);
                        if (tag == null) {
                            return;
                        }
                        tag += z.z1682427940983dc("");
                        JSONObject videoObject = new JSONObject();
                        videoObject.put(z.z1682427940983dc(""), duration);
                        videoObject.put(z.z1682427940983dc(""), count);

                        JSONObject eveObj = new JSONObject();
                        eveObj.put(z.z1682427940983dc(""), videoObject.toString());

                        c_2.a(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, z.z1682427940983dc(""), eveObj);

                    } catch (Throwable e) {
                        Log.d(z.z1682427940983dc(""), z.z1682427940983dc(""), e);
                    }
                }
            });
        }

        public static void a(final long loadTime, final com.bytedance.sdk.openadsdk.core.model.o_2 ad, final String tag, final ILoader falconXLoader, final String playMode) {
            c_2.a(new com.bytedance.sdk.component.g.g_2(((c.a) null).c$a1682427940925dc("")) {
                @Override
                public void run() {
                    try {
                        if (tag == null) {
                            return;
                        }
                        // Preload size comes from e.b_2 for the given loader and mode; hasPreload
                        // is 1 only when ad.ai() is non-empty and that size is above 0, so a size
                        // of 0 gives 0.
                        int preloadSize = com.bytedance.sdk.openadsdk.e.b_2.a().a(falconXLoader, playMode);
                        JSONObject videoObject = new JSONObject();
                        videoObject.put(z.z1682427940983dc(""), ad.S());
                        videoObject.put(z.z1682427940983dc(""), ad.ai());
                        int hasPreload = (!TextUtils.isEmpty(ad.ai())) && preloadSize > 0 ? 1 : 0;
                        videoObject.put(z.z1682427940983dc(""), hasPreload);
                        videoObject.put(z.z1682427940983dc(""), loadTime);
                        JSONObject eveObj2 = new JSONObject();
                        eveObj2.put(z.z1682427940983dc(""), preloadSize);
                        // The preload size sits in its own nested object, while the outer
                        // videoObject is later stringified.
                        videoObject.put(z.z1682427940983dc(""), eveObj2);

                        JSONObject eveObj3 = new JSONObject();
                        eveObj3.put(z.z1682427940983dc(""), videoObject.toString());

                        c_2.a(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, z.z1682427940983dc(""), eveObj3);

                    } catch (Throwable t) {
                        Log.d(z.z1682427940983dc(""), z.z1682427940983dc(""), t);
                    }
                }
            });
        }

        public static void a(final String key, final JSONObject statObject, final com.bytedance.sdk.openadsdk.core.model.o_2 ad) {
            c_2.a(new com.bytedance.sdk.component.g.g_2(((c.a) null).c$a1682427940925dc("")) {
                @Override
                public void run() {
                    try {
                        String tag = aa.a(ad);
                        if (tag == null) {
                            return;
                        }
                        // The tag from aa.a gets a fixed suffix and the caller's key becomes the
                        // label; a null statObject throws on toString and is caught and logged.
                        tag += com.bytedance.sdk.component.f.c.c.c1682427940967dc("");
                        JSONObject eveObj = new JSONObject();
                        eveObj.put(com.bytedance.sdk.component.f.c.c.c1682427940967dc(""), statObject.toString());
                        c_2.a(System.currentTimeMillis(), com.bytedance.sdk.openadsdk.core.n_2.a(), ad, tag, key, eveObj);

                    } catch (Throwable e) {
                        Log.d(com.bytedance.sdk.component.f.c.c.c1682427940967dc(""), com.bytedance.sdk.component.f.c.c.c1682427940967dc(""), e);
                    }
                }
            });
        }
    }
}
