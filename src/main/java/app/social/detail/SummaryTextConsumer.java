/*
 * Writes the string returned by the Progress value's getColorCode into the profile's
 * pointsValueView, replacing the text it showed before.
 */
package app.social.detail;

import app.model.gamification.Progress;

import h.a.j0.d_2;

public final class SummaryTextConsumer implements d_2 {
    public final UserProfileFragment target;

    public SummaryTextConsumer(UserProfileFragment target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        BaseProfileFragment profileFragment = target;
        Progress progress = (Progress) obj;
        profileFragment.pointsValueView.setText(progress.getColorCode());
    }
}
