/*
 * Wraps three lists taken from ObjectStorage: favorites, recently watched and playlists. Writes go
 * to the list on the calling thread. loadFavorites and loadPlaylists read on the database executor
 * and answer on the main thread with a single-page DataResponse. Favorites changes post an updated
 * event and a refresh event; recently watched changes post an updated event, plus a refresh event
 * on clear; playlist changes post nothing. Database errors are logged and swallowed, so callers
 * see an empty or unchanged result.
 */
package com.prinorix.storage;

import android.os.Handler;
import android.os.Looper;

import app.api.request.DataCallback;
import app.api.request.DataResponse;
import app.cache.PagedResponse;
import app.config.Section;
import app.events.FavoritesRefreshEvent;
import app.events.FavoritesUpdatedEvent;
import app.events.RecentsRefreshEvent;
import app.events.RecentsUpdatedEvent;
import app.model.Playlist;
import app.model.Visitable;

import f.f.storage.UnlistedIdPredicate;

import io.reactivex.Observable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import timber.log.Timber;
import org.greenrobot.eventbus.EventBus;

/**
 * Keeps favorites, recently watched items and playlists in the local database. Lists are read on
 * the database thread and answered on the main thread, like a server page. Changes to favorites
 * and recently watched items are announced on the event bus, so the rows showing them reload.
 */
public class LocalContentManagerImpl implements LocalContentManager {
    /**
     * Names under which storage.getList returns each list.
     */
    public static final String FAVORITES = "favorites";
    public static final String RECENTLY_WATCHED = "recently_watched";
    public static final String PLAYLISTS = "playlists";

    public final ObjectStorage storage;
    public final PersistentList favorites;
    public final PersistentList recentlyWatched;
    public final PersistentList playlists;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LocalContentManagerImpl(ObjectStorage storage) {
        this.storage = storage;
        // Each list is fetched once here and shared by every later call.
        this.favorites = storage.getList(FAVORITES);
        this.recentlyWatched = storage.getList(RECENTLY_WATCHED);
        this.playlists = storage.getList(PLAYLISTS);
    }

    @Override
    public boolean isFavorite(String primaryId) {
        try {
            return favorites.contains(primaryId);
        } catch (SQLException e) {
            Timber.d(e);
            // A lookup error reads as not a favorite.
            return false;
        }
    }

    @Override
    public void addFavorite(Visitable item) {
        if (item == null) {
            return;
        }
        try {
            favorites.add(item);
        } catch (SQLException e) {
            Timber.d(e);
        }
        // The events are posted even when the add failed, naming the item by its ObjectStorage
        // key.
        favoritesChanged(ObjectStorage.keyOf(item));
    }

    @Override
    public void deleteFavorite(String primaryId) {
        if (primaryId == null) {
            return;
        }
        try {
            favorites.remove(primaryId);
        } catch (SQLException e) {
            Timber.d(e);
        }
        // The events are posted even if the id was not a favorite or the removal failed.
        favoritesChanged(primaryId);
    }

    @Override
    public void clearFavorites() {
        try {
            favorites.clear();
        } catch (SQLException e) {
            Timber.d(e);
        }
        // A null id marks a change to the whole list rather than to one item.
        favoritesChanged(null);
    }

    @Override
    public void addToRecentlyWatched(Visitable item) {
        if (item == null) {
            return;
        }
        try {
            recentlyWatched.add(item);
        } catch (SQLException e) {
            Timber.d(e);
        }
        // Unlike clearLocalRecentlyWatched, no refresh event is posted.
        EventBus.getDefault().post(new RecentsUpdatedEvent());
    }

    /**
     * Puts the stored object with this id (a show kept as a favorite, say) at the top of the
     * recently watched list; an id with no stored object is ignored.
     */
    @Override
    public void addShowToRecentlyWatched(String id) {
        try {
            Visitable stored = storage.load(id);
            // storage.load gives null for an id with nothing stored; then nothing is added and no
            // event is posted.
            if (stored != null) {
                recentlyWatched.add(stored);
                EventBus.getDefault().post(new RecentsUpdatedEvent());
            }
        } catch (SQLException e) {
            Timber.d(e);
        }
    }

    @Override
    public void clearLocalRecentlyWatched() {
        try {
            recentlyWatched.clear();
        } catch (SQLException e) {
            Timber.d(e);
        }
        EventBus.getDefault().post(new RecentsUpdatedEvent());
        EventBus.getDefault().post(new RecentsRefreshEvent());
    }

    /**
     * The local recently watched items, newest first, followed by the given ones whose id is not
     * among them.
     */
    @Override
    public List<Visitable> mergeWithLocalRecents(List<? extends Visitable> items) {
        List<Visitable> merged = new ArrayList<>();
        try {
            // Local items come first; if reading them fails, the result is just the given items.
            merged.addAll(recentlyWatched.getItems());
        } catch (SQLException e) {
            Timber.d(e);
        }
        if (items != null && !items.isEmpty()) {
            Set<String> localIds = new HashSet<>();
            for (Visitable item : merged) {
                // Example: local A and B with given B and C give A, B, C, since B is already
                // local.
                localIds.add(item.getId());
            }
            // fromIterable has no scheduler, so blockingGet runs the filter on the calling thread
            // and returns the kept items in their given order.
            merged.addAll(Observable.<Visitable>fromIterable(items)
                    .filter(new UnlistedIdPredicate(localIds))
                    .toList()
                    .blockingGet());
        }
        return merged;
    }

    @Override
    public void addPlaylist(Playlist playlist) {
        if (playlist == null) {
            return;
        }
        try {
            // No event is posted for playlist changes.
            playlists.add(playlist);
        } catch (SQLException e) {
            Timber.d(e);
        }
    }

    @Override
    public void deletePlaylist(String id) {
        if (id == null) {
            return;
        }
        try {
            playlists.remove(id);
        } catch (SQLException e) {
            Timber.d(e);
        }
    }

    @Override
    public void loadFavorites(Section section, Object params, DataCallback<Visitable> callback) {
        load(favorites, callback);
    }

    @Override
    public void loadPlaylists(Section section, Object params, DataCallback<Visitable> callback) {
        load(playlists, callback);
    }

    /**
     * Reads the list on the database thread and answers the callback on the main thread with the
     * whole list as one page.
     */
    public void load(final PersistentList list, final DataCallback<Visitable> callback) {
        // This runs on the same single executor as DatabaseHelper's other background work, so the
        // read waits behind tasks queued earlier.
        storage.helper.executor.execute(new Runnable() {
            @Override
            public void run() {
                List<Visitable> items;
                try {
                    items = list.getItems();
                } catch (SQLException e) {
                    Timber.d(e);
                    // A read error still answers with an empty page, so the callback is always
                    // called once.
                    items = Collections.emptyList();
                }
                final DataResponse<Visitable> response = new DataResponse<>(new PagedResponse<>(items));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback runs on the main thread, where UI code can use the result.
                        callback.onResponse(response);
                    }
                });
            }
        });
    }

    /**
     * Favorites rows reload when next shown, and the ones on screen now; other rows redraw the
     * item with this id (none for a cleared list).
     */
    public void favoritesChanged(String itemId) {
        // Both events are posted every time, the update first.
        EventBus.getDefault().post(new FavoritesUpdatedEvent());
        EventBus.getDefault().post(new FavoritesRefreshEvent(itemId));
    }
}
