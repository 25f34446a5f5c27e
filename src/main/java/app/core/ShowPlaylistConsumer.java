/*
 * Given AdsManager callbacks, resolves the stored id list into cues through the owner. It shows
 * them as a playlist, or reports an empty playlist when none resolve.
 */
package app.core;

import video.cue.Cue;

import h.a.j0.d_2;

import java.util.List;

/**
 * Rx helper consumer to show the resolved playlist, or report it empty
 */
public final class ShowPlaylistConsumer implements d_2 {
    public final AdsManager owner;
    public final List ids;

    public ShowPlaylistConsumer(AdsManager instance, List playlist){
        owner = instance;
        ids = playlist;
    }

    @Override
    public void accept(final Object o) {
        final AdsManager.Callbacks callbacks = (AdsManager.Callbacks) o;
        // A null list from resolveCues would throw here.
        final List<Cue> list = owner.resolveCues(ids);
        if(!list.isEmpty()){
            callbacks.showPlaylist(list);
        } else {
            callbacks.onEmptyPlaylist();
        }
    }
}
