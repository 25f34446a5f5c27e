/*
 * Pairs an object with a list and the time of construction, then writes the object row and the
 * list entry, in that order.
 */
package com.prinorix.storage;

import app.model.Visitable;

import java.sql.SQLException;

/**
 * One entry of a persistent list: the stored object and the moment it was put in the list.
 */
public class StoredCodesObject {
    public final Visitable value;
    public final PersistentList list;
    public final long added;

    public StoredCodesObject(Visitable value, PersistentList list) {
        this.value = value;
        this.list = list;
        // The time is taken at construction, so the entry's position reflects when this object was
        // made, not when save runs.
        this.added = System.currentTimeMillis();
    }

    public String getKey() {
        return ObjectStorage.keyOf(value);
    }

    /**
     * Stores the object and puts it at the top of its list.
     */
    public void save() throws SQLException {
        String key = getKey();
        if (key == null) {
            return;
        }
        list.storage.save(value);
        list.storage.helper.execute(PersistentList.SQL_PUT, list.name, key, added);
    }
}
