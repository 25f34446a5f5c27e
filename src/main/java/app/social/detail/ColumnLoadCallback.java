/*
 * Handles the section reply for a post fragment. It stores the section, sets the section's title
 * on the toolbar while the view exists, and shows the default section when there are entries.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

public final class ColumnLoadCallback implements ProfileCallback {
    public final PostFragment fragment;

    public ColumnLoadCallback(PostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            Section2 section = (Section2) response.getData();
            if (section != null) {
                this.fragment.section = section;
                String title = section.getTitle();
                // With no view, the title is not stored either, so the toolbar keeps its old
                // title.
                if (this.fragment.getView() != null) {
                    this.fragment.title = title;
                    this.fragment.updateToolBar();
                }
                // Default section is shown only when there are entries; a null entries list
                // counts as none.
                if (section.getEntries() != null && !section.getEntries().isEmpty()) {
                    this.fragment.showDefaultSection();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the loading state ends on success, on empty data and on
            // request errors alike.
            this.fragment.hideLoading();
        }
    }
}
