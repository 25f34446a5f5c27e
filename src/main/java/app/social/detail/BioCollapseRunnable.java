/*
 * Caps the profile biography view at six lines and reveals the "more" label when its text spans
 * more; otherwise hides that label.
 */
package app.social.detail;

import android.view.View;

public final class BioCollapseRunnable implements Runnable {

    public final UserProfileFragment profile;

    public BioCollapseRunnable(UserProfileFragment profile) {
        this.profile = profile;
    }

    @Override public final void run() {
        UserProfileFragment profile = this.profile;
        // The line count is zero before the text is laid out, which takes the hide branch.
        if (profile.detailsView.getLineCount() > 6) {
            profile.detailsView.setMaxLines(6);
            profile.moreDetailsView.setVisibility(View.VISIBLE);
        } else {
            profile.moreDetailsView.setVisibility(View.GONE);
        }
    }
}
