/*
 * Handles the section reply for a hashtag fragment. It stores the section, sets the toolbar title
 * while the view exists, and shows the default section when the section has entries.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

public final class PageLoadCallback implements ProfileCallback {
    public final HashTagFragment fragment;

    public PageLoadCallback(HashTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            Section2 section = (Section2) response.getData();
            if (section != null) {
                this.fragment.section = section;
                String title = section.getTitle();
                // The title is stored only while the fragment has a view, so a reply after the
                // view is gone leaves the title unchanged.
                if (this.fragment.getView() != null) {
                    this.fragment.title = title;
                    this.fragment.updateToolBar();
                }
                // A null or empty entries list leaves the default section unshown.
                if (section.getEntries() != null && !section.getEntries().isEmpty()) {
                    this.fragment.showDefaultSection();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the loading state ends after success, after no data and
            // after a request error.
            this.fragment.hideLoading();
        }
    }
}
