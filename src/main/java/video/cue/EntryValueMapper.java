/*
 * Function object holding a cue definition. It checks that definition for null, then turns the
 * value of each map entry it is given into text.
 */
package video.cue;

import f.j.e.q;
import f.j.e.u;

import h.a.j0.g_2;

import java.util.Map;
import java.util.Objects;

public final class EntryValueMapper implements g_2<Map.Entry<String, q>, String> {

    public final CueDefinition definition;

    public EntryValueMapper(final CueDefinition definition) {
        this.definition = definition;
    }

    @Override
    public String apply(final Map.Entry<String, q> entry) {
        // The definition and the entry value must both be non-null, or NullPointerException is
        // thrown before any conversion. The entry key is never read.
        Objects.requireNonNull(definition);
        final q value = entry.getValue();
        Objects.requireNonNull(value);
        // Primitives are unwrapped to their string form, everything else is serialized
        return value instanceof u
                ? value.m()
                : value.toString();
    }
}
