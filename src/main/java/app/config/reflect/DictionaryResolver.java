/*
 * KeyResolver that looks a key up first in an override map, then in each supplied dictionary in
 * constructor order, returning the first match and throwing PlistException when none has it.
 */
package app.config.reflect;

import f.g.a.h_2;
import f.g.a.j_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public class DictionaryResolver implements app.config.reflect.PlistLoader.KeyResolver {
    private final List<h_2> dictionaries;
    private final Map<String, j_2> overrides;

    public DictionaryResolver (h_2... dicts) {
        this.dictionaries = new ArrayList<>();
        this.overrides =  new HashMap<>();

        // Null dictionaries are dropped, so callers may pass optional ones directly.
        for (h_2 dict : dicts) {
            if (dict != null) {
                this.dictionaries.add(dict);
            }
        }
    }

    @Override
    public j_2 resolve (String key) throws PlistException {
        if (this.overrides.containsKey(key)) {
            return this.overrides.get(key);
        }
        for (h_2 dict : this.dictionaries) {
            if (dict.a.containsKey(key)) {
                return dict.a.get(key);
            }
        }
        throw new PlistException("key " + key + " was not found in supplied dictionaries");
    }

    /**
     * Overrides beat every dictionary; adding the same key again replaces the earlier value, and
     * each call is logged at info level.
     */
    public void addOverride (String key, j_2 value) {
        Timber.i("key resolver override: %1$s -> %2$s", new Object[]{key, value});
        this.overrides.put(key, value);
    }
}
