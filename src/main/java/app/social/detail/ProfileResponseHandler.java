/*
 * Applies a fetched section to a profile screen: it stores the section, updates the title and
 * toolbar, and shows the content only when the section has entries.
 */
package app.social.detail;

import com.prinorix.network.exception.DataRequestException;

import app.api.request.ApiResponse;
import app.api.request.ProfileCallback;
import app.config.Section2;

import java.util.Objects;

public final class ProfileResponseHandler implements ProfileCallback {
    public final BaseProfileFragment target;

    public ProfileResponseHandler(BaseProfileFragment target) {
        this.target = target;
    }

    @Override
    public final void onResponse(ApiResponse response) {
        BaseProfileFragment fragment = this.target;
        int type = BaseProfileFragment.DEFAULT_ID;
        Objects.requireNonNull(fragment);
        try {
            Section2 section = (Section2) response.getResult();
            if (section != null) {
                fragment.section = section;
                fragment.title = section.getTitle();
                fragment.updateToolBar();

                // A section with null or empty entries still sets the title but leaves the content
                // area as it was.
                if (section.getEntries() != null && !section.getEntries().isEmpty()) {
                    fragment.showDefaultSection();
                }
            }
        } catch (DataRequestException e) {
            e.printStackTrace();
        } finally {
            // Runs after success, after a null result and after a DataRequestException alike, so
            // the loading state is cleared in every case.
            fragment.hideLoading();
        }
    }
}
