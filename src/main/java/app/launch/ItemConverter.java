package app.launch;

import app.core.CardMetadata;

import f.j.e.k_2;

import h.a.j0.g_2;

/**
 * Converts a launch screen option from its map form to CardMetadata.
 */
public final class ItemConverter implements g_2 {
    
    public final k_2 mapper;
    
    public ItemConverter(k_2 mapper) {
        this.mapper = mapper;
    }
    
    @Override
    public final Object apply(Object object) {
        // Round-trips the option: serialises the map form to JSON, then parses it back as
        // CardMetadata.
        return mapper.d(mapper.i(object), CardMetadata.class);
    }
}
