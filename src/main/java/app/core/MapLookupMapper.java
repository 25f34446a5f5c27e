package app.core;

import app.screen.model.PageData;

import h.a.j0.g_2;

import java.util.Map;

/**
 * Rx helper mapper for map lookup
 * returns screen data given a page id
 */
public final class MapLookupMapper implements g_2 {
    public final String key;

    public MapLookupMapper(final String id){
        key = id;
    }

    /**
     * Returns null when the key is absent.
     */
    @Override
    public Object apply(final Object o) {
        return (PageData) ((Map) o).get(key);
    }
}
