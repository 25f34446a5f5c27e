/*
 * Consumer that writes a progress value's getColorCode result into the leaderboard's points view.
 */
package app.social.detail;

import app.model.gamification.Progress;

import h.a.j0.d_2;

public final class TitleBindConsumer implements d_2<Progress> {
    public final LeaderboardFragment view;

    public TitleBindConsumer(LeaderboardFragment view) {
        this.view = view;
    }

    @Override
    public void accept(Progress progress) {
        this.view.pointsValueView.setText(progress.getColorCode());
    }
}
