/*
 * Playlist response with the playlist, a user permission string, a page of Video objects and the
 * result counts.
 */
package app.cache;

import app.model.Playlist;
import app.model.Video;

import com.google.gson.annotations.SerializedName;

import h.a.t;

import java.util.Collections;
import java.util.List;

public class PlaylistResponse extends MessageResponse {

    private Playlist playlist;
    private String userPermission;
    private List<Video> objects;
    /**
     * The "num_results" key maps to this field.
     */
    @SerializedName("num_results")
    private int resultsNumber;
    private int totalResults;
    private int startIndex;

    public List<Video> getObjects() {
        // Unchecked cast of t.h(objects).j(...) to List<Video>.
        return (List<Video>) t.h(objects).j(Collections.emptyList());
    }

    public Playlist getPlaylist() {
        return playlist;
    }

    /**
     * Reports totalResults rather than the "num_results" count.
     */
    public int getTotalResults() {
        return totalResults;
    }

}
