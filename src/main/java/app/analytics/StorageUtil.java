/*
 * Static helpers for the reporting layer: readers for the "pref_laputa" preferences, an
 * append-style store for serialized arrays of ChannelEntry, a builder that fills an InitPayload
 * from locale, time zone, package manager and TagStore data, and three FlatBuffers table encoders.
 * The ChannelEntry store follows the same pattern as FileStoreUtil's store for L: reading deletes
 * the file after a successful read, and saving reads and merges the old contents, then rewrites
 * the file. The encoders need every offset argument finished in the builder before they are
 * called, and the value each returns is the table's offset in that builder.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import app.config3.AppInfoUtil;
import app.persist.TagStore;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class StorageUtil extends Table {

    /**
     * Reads "pref_laputa" in mode 0 (MODE_PRIVATE) on every call; a missing key returns
     * defaultValue.
     */
    public static long getLongPref(String key, long defaultValue) {
        return AppInfoUtil.application.getSharedPreferences("pref_laputa", 0).getLong(key, defaultValue);
    }

    public static int getIntPref(String key, int defaultValue) {
        return AppInfoUtil.application.getSharedPreferences("pref_laputa", 0).getInt(key, defaultValue);
    }

    /**
     * Unlike FileStoreUtil.loadList there is no size limit; any exception, including a missing
     * file, returns an empty list.
     */
    public static List<ChannelEntry> readObjectList(String filename) {
        ObjectInputStream ois = null;
        List arrayList = new ArrayList();
        try {
            ois = new ObjectInputStream(AppInfoUtil.application.openFileInput(filename));
            arrayList = Arrays.asList((ChannelEntry[]) ois.readObject());
            // Deletion follows only a successful read, so an unreadable file stays on disk; the
            // list is fixed-size, so callers must copy it before adding.
            AppInfoUtil.application.deleteFile(filename);
            try {
                ois.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
        } catch (Exception e) {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            throw th;
        }
        return arrayList;
    }

    public static InitPayload buildInitPayload(Context context) {
        // Uses the first entry of the default locale list in its toString form, such as "en_US".
        String locale = LocaleListCompat.getDefault().get(0).toString();
        System.currentTimeMillis();
        Calendar instance = Calendar.getInstance();
        // getOffset includes daylight saving for the current instant; UTC+5:30 gives 19800000 ms,
        // which becomes 330 minutes, and zones west of UTC give negative values such as -300.
        short offsetInMinutes = (short) (instance.getTimeZone().getOffset(instance.getTimeInMillis()) / 1000 / 60);
        String release = Build.VERSION.RELEASE;
        InitPayload.ClientInfo clientInfo = new InitPayload.ClientInfo(false, (byte) -1, (byte) -1, locale, "", offsetInMinutes, -1, -1, false, false);
        String channel = AppInfoUtil.getChannel();
        String fetchId = TagStore.fetchId();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // On failure packageInfo stays null, so the payload is built with a null packageInfo
            // group.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        InitPayload.PackageDetails packageDetails = null;
        if (packageInfo != null) {
            String versionName = AppInfoUtil.getVersionName();
            // The installer name can be null when no installer is recorded for the package.
            String installerPackageName = packageManager.getInstallerPackageName(packageName);
            List<String> arrayList = TagStore.getTags();
            // Passes the channel as clientId, the fetched id as deviceId, 0 as targetSdk, the tags
            // as permissions and "" for locale, region and timezoneName.
            packageDetails = new InitPayload.PackageDetails(channel, fetchId, AppInfoUtil.getVersionCode(context), versionName, installerPackageName, packageInfo.firstInstallTime, packageInfo.lastUpdateTime, (short) 0, arrayList, "", "", "");
        }
        // The flags are always false, false and -1.
        return new InitPayload(clientInfo, packageDetails, new InitPayload.ConfigFlags(false, false, -1));
    }

    /**
     * The argument to startTable is 5, one slot for each index 0 to 4. Each call passes 0 as its last
     * argument, and the int slots are written before the byte slots.
     */
    public static int encodeFlagsA(FlatBufferBuilder output, byte flag1, byte flag2, int intVal1, byte flag3, int intVal2) {
        output.startTable(5);
        // Slots 2 and 4 take offsets; slots 0, 1 and 3 are bytes, and a byte of 0 equals the
        // default and is left out of the table.
        output.addOffset(4, intVal2, 0);
        output.addOffset(2, intVal1, 0);
        output.addByte(3, flag3, 0);
        output.addByte(1, flag2, 0);
        output.addByte(0, flag1, 0);
        return output.endTable();
    }

    /**
     * The argument to startTable is 4, one slot for each index 0 to 3. The int slots are written before the
     * boolean slot.
     */
    public static int encodeIntsWithFlag(FlatBufferBuilder output, int intVal1, int intVal2, int intVal3, boolean flag) {
        output.startTable(4);
        // Slot 0 takes an offset, slots 1 and 2 plain ints, and slot 3 a boolean whose false value
        // is left out.
        output.addInt(2, intVal3, 0);
        output.addInt(1, intVal2, 0);
        output.addOffset(0, intVal1, 0);
        output.addBoolean(3, flag, false);
        return output.endTable();
    }

    /**
     * The argument to startTable is 4, one slot for each index 0 to 3, and they are written from the
     * highest index down.
     */
    public static int encodeIntsA(FlatBufferBuilder output, int intVal1, int intVal2, int intVal3, int intVal4) {
        output.startTable(4);
        // All four arguments are offsets of objects already finished in this builder; an offset of
        // 0 is left out.
        output.addOffset(3, intVal4, 0);
        output.addOffset(2, intVal3, 0);
        output.addOffset(1, intVal2, 0);
        output.addOffset(0, intVal1, 0);
        return output.endTable();
    }

    /**
     * A null or empty list returns false without touching the file; otherwise the old entries come
     * first in the rewritten array.
     */
    public static boolean saveObjectList(List<ChannelEntry> entries, String filename) {
        boolean saved = false;
        ObjectOutputStream oos = null;
        if (entries != null && entries.size() > 0) {
            try {
                List list = new ArrayList();
                // readObjectList deletes the existing file, so the earlier entries exist only in
                // this list until writeObject completes.
                list.addAll(readObjectList(filename));
                list.addAll(entries);
                oos = new ObjectOutputStream(new BufferedOutputStream(AppInfoUtil.application.openFileOutput(filename, 0)));
                ChannelEntry[] arr = new ChannelEntry[list.size()];
                list.toArray(arr);
                oos.writeObject(arr);
                saved = true;
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception closeError) {
                    }
                }
                return saved;
            } catch (Exception e) {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception closeError) {
                    }
                }
                return saved;
            } catch (Throwable th) {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (Exception closeError) {
                    }
                }
                throw th;
            }
        }
        return saved;
    }
}
