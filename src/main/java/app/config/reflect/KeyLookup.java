/*
 * Function that reads the value under a fixed key from a FieldReferenceConfig; ResourceResolver
 * builds one for each theme or constant lookup.
 */
package app.config.reflect;

import app.config.FieldReferenceConfig;

public final class KeyLookup implements h.a.j0.g_2 {
    public final String key;

    @Override
    public final Object apply(Object obj) {
        String key = this.key;
        return ((FieldReferenceConfig) obj).getFieldValue(key);
    }

    public KeyLookup(String str) {
        this.key = str;
    }
}
