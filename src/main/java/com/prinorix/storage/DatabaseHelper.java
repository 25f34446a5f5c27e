/*
 * Opens the app's SQLite file and creates its three tables, then gives the rest of the code two
 * entry points: query for reads and execute for writes. Both turn the platform's unchecked SQL
 * errors into the checked java.sql.SQLException, so every caller must catch it or pass it on.
 */
package com.prinorix.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prinorix.app.App;

import f.f.storage.DbThreadFactory;

import java.sql.SQLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's local SQLite database: stored objects, the named lists that hold them (favorites,
 * recently watched, playlists) and the downloads. The SQL is fixed text; values are always bound
 * as parameters. Writes that need not block the caller go to the single "db-thread" executor.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "storage.db";
    /**
     * Raising this number runs onUpgrade, which drops every table, so all stored objects, lists
     * and download records are lost.
     */
    public static final int DATABASE_VERSION = 1;

    public static final String CREATE_OBJECTS =
            "CREATE TABLE IF NOT EXISTS objects ("
                    + "id TEXT PRIMARY KEY, "
                    + "class_name TEXT NOT NULL, "
                    + "json TEXT NOT NULL, "
                    + "updated INTEGER NOT NULL)";

    /**
     * The two-column key lets an item sit in several lists, but only once in each.
     */
    public static final String CREATE_LIST_ITEMS =
            "CREATE TABLE IF NOT EXISTS list_items ("
                    + "list TEXT NOT NULL, "
                    + "item_id TEXT NOT NULL, "
                    + "added INTEGER NOT NULL, "
                    + "PRIMARY KEY (list, item_id))";

    /**
     * download_id holds the id that DownloadManager.enqueue returns, so each row matches one
     * system download.
     */
    public static final String CREATE_DOWNLOADS =
            "CREATE TABLE IF NOT EXISTS downloads ("
                    + "download_id INTEGER PRIMARY KEY, "
                    + "kind TEXT NOT NULL, "
                    + "item_id TEXT, "
                    + "url TEXT, "
                    + "episode_json TEXT, "
                    + "local_uri TEXT, "
                    + "status INTEGER NOT NULL, "
                    + "bytes_total INTEGER NOT NULL DEFAULT 0, "
                    + "bytes_downloaded INTEGER NOT NULL DEFAULT 0, "
                    + "timestamp_added INTEGER NOT NULL)";

    /** The single thread all background database work runs on. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(DbThreadFactory.INSTANCE);

    public DatabaseHelper(App app) {
        super(app, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_OBJECTS);
        db.execSQL(CREATE_LIST_ITEMS);
        db.execSQL(CREATE_DOWNLOADS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: whatever the old version, the tables are dropped and built again
        // empty.
        db.execSQL("DROP TABLE IF EXISTS objects");
        db.execSQL("DROP TABLE IF EXISTS list_items");
        db.execSQL("DROP TABLE IF EXISTS downloads");
        onCreate(db);
    }

    /**
     * Runs a query with its arguments bound in order; the caller closes the cursor.
     */
    public Cursor query(String sql, Object... args) throws SQLException {
        // rawQuery takes only strings, so each argument is bound as its String.valueOf text: a
        // long 42 becomes "42", and a null argument stays null.
        String[] bound = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            bound[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        try {
            return getReadableDatabase().rawQuery(sql, bound);
        } catch (android.database.SQLException e) {
            // The cause is kept, so the platform error still shows when the exception is logged.
            throw new SQLException(e.getMessage(), e);
        }
    }

    /**
     * Runs an insert, update or delete statement with its arguments bound in order.
     */
    public void execute(String sql, Object... args) throws SQLException {
        try {
            // Unlike query, execSQL takes the objects as they are, so numbers are bound as
            // numbers.
            getWritableDatabase().execSQL(sql, args);
        } catch (android.database.SQLException e) {
            throw new SQLException(e.getMessage(), e);
        }
    }
}
