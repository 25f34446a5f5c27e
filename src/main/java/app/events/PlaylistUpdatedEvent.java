/*
 * Immutable event whose single constructor argument fills both fields, so change and result always
 * hold the same Type.
 */
package app.events;

/**
 * Posted when a playlist changed. The change tells whether an element was added and whether the
 * playlists changed at all (change and result name the same change).
 */
public class PlaylistUpdatedEvent {

    public enum Type {
        PLAYLIST_CREATED(true),
        PLAYLIST_ELEMENT_ADDED(true),
        PLAYLIST_ELEMENT_DELETED(false),
        PLAYLIST_DELETED(false);

        public final boolean added;
        public final boolean changed;

        /**
         * changed is true for every constant; added is true only for PLAYLIST_CREATED and
         * PLAYLIST_ELEMENT_ADDED.
         */
        Type(boolean added) {
            this.added = added;
            this.changed = true;
        }
    }

    public final Type change;
    public final Type result;

    public PlaylistUpdatedEvent(Type change) {
        this.change = change;
        this.result = change;
    }
}
