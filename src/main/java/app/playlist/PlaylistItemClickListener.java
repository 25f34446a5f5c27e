/*
 * Adds the current video to the tapped playlist. It reaches the PlaylistListFragment through the
 * holder's listener, then sends "playlists_add" with the playlist id as "parent_id", "parent_type"
 * set to "playlist" and the fragment's playlistId as "id". The reply goes through EmptyCallback to
 * AddItemCallback, which pops the back stack when the server reports success.
 */
package app.playlist;

import android.view.View;

import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.EmptyCallback;
import app.config.RequestParams;
import app.model.ContentItem;
import app.model.Playlist;
import app.playlist.PlaylistAdapter.AdapterListener;

import com.prinorix.app.App;

import timber.log.Timber;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistAdapter.BaseViewHolder holder;
    public final ContentItem item;

    public PlaylistItemClickListener(PlaylistAdapter.BaseViewHolder holder, ContentItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ContentItem item = this.item;
        AdapterListener listener = holder.listener;
        // A holder with no listener ignores taps.
        if (listener != null) {
            PlaylistListFragment fragment = ((PlaylistListListener) listener).fragment;
            Timber.d("OnClick");
            // Items bound in this adapter must be Playlist objects, or this cast throws.
            ContentItem playlist = (Playlist) item;
            ContentApi api = App.instance.component.api;
            String id = playlist.getId();
            // Id of the item the list fragment received in its arguments; null when there was
            // none.
            String playlistId = fragment.playlistId;
            AddItemCallback addCallback = new AddItemCallback(fragment);
            ContentApi client = (ContentApi) api;
            RequestParams endpoint = client.endpoints.get("playlists_add");
            RequestBuilder request = client.requests.newRequest(endpoint);
            request.params.put("parent_id", String.valueOf(id));
            request.addParam("parent_type", "playlist");
            request.params.put("id", String.valueOf(playlistId));
            EmptyCallback callback = new EmptyCallback(addCallback);
            client.prepare("playlists_add", request);
            client.requests.enqueue(request, callback);
        }
    }
}
