/*
 * Static helpers used around event reporting: a skip check built from process, safe-mode and
 * preference state, a range-checked mode read from ConfigBridge, the start of the current day in a
 * fixed UTC+8 zone, two FlatBuffers table encoders, and an append-style store for serialized
 * arrays of L. saveList and loadList work as a pair on one private file: loading deletes the file
 * after reading it, and saving first loads and merges whatever is there, then rewrites the file
 * with the combined array. Nothing is kept in memory between calls.
 */
package app.analytics;

import app.config3.AppInfoUtil;
import app.report.L;
import config.manager.SafeModeChecker;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public final class FileStoreUtil extends Table {

    /**
     * True only when the process is verified, safe mode is on or pref "ksafls" is 1, and pref
     * serverKey is not 1; for example, in safe mode with serverKey set to 1 the event is not
     * skipped. Short-circuiting means prefs are not read for an unverified process.
     */
    public static boolean shouldSkipEvent(String serverKey) {
        return AppInfoUtil.isProcessVerified() && ((SafeModeChecker.isSafeMode() || PrefsStore.getPrefs().getInt("ksafls", 0) == 1) && PrefsStore.getPrefs().getInt(serverKey, 0) != 1);
    }

    public static int getSavedMode() {
        // Only 0, 1 and 2 pass through; any other stored value, such as 5 or -1, yields 0.
        int mode = ConfigBridge.getInt("8YPxif", 0);
        switch (mode) {
            case 0:
            case 1:
            case 2:
                return mode;
            default:
                return 0;
        }
    }

    public static long getDayStartMillis() {
        // The zone is fixed at UTC+8 whatever the device setting, so at 02:00 UTC the result is
        // 16:00 UTC of the previous day, which is midnight in UTC+8.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // The constants are Calendar.HOUR_OF_DAY (11), SECOND (13), MINUTE (12) and MILLISECOND
        // (14); order does not matter because all four are zeroed before getTimeInMillis.
        calendar.set(11, 0);
        calendar.set(13, 0);
        calendar.set(12, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * The argument to startTable is 8, one slot for each index 0 to 7, and each call passes 0 as its last
     * argument.
     */
    public static int encodeStats(FlatBufferBuilder output, int intVal1, int intVal2, int intVal3, int intVal4, int intVal5, int intVal6, int intVal7, int intVal8) {
        output.startTable(8);
        // Every addOffset value must be the offset of a string, vector or table already finished
        // in this builder, since FlatBuffers cannot build nested objects inside an open table; a
        // value equal to the default 0 is left out and reads back as 0.
        output.addOffset(7, intVal8, 0);
        output.addOffset(6, intVal7, 0);
        output.addOffset(5, intVal6, 0);
        output.addOffset(4, intVal5, 0);
        output.addInt(3, intVal4, 0);
        output.addOffset(2, intVal3, 0);
        output.addOffset(1, intVal2, 0);
        output.addInt(0, intVal1, 0);
        return output.endTable();
    }

    /**
     * The argument to startTable is 17, one slot for each index 0 to 16. Calls are grouped by width, with
     * longs, then ints, then the short, then booleans and bytes. Follow the same grouping when
     * adding a slot.
     */
    public static int encodeDetail(FlatBufferBuilder output, int intVal1, boolean flag1, byte byteVal1, byte byteVal2, int intVal2, int intVal3, int intVal4, long longVal1, short shortVal, int intVal5, int intVal6, int intVal7, boolean flag2, boolean flag3, long longVal2, long longVal3, int intVal8) {
        output.startTable(17);
        // Slot indexes do not follow parameter order: intVal1 goes to slot 0, longVal1 to 7 and
        // intVal8 to 16, so callers must pass arguments by position, not by slot.
        output.addLong(15, longVal3, 0L);
        output.addLong(14, longVal2, 0L);
        output.addLong(7, longVal1, 0L);
        output.addInt(16, intVal8, 0);
        output.addOffset(11, intVal7, 0);
        output.addInt(10, intVal6, 0);
        output.addInt(9, intVal5, 0);
        output.addOffset(6, intVal4, 0);
        output.addOffset(5, intVal3, 0);
        output.addOffset(4, intVal2, 0);
        // Slots 0, 4, 5, 6 and 11 hold offsets that must be finished in this builder before
        // startTable.
        output.addOffset(0, intVal1, 0);
        output.addShort(8, shortVal, 0);
        output.addBoolean(13, flag3, false);
        output.addBoolean(12, flag2, false);
        output.addByte(3, byteVal2, 0);
        output.addByte(2, byteVal1, 0);
        output.addBoolean(1, flag1, false);
        return output.endTable();
    }

    /**
     * A null or empty list returns false and leaves the file untouched; otherwise the result is
     * true once writeObject has completed.
     */
    public static boolean saveList(List<L> objects, String filename) {
        boolean saved = false;
        ObjectOutputStream oos = null;
        if (objects != null && objects.size() > 0) {
            try {
                List arrayList = new ArrayList();
                // loadList deletes the file it reads, so until writeObject finishes the earlier
                // records exist only in this in-memory list.
                arrayList.addAll(loadList(filename));
                arrayList.addAll(objects);
                oos = new ObjectOutputStream(new BufferedOutputStream(AppInfoUtil.application.openFileOutput(filename, 0)));
                // The merged contents are written as one L array, the type loadList casts back to.
                L[] array = new L[arrayList.size()];
                arrayList.toArray(array);
                oos.writeObject(array);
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

    /**
     * Returns the stored records and deletes the file; a missing file, a file over the size limit,
     * or a read or class error yields an empty list.
     */
    public static List<L> loadList(String filename) {
        List arrayList = new ArrayList();
        ObjectInputStream ois = null;
        try {
            File file = new File(AppInfoUtil.application.getFilesDir() + "/" + filename);
            // A missing path or a directory counts as size 0, so it takes the read branch and ends
            // in FileNotFoundException.
            long fileSize = (!file.exists() || !file.isFile()) ? 0 : file.length();
            // Files larger than 2097152 bytes (2 MiB) are deleted unread, so their records are
            // dropped.
            if (fileSize > 2097152) {
                AppInfoUtil.application.deleteFile(filename);
            } else {
                ois = new ObjectInputStream(AppInfoUtil.application.openFileInput(filename));
                // Arrays.asList gives a fixed-size list; callers must copy it before adding, as
                // saveList does.
                arrayList = Arrays.asList((L[]) ois.readObject());
                // Deletion happens only after readObject succeeds, so a corrupt or unreadable file
                // stays on disk.
                AppInfoUtil.application.deleteFile(filename);
                try {
                    ois.close();
                } catch (IOException closeError) {
                }
            }
        } catch (FileNotFoundException e) {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException closeError) {
                }
            }
            return arrayList;
        } catch (ClassNotFoundException e) {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException closeError) {
                }
            }
            return arrayList;
        } catch (IOException e) {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException closeError) {
                }
            }
            return arrayList;
        } catch (Throwable th) {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException closeError) {
                }
            }
            throw th;
        }
        return arrayList;
    }
}
