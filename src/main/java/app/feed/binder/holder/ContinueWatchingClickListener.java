/*
 * Click handler that shows a login-required message to signed-out users. For signed-in users it
 * hands the post's profile statistics, when present, to an AuthResultConsumer built for the same
 * holder and post.
 */
package app.feed.binder.holder;

import android.view.View;

import com.starmedia.lava.R;

import app.config.UiHelper;
import app.model.Post;
import app.subscription.UserSessionHolder;

public final class ContinueWatchingClickListener implements View.OnClickListener {
    public final UserHolder holder;
    public final Post profile;

    @Override
    public final void onClick(View view) {
        UserHolder holder = this.holder;
        Post profile = this.profile;
        if (!UserSessionHolder.isLoggedIn()) {
            UiHelper.showMessage(holder.itemView.getContext(), R.string.follow_login);
        } else {
            h.a.t stats = profile.getStats();
            AuthResultConsumer consumer = new AuthResultConsumer(holder, profile);
            // Field a of the getStats() wrapper holds the statistics; when it is null the click
            // does nothing at all.
            Object value = stats.a;
            if (value != null) {
                consumer.accept((social.profile.ProfileStats) value);

            }
        }
    }

    public ContinueWatchingClickListener(UserHolder userHolder, Post userProfile) {
        this.holder = userHolder;
        this.profile = userProfile;
    }
}
