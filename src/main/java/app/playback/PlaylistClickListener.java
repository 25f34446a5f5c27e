/*
 * Handles the add-to-playlist tap. A logged-out user gets a login prompt whose button logs under
 * event_locked_alert. A logged-in user whose item is not yet in a playlist opens the
 * add-to-playlist flow, but only when the host is CODESMainActivity. Otherwise the tap does
 * nothing.
 */
package app.playback;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.config.UiHelper;
import app.model.ContentItem;
import app.model.Video;

public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaybackFragment owner;
    public final Video item;

    @Override
    public final void onClick(View view) {
        PlaybackFragment playbackFragment = this.owner;
        ContentItem contentItem = this.item;
        // A null token and an empty token both count as logged out.
        if (TextUtils.isEmpty(App.instance.getAuthToken())) {
            // The prompt needs the fragment to be attached; a detached fragment returns a null
            // activity and gets no prompt.
            if (playbackFragment.getActivity() != null) {
                UiHelper.showLoginPrompt(playbackFragment.getActivity(), R.string.need_login_playlists, R.string.event_locked_alert, new LoginDialogClickListener(playbackFragment, R.string.event_locked_alert));
            }
        } else if (!contentItem.isAddedToPlaylist() && (playbackFragment.getActivity() instanceof CODESMainActivity)) {
            ((CODESMainActivity) playbackFragment.getActivity()).openAddToPlaylist(contentItem);
        }
    }

    public PlaylistClickListener(PlaybackFragment playbackFragment, Video video) {
        this.owner = playbackFragment;
        this.item = video;
    }
}
