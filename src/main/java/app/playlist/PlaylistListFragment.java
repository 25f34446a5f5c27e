/*
 * Shows the user's playlists inside the add-to-playlist screen and remembers which item is being
 * added. onCreate stores that item's id, setupPresenter installs a PlaylistAdapter whose listener
 * points back to this fragment, and loadPage requests the "playlists" endpoint, with
 * PlaylistsLoadCallback filling the adapter.
 */
package app.playlist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.api.request.ContentApi;
import app.api.request.ContentApi;
import app.api.request.call.RequestBuilder;
import app.api.request.call.ModelCallback;
import app.config.RequestParams;
import app.model.ContentItem;
import app.model.Visitable;
import app.ui.group.ItemListFragment;

import com.prinorix.app.App;
import com.starmedia.lava.R;

public class PlaylistListFragment extends ItemListFragment
{
	/**
	 * Read by PlaylistItemClickListener and sent as "id"; stays null when the arguments are
	 * missing or hold no item.
	 */
	public String playlistId;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(getArguments() == null) {
			return;
		}
		ContentItem item = (ContentItem) getArguments().getSerializable("param_object");
		if (item != null) {
			this.playlistId = item.getId();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_list, container, false);
	}

	@Override
	public void loadPage(int page) {
		ContentApi api = App.instance.component.api;
		PlaylistsLoadCallback loadCallback = new PlaylistsLoadCallback(this);
		ContentApi client = (ContentApi) api;
		RequestParams endpoint = client.endpoints.get("playlists");
		RequestBuilder request = client.requests.newRequest(endpoint);
		// the list is always requested from the start
		Integer start = 0;
		request.params.put("start", String.valueOf(start));
		// The reply goes through ModelCallback to PlaylistsLoadCallback, which replaces the
		// adapter items.
		ModelCallback callback = new ModelCallback<>(loadCallback);
		client.prepare("playlists", request);
		client.requests.enqueue(request, callback);
	}

	@Override
	public void setupPresenter() {
		// The listener wraps this fragment so clicks on a playlist row can reach playlistId.
		adapter = new PlaylistAdapter(new PlaylistListListener(this));
	}

	@Override
	public void showItemInfo(Visitable item) { }
}
