/*
 * Handles one broadcast action that carries a list of names, a per-name map of key/value pairs and
 * a timestamp. For each name it reads the stored rows whose encoded name and time match, then lays
 * the broadcast pairs over them. It refreshes keys that ConfigStore's cache already holds and
 * removes them from its missing set. It then stores all broadcast pairs in ConfigStore and
 * notifies the ConfigBridge listeners for each changed name, both those for that name and those
 * under "_ANY".
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import app.core.api.ConfigListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@SuppressLint("LongLogTag")
public class CacheSyncReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent data) {
        // Any other action returns before anything is read from the intent.
        if (!"YgtbzkQsRFQnrUrWYsD.kHGyezdDEdawIr".equals(data.getAction())) {
            return;
        }

        Bundle bd = data.getExtras();
        if (bd == null) {
            return;
        }

        ArrayList<String> mns = bd.getStringArrayList("len");
        if (mns == null) {
            return;
        }

        // Maps each name to the pairs that override that name's stored values.
        HashMap<String, ArrayList<StoredRecord.StringPair>> map = (HashMap) data.getSerializableExtra("lev");
        // Defaults to 0 when absent, and is matched against c_ut as its decimal string.
        long time = data.getLongExtra("let", 0);

        Map<String, Map<String, String>> changes = new HashMap<>();
        Map<String, String> initMap = new HashMap<>();
        for (String mn : mns) {
            // With no database, the stored values stay empty and only the broadcast pairs count
            // for this name.
            SQLiteDatabase db = SelectedLocation.helper.getDatabase();
            Map<String, String> map0 = new HashMap<>();
            Cursor cursor = null;

            if (db != null) {
                try {
                    String[] columns = new String[]{"c_k", "c_v"};
                    // The name is compared in encoded form: its bytes after
                    // ChannelRecord.xorBytes, then Base64 with flag 0 (DEFAULT).
                    byte[] mn_bytes = mn.getBytes();
                    ChannelRecord.xorBytes(mn_bytes);
                    String[] sels = new String[]{Base64.encodeToString(mn_bytes, 0), "" + time};
                    cursor = db.query("c_a_tn", columns, "c_mn=? AND c_ut=?", sels, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String key = cursor.getString(0);
                            byte[] valueBytes = cursor.getBlob(1);
                            // Each value blob is turned into a string by StoredRecord.xorBytes;
                            // keys are used as read.
                            String v = StoredRecord.xorBytes(valueBytes);

                            map0.put(key, v);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception ignored) {
                } finally {
                    // The cursor is closed whether or not the query or decoding failed. Rows read
                    // before a failure stay in map0.
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            // Broadcast pairs are put after the stored values, so on a shared key the broadcast
            // value wins. Example: stored {a=1, b=2} plus the pair a=9 gives {a=9, b=2}.
            Map<String, String> finalMap = new HashMap<>(map0);
            ArrayList<StoredRecord.StringPair> levelList = map.get(mn);
            if (levelList != null) {
                for (StoredRecord.StringPair pair : levelList) {
                    finalMap.put(pair.first, pair.second);

                    // initMap gathers pairs across all names; when two names carry the same key,
                    // the later name's value is kept.
                    initMap.put(pair.first, pair.second);
                }
            }

            // A name with neither stored nor broadcast values produces no change and no callback.
            if (finalMap.size() > 0) {
                changes.put(mn, finalMap);
            }

            // Only keys the cache already holds are refreshed, and they take the stored values,
            // not the broadcast overrides. Every stored key is removed from missingKeys either
            // way.
            Map<String, String> repMap = ConfigStore.cache.snapshot();
            for (String k : map0.keySet()) {
                if (repMap.containsKey(k)) {
                    ConfigStore.cache.put(k, map0.get(k));
                }

                ConfigStore.missingKeys.remove(k);
            }
        }

        // Runs once after the loop, so all per-name cache refreshes happen first.
        ConfigStore.putAll(initMap);

        for (String mk : changes.keySet()) {
            Map<String, String> params = changes.get(mk);
            // Notify listeners registered for this key and those registered for any key
            synchronized (ConfigBridge.listeners) {
                // Callbacks run on the receiver's thread while the lock on ConfigBridge.listeners
                // is held.
                HashSet<ConfigListener> keyListeners = (HashSet<ConfigListener>) ConfigBridge.listeners.get(mk);
                if (keyListeners != null) {
                    for (ConfigListener listener : keyListeners) {
                        listener.onConfigChanged(mk, params);
                    }
                }
                HashSet<ConfigListener> anyListeners = (HashSet<ConfigListener>) ConfigBridge.listeners.get("_ANY");
                if (anyListeners != null) {
                    for (ConfigListener listener : anyListeners) {
                        listener.onConfigChanged(mk, params);
                    }
                }
            }
        }
    }
}
