/*
 * Handles the playlist button. Without an auth token, it shows a login prompt. If the video is
 * already in a playlist and has a parent id, it sends a delete request with
 * PlaylistRemoveCallback. Otherwise it opens the add-to-playlist screen, but only when hosted in
 * CODESMainActivity; any other activity does nothing.
 */
package app.assets.detail.options;

import android.text.TextUtils;
import android.view.View;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

import app.api.request.ContentApi;
import app.config.UiHelper;

import timber.log.Timber;

public final class PlaylistToggleListener implements View.OnClickListener {
    public final VideoInfoFragment fragment;

    public PlaylistToggleListener(VideoInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(App.instance.getAuthToken())) {
            UiHelper.showLoginPrompt(
                    fragment.getActivity(),
                    R.string.need_login_playlists,
                    R.string.event_locked_alert,
                    new LoginDialogClickListener(fragment, R.string.event_locked_alert)
            );
        } else if (fragment.video.isAddedToPlaylist() && fragment.video.getParentId() != null) {
            // The delete request uses the parent id and type, plus the video's primary id.
            Object[] args = {fragment.video.getName()};
            Timber.d("Remove %s from playList", args);
            ((ContentApi) App.instance.component.api).deletePlaylist(fragment.video.getParentId(), fragment.video.getParentType(), fragment.video.getPrimaryOrId(), new PlaylistRemoveCallback(fragment));
        } else if (fragment.getActivity() instanceof CODESMainActivity) {
            ((CODESMainActivity) fragment.getActivity()).openAddToPlaylist(fragment.video);
        }
    }
}
