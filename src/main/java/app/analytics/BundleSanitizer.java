/*
 * Checks and normalizes event parameter bundles whose keys carry type suffixes. sanitizeBundle()
 * reads each key from a source bundle and reports bad keys or values through ErrorReporter. It
 * writes accepted entries into the target bundle under the key with its suffix removed, turns
 * "_sa" string lists into JSON array strings and shortens values over 1024 characters.
 * shouldReport() decides whether an event may be sent, gating on saved mode, registered checks,
 * code parity and parameter types. As a side effect it renames suffixed keys in place.
 */
package app.analytics;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;

import app.core.monitor.CheckRegistry;
import app.core.monitor.checks.Check;

public class BundleSanitizer {
    static {
        new SparseArray<>();
    }

    /**
     * Errors are logged with event id "-1" because eventCode is not changed. An empty key is
     * logged and skipped. A key longer than 60 characters throws and ends the whole call, leaving
     * the entries already handled written.
     */
    public static void sanitizeBundle(Bundle bundle, Bundle source) {
        int eventCode = -1;
        boolean isOK;
        for (String key : source.keySet()) {
            Object value = source.get(key);
            isOK = true;
            String eventCodeStr = String.valueOf(eventCode);
            if (TextUtils.isEmpty(key)) {
                ErrorReporter.logCheckError(eventCodeStr, key, "empty_key", "Empty parameter key.", "status");
                isOK = false;
            } else if (key.length() > 60) {
                throw new IllegalArgumentException("key len more than 60 eventName=" + eventCodeStr + " key=" + key);
            }
            if (isOK) {
                if (key.endsWith("_s")) {
                    // Example: "title_s" holding "abc" becomes "title" = "abc", and a null value
                    // is kept as a null string. Any other type is logged and stays under the
                    // suffixed key.
                    String newKey = key.substring(0, key.length() - 2);
                    if (value instanceof String) {
                        bundle.remove(key);
                        bundle.putString(newKey, ((String) value));
                        isOK = true;
                    } else if (value == null) {
                        bundle.remove(key);
                        bundle.putString(newKey, null);
                        isOK = true;
                    } else {
                        ErrorReporter.logCheckError(eventCodeStr, key, "suffix_key", "Invalid parameter type. Expect String.", "status");
                        isOK = false;
                    }
                } else if (key.endsWith("_l")) {
                    if (!(value instanceof Integer)
                            && !(value instanceof Long)) {
                        isOK = false;
                    } else {
                        bundle.remove(key);
                        String newKey = key.substring(0, key.length() - 2);
                        if (value instanceof Integer) {
                            bundle.putInt(newKey, (Integer) value);
                        } else if (value instanceof Long) {
                            bundle.putLong(newKey, (Long) value);
                        }
                        isOK = true;
                    }
                    if (!isOK) {
                        ErrorReporter.logCheckError(eventCodeStr, key, "suffix_key", "Invalid parameter type. Expect Integer.", "status");
                    }
                } else if (key.endsWith("_d")) {
                    // A Double stays a Double and a Float stays a Float; other types are logged
                    // and left under the suffixed key.
                    if (!(value instanceof Double)
                            && !(value instanceof Float)) {
                        isOK = false;
                    } else {
                        bundle.remove(key);
                        String newKey = key.substring(0, key.length() - 2);
                        if (value instanceof Double) {
                            bundle.putDouble(newKey, (Double) value);
                        } else if (value instanceof Float) {
                            bundle.putFloat(newKey, (Float) value);
                        }
                        isOK = true;
                    }
                    if (!isOK) {
                        ErrorReporter.logCheckError(eventCodeStr, key, "suffix_key", "Invalid parameter type. Expect Decimal.", "status");
                    }
                } else if (key.endsWith("_b")) {
                    if (!(value instanceof Boolean)) {
                        isOK = false;
                        ErrorReporter.logCheckError(eventCodeStr, key, "suffix_key", "Invalid parameter type. Expect Boolean.", "status");
                    } else {
                        bundle.remove(key);
                        String newKey = key.substring(0, key.length() - 2);
                        bundle.putBoolean(newKey, ((Boolean) value));
                        isOK = true;
                    }
                } else if (key.endsWith("_sa")) {
                    List<String> arr = source.getStringArrayList(key);
                    JSONArray array = new JSONArray();
                    if (arr != null) {
                        int len = arr.size();
                        for (int i = 0; i < len; i++) {
                            String item = arr.get(i);
                            if (item == null) {
                                isOK = false;
                                ErrorReporter.logCheckError(eventCodeStr, key, "empty_value", "Array value is NULL.", "status");
                            } else {
                                int itemLen = item.length();
                                if (itemLen > 1024) {
                                    isOK = true;
                                    ErrorReporter.logCheckError(eventCodeStr, key, "overlong_value", "Greater than 1024.", "status");
                                    item = item.substring(0, 50) + "_" + "overlong_value" + "_" + itemLen;
                                    arr.set(i, item);
                                } else {
                                    isOK = true;
                                }
                            }
                            if (isOK) {
                                array.put(item);
                            }
                        }
                        // The JSON string goes under the key minus its three-character suffix; a
                        // missing list is stored there as null.
                        bundle.remove(key);
                        bundle.putString(key.substring(0, key.length() - 3), array.toString());
                    } else {
                        bundle.remove(key);
                        bundle.putString(key.substring(0, key.length() - 3), null);
                    }
                    isOK = true;
                } else {
                    // Keys without a recognised suffix are logged and not copied.
                    ErrorReporter.logCheckError(eventCodeStr, key, "suffix_key", "Invalid parameter key. Not Expect Key Type.", "status");
                    isOK = false;
                }
                // Only a String value under an "_s" key reaches this step. An overlong one
                // overwrites the renamed entry, so a 1500-character "note_s" ends up as "note" =
                // its first 50 characters followed by "_overlong_value_1500".
                if (isOK && (value instanceof String)) {
                    String strValue = (String) value;
                    int len = strValue.length();
                    if (len > 1024) {
                        ErrorReporter.logCheckError(eventCodeStr, key, "overlong_value", "Greater than 1024.", "status");
                        String newValue = strValue.substring(0, 50) + "_" + "overlong_value" + "_" + len;
                        bundle.putString(key.substring(0, key.length() - 2), newValue);
                    }
                }
            }
        }
    }

    /**
     * Mode 0 accepts every code, mode 1 only the six listed codes, mode 2 none, and any other mode
     * every code. The first registered Check whose matches() returns true decides the outcome;
     * with no match the event continues. The code must then be positive and odd, so 101 passes
     * while 100 and -3 fail.
     */
    public static boolean shouldReport(int eventCode, Bundle bundle) {
        int mode = FileStoreUtil.getSavedMode();
        boolean acceptEvents = (mode == 0
                || (mode == 1
                ? (eventCode == 67301493
                || eventCode == 84040821
                || eventCode == 84019829
                || eventCode == 84072309
                || eventCode == 67297141
                || eventCode == 67301749)
                : (mode != 2)));
        if (!acceptEvents) {
            return false;
        }

        Check check = null;
        List<Check> checks = CheckRegistry.checksByCode.get(eventCode);
        if (checks != null && !(checks.isEmpty())) {
            for (Check item : checks) {
                if (item.matches(eventCode, bundle)) {
                    check = item;
                    break;
                }
            }
        }
        boolean result;
        if (check == null) {
            result = true;
        } else {
            result = check.check();
        }
        if (!result) {
            return false;
        }

        if (eventCode <= 0) {
            return false;
        }
        if (eventCode % 2 == 0) {
            return false;
        }

        // A null bundle passes without any parameter checks.
        if (bundle == null) {
            return true;
        }

        // Iterates over a copy because the loop removes and adds keys in the same bundle. Bundles
        // with more than 60 keys are refused.
        HashSet<String> keySet = new HashSet<>(bundle.keySet());
        if (keySet.size() > 60) {
            return false;
        }
        // Unlike sanitizeBundle, there is no "_sa" case and nothing is logged. The first bad key
        // returns false, and keys processed before it stay renamed in the caller's bundle.
        for (String key : keySet) {
            Object value = bundle.get(key);
            boolean isOK = true;
            if (key.endsWith("_s")) {
                if (value instanceof String) {
                    bundle.remove(key);
                    String newKey = key.substring(0, key.length() - 2);
                    bundle.putString(newKey, ((String) value));
                    isOK = true;
                } else if (value == null) {
                    bundle.remove(key);
                    String newKey = key.substring(0, key.length() - 2);
                    bundle.putString(newKey, null);
                    isOK = true;
                } else {
                    isOK = false;
                }
            } else if (key.endsWith("_l")) {
                if (!(value instanceof Integer)
                        && !(value instanceof Long)) {
                    isOK = false;
                } else {
                    bundle.remove(key);
                    String newKey = key.substring(0, key.length() - 2);
                    if (value instanceof Integer) {
                        bundle.putInt(newKey, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(newKey, (Long) value);
                    }
                    isOK = true;
                }
            } else if (key.endsWith("_d")) {
                if (!(value instanceof Double)
                        && !(value instanceof Float)) {
                    isOK = false;
                } else {
                    bundle.remove(key);
                    String newKey = key.substring(0, key.length() - 2);
                    if (value instanceof Double) {
                        bundle.putDouble(newKey, (Double) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(newKey, (Float) value);
                    }
                    isOK = true;
                }
            } else if (key.endsWith("_b")) {
                if (!(value instanceof Boolean)) {
                    isOK = false;
                } else {
                    bundle.remove(key);
                    String newKey = key.substring(0, key.length() - 2);
                    bundle.putBoolean(newKey, ((Boolean) value));
                    isOK = true;
                }
            } else {
                isOK = false;
            }
            if (!isOK) {
                return false;
            }
        }
        return true;
    }
}
