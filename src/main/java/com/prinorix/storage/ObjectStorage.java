/*
 * Stores model objects in the objects table as JSON, one row per key from keyOf, with their
 * runtime class name so that fromRow can rebuild the exact type. PersistentList writes list_items
 * rows that point at these keys. prune deletes every object that no list entry refers to, so an
 * object saved without being listed lasts only until the next prune.
 */
package com.prinorix.storage;

import android.database.Cursor;

import com.google.gson.Gson;

import app.model.ContentItem;
import app.model.Visitable;

import java.sql.SQLException;
import timber.log.Timber;

/**
 * Keeps visitable objects in the local database as JSON, one row per id, and hands out the named
 * lists that refer to them.
 */
public class ObjectStorage {
    public static final String SQL_SAVE =
            "INSERT OR REPLACE INTO objects (id, class_name, json, updated) VALUES (?, ?, ?, ?)";
    public static final String SQL_LOAD = "SELECT class_name, json FROM objects WHERE id = ?";
    /**
     * The NOT IN checks list_items across all lists, so an object stays while any list, not only
     * the one being edited, still holds its key.
     */
    public static final String SQL_PRUNE =
            "DELETE FROM objects WHERE id NOT IN (SELECT item_id FROM list_items)";

    public final DatabaseHelper helper;
    public final Gson gson = new Gson();

    public ObjectStorage(DatabaseHelper helper) {
        this.helper = helper;
    }

    /**
     * The key an object is stored under: the primary id of a content item when it has one,
     * otherwise its id.
     */
    public static String keyOf(Visitable value) {
        if (value instanceof ContentItem) {
            return ((ContentItem) value).getPrimaryOrId();
        }
        return value.getId();
    }

    /**
     * Stores the object, replacing an earlier copy with the same key. An object without a key is
     * not stored.
     */
    public void save(Visitable value) throws SQLException {
        String key = keyOf(value);
        if (key == null) {
            return;
        }
        // The runtime class name is stored rather than the declared type, so a subclass comes back
        // as itself. The updated column holds wall-clock milliseconds.
        helper.execute(SQL_SAVE, key, value.getClass().getName(), gson.toJson(value), System.currentTimeMillis());
    }

    /**
     * The stored object with this key, or null when there is none or its class is gone.
     */
    public Visitable load(String key) throws SQLException {
        if (key == null) {
            return null;
        }
        Cursor cursor = helper.query(SQL_LOAD, key);
        try {
            if (cursor.moveToFirst()) {
                return fromRow(cursor.getString(0), cursor.getString(1));
            }
            return null;
        } finally {
            // This runs on both return paths, so the cursor is closed whether or not a row was
            // found.
            cursor.close();
        }
    }

    /**
     * Turns a stored row back into its object; null when the class can no longer be loaded.
     */
    public Visitable fromRow(String className, String json) {
        try {
            Class<?> type = Class.forName(className);
            return (Visitable) gson.fromJson(json, type);
        } catch (ClassNotFoundException | RuntimeException e) {
            Timber.d(e);
            return null;
        }
    }

    /**
     * Removes the objects no list refers to any more.
     */
    public void prune() throws SQLException {
        helper.execute(SQL_PRUNE);
    }

    /**
     * The named list of stored objects.
     */
    public PersistentList getList(String name) {
        return new PersistentList(this, name);
    }
}
