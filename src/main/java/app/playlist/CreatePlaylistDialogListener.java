/*
 * Sends the create-playlist request when the name dialog is confirmed. It posts the
 * "playlists_add" endpoint with the video id as "id" and the typed name as "parent_name", parses
 * the reply as a PlaylistResponse and passes it to AddPlaylistCallback. The screen closes at once,
 * without waiting for the reply.
 */
package app.playlist;

import android.content.DialogInterface;
import android.widget.EditText;

import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.TypedCallback;
import app.api.request.call.RequestBuilder;
import app.cache.PlaylistResponse;
import app.config.RequestParams;

import com.prinorix.app.App;

public final class CreatePlaylistDialogListener implements DialogInterface.OnClickListener {
    public final AddToPlaylistFragment fragment;
    public final EditText nameInput;

    public CreatePlaylistDialogListener(AddToPlaylistFragment fragment, EditText nameInput) {
        this.fragment = fragment;
        this.nameInput = nameInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddToPlaylistFragment fragment = this.fragment;
        EditText nameInput = this.nameInput;
        // Read at click time, so whatever the field holds when OK is pressed is sent, empty text
        // included.
        String name = nameInput.getText().toString();
        ContentApi api = App.instance.component.api;
        String id = fragment.item.getId();
        AddPlaylistCallback addCallback = new AddPlaylistCallback(fragment);
        ContentApi client = (ContentApi) api;
        RequestParams endpoint = client.endpoints.get("playlists_add");
        RequestBuilder request = client.requests.newRequest(endpoint);
        request.params.put("id", String.valueOf(id));
        request.params.put("parent_name", String.valueOf(name));
        TypedCallback callback = new TypedCallback<>(PlaylistResponse.class, addCallback);
        client.prepare("playlists_add", request);
        client.requests.enqueue(request, callback);
        fragment.close();
    }
}
