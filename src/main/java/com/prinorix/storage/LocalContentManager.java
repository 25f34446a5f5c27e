/*
 * Contract for the favorites, recently watched and playlist lists kept on the device, with two
 * defaults that reuse the add methods.
 */
package com.prinorix.storage;

import app.api.request.DataCallback;
import app.config.Section;
import app.model.Playlist;
import app.model.Visitable;

import java.util.List;

/**
 * The user's lists kept on the device: favorites, recently watched and playlists.
 */
public interface LocalContentManager {
    boolean isFavorite(String primaryId);

    /**
     * In LocalContentManagerImpl, adding and removing favorites also posts favorites events on the
     * event bus.
     */
    void addFavorite(Visitable item);

    void deleteFavorite(String primaryId);

    void clearFavorites();

    void addToRecentlyWatched(Visitable item);

    /**
     * Takes the id of an object already stored, not the object itself.
     */
    void addShowToRecentlyWatched(String id);

    void clearLocalRecentlyWatched();

    /**
     * The local recently watched items followed by the given ones not among them.
     */
    List<Visitable> mergeWithLocalRecents(List<? extends Visitable> items);

    void addPlaylist(Playlist playlist);

    void deletePlaylist(String id);

    /**
     * Answers the callback with the favorites, newest first. The request parameters are not
     * used: the whole local list is one page.
     */
    void loadFavorites(Section section, Object params, DataCallback<Visitable> callback);

    /**
     * Answers the callback with the playlists, newest first, as loadFavorites does.
     */
    void loadPlaylists(Section section, Object params, DataCallback<Visitable> callback);

    /**
     * Stores the playlist's new state (its items after a change); same as addPlaylist, which
     * replaces the stored playlist with the same id.
     */
    default void updatePlaylist(Playlist playlist) {
        addPlaylist(playlist);
    }

    /**
     * Records an item sent to a cast device: it joins the recently watched list.
     */
    default void add(Visitable item) {
        addToRecentlyWatched(item);
    }
}
