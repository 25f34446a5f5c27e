/*
 * Used as a mapping function over map entries; only the entry's value is read and the key is
 * ignored.
 */
package app.api.request;

import java.util.Map;

import h.a.j0.g_2;

/**
 * Value of a cue-log parameter entry with its placeholders filled in: "::position::" becomes the
 * playback position and "::seconds_watched::" the seconds watched. Values that are not text stay
 * as they are.
 */
public final class EntryValueReplacer implements g_2 {
    public final String position;
    public final String watched;

    public EntryValueReplacer(String position, String watched) {
        this.position = position;
        this.watched = watched;
    }

    @Override
    public Object apply(Object obj) {
        Object value = ((Map.Entry<?, ?>) obj).getValue();
        if (!(value instanceof String)) {
            return value;
        }
        // replace changes every occurrence. With position "42" and watched "30",
        // "t=::position::&w=::seconds_watched::" becomes "t=42&w=30". A null position inserts the
        // text "null".
        return ((String) value)
                .replace("::position::", String.valueOf(position))
                .replace("::seconds_watched::", String.valueOf(watched));
    }
}
