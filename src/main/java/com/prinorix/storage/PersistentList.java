/*
 * Treats one named list as the rows of list_items that point at keys of objects kept by
 * ObjectStorage. Adding goes through StoredCodesObject, which stores the object first and then the
 * entry. Removing or clearing deletes entries and then calls prune, so objects that no list holds
 * any more are dropped. Reads order by the added time, newest first.
 */
package com.prinorix.storage;

import android.database.Cursor;

import app.model.Visitable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered list of stored objects (favorites, recently watched, playlists), newest first.
 */
public class PersistentList {
    /**
     * Adding the same key again writes a newer added time, and that newer time is what moves the
     * entry to the top in the DESC orderings below.
     */
    public static final String SQL_PUT =
            "INSERT OR REPLACE INTO list_items (list, item_id, added) VALUES (?, ?, ?)";
    public static final String SQL_REMOVE = "DELETE FROM list_items WHERE list = ? AND item_id = ?";
    public static final String SQL_CLEAR = "DELETE FROM list_items WHERE list = ?";
    public static final String SQL_CONTAINS = "SELECT 1 FROM list_items WHERE list = ? AND item_id = ?";
    public static final String SQL_IDS = "SELECT item_id FROM list_items WHERE list = ? ORDER BY added DESC";
    /**
     * This is an inner join, so an entry whose object row is missing yields no row at all.
     */
    public static final String SQL_ITEMS =
            "SELECT o.class_name, o.json FROM list_items l JOIN objects o ON o.id = l.item_id "
                    + "WHERE l.list = ? ORDER BY l.added DESC";

    public final ObjectStorage storage;
    public final String name;

    public PersistentList(ObjectStorage storage, String name) {
        this.storage = storage;
        this.name = name;
    }

    /**
     * Puts the object at the top of the list; an object already listed moves to the top.
     */
    public void add(Visitable value) throws SQLException {
        new StoredCodesObject(value, this).save();
    }

    public void remove(String key) throws SQLException {
        storage.helper.execute(SQL_REMOVE, name, key);
        // Prune runs after the delete, so the object survives only when another list still holds
        // it.
        storage.prune();
    }

    public void clear() throws SQLException {
        storage.helper.execute(SQL_CLEAR, name);
        storage.prune();
    }

    public boolean contains(String key) throws SQLException {
        if (key == null) {
            return false;
        }
        Cursor cursor = storage.helper.query(SQL_CONTAINS, name, key);
        try {
            // Returns true when at least one row matched; SELECT 1 reads no columns.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * The listed objects, newest first; rows whose class can no longer be read are skipped.
     */
    public List<Visitable> getItems() throws SQLException {
        List<Visitable> items = new ArrayList<>();
        Cursor cursor = storage.helper.query(SQL_ITEMS, name);
        try {
            while (cursor.moveToNext()) {
                Visitable value = storage.fromRow(cursor.getString(0), cursor.getString(1));
                if (value != null) {
                    items.add(value);
                }
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
