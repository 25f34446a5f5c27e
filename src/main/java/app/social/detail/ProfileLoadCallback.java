/*
 * Handles the leaderboard's section reply. It stores the section, sets the title and updates the
 * toolbar, and shows the default section when there are entries; loading always ends in finally.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

public final class ProfileLoadCallback implements ProfileCallback {
    public final LeaderboardFragment fragment;

    public ProfileLoadCallback(LeaderboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            Section2 section = (Section2) response.getData();
            if (section != null) {
                this.fragment.section = section;
                // Unlike the post and hashtag callbacks, this one sets the title without checking
                // for a view.
                this.fragment.title = section.getTitle();
                this.fragment.updateToolBar();
                if (section.getEntries() != null && !section.getEntries().isEmpty()) {
                    this.fragment.showDefaultSection();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            this.fragment.hideLoading();
        }
    }
}
