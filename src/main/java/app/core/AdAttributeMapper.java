package app.core;

import app.config.services.TrackFilter;

import h.a.j0.g_2;

/**
 * Rx helper mapper to resolve attribute values
 * returns attribute value for a specified key
 */
public final class AdAttributeMapper implements g_2 {
    public final String key;

    public AdAttributeMapper(String key) {
        this.key = key;
    }

    /**
     * Input must be a TrackFilter; the key is fixed at construction.
     */
    @Override
    public Object apply(final Object o) {
        return ((TrackFilter) o).getAttribute(key);
    }
}
