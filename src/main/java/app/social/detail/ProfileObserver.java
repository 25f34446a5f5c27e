/*
 * Binds a user into the leaderboard header: the name, avatar and header background, and then the
 * progress value when the user has one.
 */
package app.social.detail;

import app.model.Post;
import app.model.gamification.Progress;

public final class ProfileObserver implements e.r.t<Post> {
    public final LeaderboardFragment fragment;

    public ProfileObserver(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Post user) {
        this.fragment.userNameView.setText(user.getScreenName());
        this.fragment.loadAvatar(user.getAvatar());
        this.fragment.loadHeaderBackground(user.getBackground());
        // Progress
        h.a.t progress = user.getProgressObservable();
        TitleBindConsumer consumer = new TitleBindConsumer(this.fragment);
        // Points are bound only when the user's progress observable holds a value; otherwise the
        // points view keeps its text.
        Object value = progress.a;
        if (value != null) {
            consumer.accept((Progress) value);
        }
    }
}
