/*
 * Handles the playlist button on a video action card. With no user id it asks the card's callback
 * to show a login-needed message. Otherwise a video already in a playlist goes to the callback as
 * an item click, and any other video is added to the playlist through the hosting main activity.
 */
package app.feed.binder.holder;

import android.text.TextUtils;
import android.view.View;

import app.model.Video;

import com.prinorix.app.App;
import com.prinorix.ui.CODESMainActivity;
import com.starmedia.lava.R;

public final class PlaylistClickListener implements View.OnClickListener {

    public final VideoActionCard holder;
    public final Video item;

    public PlaylistClickListener(VideoActionCard holder, Video item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // A null or empty user id counts as logged out.
        if (TextUtils.isEmpty(app.subscription.UserSessionHolder.getUserId())) {
            // Without a user id, prompt the user to log in
            if (this.holder.callback != null) this.holder.callback.showMessage(

                    R.string.need_login_playlists, R.string.event_locked_alert
            );
        } else {
            if (this.item.isInPlaylist()) {
                if (this.holder.callback != null) this.holder.callback.onItemClick(view, this.item);
            } else {
                // When the view's context is not that activity, the tap does nothing.
                if (view.getContext() instanceof CODESMainActivity) {
                     ((CODESMainActivity)view.getContext()).addToPlaylist(item);
                }
            }
        }
    }
}
