package career.support.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.AppGlobals;

/**
 * The "baseInfo" block that every request to the app's servers carries: which app, which version,
 * and the device's system, language, country and time zone, read when the object is made.
 */
public final class BaseInfo {
    public final String pkg;
    public final String versionName;
    public final long versionCode;
    public final String os = "android";
    public final int osVersion = Build.VERSION.SDK_INT;
    public final String model = Build.MODEL;
    public final String brand = Build.BRAND;
    public final String lang;
    public final String country;
    public final String timezone = TimeZone.getDefault().getID();

    public BaseInfo() {
        Application app = AppGlobals.app;
        String name = "";
        long code = 0L;
        if (app != null) {
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                name = info.versionName == null ? "" : info.versionName;
                code = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // the app's own package is always there; keep the empty version if not
            }
        }
        this.pkg = app == null ? "" : app.getPackageName();
        this.versionName = name;
        this.versionCode = code;
        Locale locale = Locale.getDefault();
        this.lang = locale.getLanguage();
        this.country = locale.getCountry();
    }

    /** The same fields as a JSON object, for the JSON request bodies. */
    public final JSONObject getJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkg", pkg);
            json.put("versionName", versionName);
            json.put("versionCode", versionCode);
            json.put("os", os);
            json.put("osVersion", osVersion);
            json.put("model", model);
            json.put("brand", brand);
            json.put("lang", lang);
            json.put("country", country);
            json.put("timezone", timezone);
        } catch (JSONException e) {
            // put only fails for non-finite numbers; these are all strings and whole numbers
        }
        return json;
    }
}
