/*
 * isEmpty and isSuccess are independent: a successful delete of the whole playlist gives isSuccess
 * true and isEmpty true.
 */
package app.api.request;

import app.cache.PlaylistResponse;

/**
 * Answer of a playlist delete: the playlist as it is after the delete, none when the playlist
 * itself is gone.
 */
public class WeakClickListener extends PlaylistResponse {

    private Boolean success;

    /** True when the answer carries no playlist any more. */
    public boolean isEmpty() {
        return getPlaylist() == null;
    }

    /** The server's "success" flag; an answer without one counts as a success. */
    public boolean isSuccess() {
        // The null check guards the unboxing, so a missing flag never throws.
        return success == null || success;
    }
}
