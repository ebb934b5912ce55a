/*
 * Opens the SQLite database "laputa_db" at version 1 on the application context, creates its
 * tables from the given SqlStatement list on first creation, and lazily caches one writable and
 * one readable handle. Each handle has its own lock, so opening one never waits on the other.
 */
package app.analytics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.config3.AppInfoUtil;

import java.util.List;

public class LaputaDbHelper extends SQLiteOpenHelper {

    public final Object writeLock = new Object();
    public final Object readLock = new Object();
    public List<SqlStatement> tableDefs;

    public SQLiteDatabase writableDb;
    public SQLiteDatabase readableDb;

    public LaputaDbHelper(List<SqlStatement> tables) {
        super(AppInfoUtil.application, "laputa_db", null, 1);
        this.tableDefs = tables;
    }

    public SQLiteDatabase getWritableDb() {
        // Returns null when opening fails; the field stays null, so the next call tries again.
        if (writableDb == null) {
            synchronized (writeLock) {
                if (writableDb == null) {
                    try {
                        // Opening errors are swallowed, so callers must check the returned handle
                        // for null.
                        writableDb = getWritableDatabase();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return writableDb;
    }

    public SQLiteDatabase getReadableDb() {
        if (readableDb == null) {
            synchronized (readLock) {
                if (readableDb == null) {
                    try {
                        readableDb = getReadableDatabase();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return readableDb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Statements run in list order; an exception stops at the first failing one, and
            // because it is swallowed onCreate returns normally, so the helper records version 1
            // and does not run onCreate again for this file.
            for (SqlStatement table : tableDefs) {
                db.execSQL(table.sql);
            }
        } catch (Exception e) {
        }
    }

    /**
     * With the version fixed at 1, SQLiteOpenHelper has no higher version to upgrade to, so this
     * is not reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
