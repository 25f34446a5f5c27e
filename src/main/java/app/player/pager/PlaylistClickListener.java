/*
 * Click listener for a MediaItemFragment's playlist button. A null or empty auth token means a
 * guest and shows the login prompt, confirmed through MessageDialog. Otherwise it opens the
 * add-to-playlist screen only for an item in no playlist on a CODESMainActivity host, and in every
 * other case it does nothing.
 */
package app.player.pager;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.config.UiHelper;

/**
 * The playlist button of an item's details: a guest gets the login prompt; a signed-in user gets
 * the screen that adds the item to one of their playlists, unless it is in one already.
 */
public final class PlaylistClickListener implements View.OnClickListener {

	public final MediaItemFragment owner;

	public PlaylistClickListener(MediaItemFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		MediaItemFragment owner = this.owner;
		if (TextUtils.isEmpty(App.instance.getAuthToken())) {
			// A detached fragment has no activity, so the prompt is skipped.
			if (owner.getActivity() != null) {
				UiHelper.showLoginPrompt(owner.getActivity(), R.string.need_login_playlists, R.string.event_locked_alert, new MessageDialog(owner, R.string.event_locked_alert));
			}
		} else if (!owner.item.isInPlaylist() && owner.getActivity() instanceof CODESMainActivity) {
			((CODESMainActivity) owner.getActivity()).openAddToPlaylist(owner.item);
		}
	}
}
