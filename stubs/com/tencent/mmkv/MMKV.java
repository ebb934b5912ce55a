// Stand-in for Tencent MMKV (com.tencent.mmkv): not the real library (its native code can't load on the JVM); see README "Stand-ins".
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Key-value store with MMKV's calls, kept in one SharedPreferences file per MMKV id (named "mmkv." + id) of
 * the Context given to initialize, so values survive a restart of the app. Writes are applied at once; a key
 * read as another type than it was written answers the default.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        synchronized (MMKV.class) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
            return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
        }
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        Context context;
        synchronized (MMKV.class) {
            context = appContext;
        }
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        // The mode (single or multi process) is not needed by SharedPreferences in one process.
        return new MMKV(context.getSharedPreferences("mmkv." + mmapID, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return prefs.getBoolean(key, defValue);
        } catch (ClassCastException storedAsOtherType) {
            return defValue;
        }
    }

    public int getInt(String key, int defValue) {
        try {
            return prefs.getInt(key, defValue);
        } catch (ClassCastException storedAsOtherType) {
            return defValue;
        }
    }

    public long getLong(String key, long defValue) {
        try {
            return prefs.getLong(key, defValue);
        } catch (ClassCastException storedAsOtherType) {
            return defValue;
        }
    }

    public String getString(String key, String defValue) {
        try {
            return prefs.getString(key, defValue);
        } catch (ClassCastException storedAsOtherType) {
            return defValue;
        }
    }

    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit().putBoolean(key, value);
        editor.apply();
        return editor;
    }

    public SharedPreferences.Editor putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit().putInt(key, value);
        editor.apply();
        return editor;
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit().putLong(key, value);
        editor.apply();
        return editor;
    }

    public SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit().putString(key, value);
        editor.apply();
        return editor;
    }
}
