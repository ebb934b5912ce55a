/*
 * Holds one ad source group's settings: a priority, an enabled flag, a key and an ordered list of
 * ad unit ids. The list is guarded by locking on the list itself. getIds hands out a snapshot copy
 * and setIds replaces the whole contents under the same lock, so callers iterate without holding
 * it.
 */
package ads.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.crypto.XorDecoder;

public class AdSourceGroup {

    public int priority;
    public boolean enabled;
    public String key;
    /**
     * Order matters: AdSourceManager checks and loads these ids from first to last.
     */
    public final List<String> ids = new ArrayList<>(2);

    public List<String> getIds() {
        synchronized (ids) {
            List<String> list = new ArrayList<>(2);
            list.addAll(ids);
            return list;
        }
    }

    public void setIds(String[] values) {
        synchronized (ids) {
            ids.clear();
            Collections.addAll(ids, values);
        }
    }

    @NonNull
    @Override
    public String toString() {
        String ags = TextUtils.isEmpty(null) ? String.join(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), ids) : null;
        return String.format(XorDecoder.xorDecode(new byte[]{}, new byte[]{}), priority, ags, enabled ? XorDecoder.xorDecode(new byte[]{}, new byte[]{}) : XorDecoder.xorDecode(new byte[]{}, new byte[]{}), key, null);
    }
}
